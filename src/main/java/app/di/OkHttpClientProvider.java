/*
 * Assembles an OkHttpClient with fixed 15-second timeouts, the CookieStore's cookie jar, redirects
 * turned off, three interceptors and the injected certificate pinner. One cookie store backs both
 * the jar and two header functions, so all of them read the same cookies.
 */
package app.di;

import android.app.Application;

import app.auth.CookieStore;
import app.auth.LogoutHandler;
import app.datastore.PreferenceStore;
import app.device.Validator;
import app.logging.LoggingProvider;
import app.network.interceptor.HeaderInterceptor;
import app.network.interceptor.LoggingInterceptor;
import app.network.interceptor.SessionInterceptor;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import okhttp3.CertificatePinner;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import unnamed.CookieHeaderFunction;
import unnamed.HeaderFunction;

public final class OkHttpClientProvider implements Provider {
    public final PinningModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<PreferenceStore> datastoreProvider;
    public final Provider<CookieStore> cookiePersistenceProvider;
    public final Provider<LogoutHandler> logoutHelperProvider;
    public final Provider<Validator> networkMonitorProvider;
    public final Provider<LoggingProvider> loggingProvider;
    public final Provider<CertificatePinner> certificatePinnerProvider;

    public OkHttpClientProvider(PinningModule module, Provider<Application> applicationProvider, Provider<PreferenceStore> datastoreProvider, Provider<CookieStore> cookiePersistenceProvider, Provider<LogoutHandler> logoutHelperProvider, Provider<Validator> networkMonitorProvider, Provider<LoggingProvider> loggingProvider, Provider<CertificatePinner> certificatePinnerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.datastoreProvider = datastoreProvider;
        this.cookiePersistenceProvider = cookiePersistenceProvider;
        this.logoutHelperProvider = logoutHelperProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.loggingProvider = loggingProvider;
        this.certificatePinnerProvider = certificatePinnerProvider;
    }

    @Override
    public Object get() {
        PinningModule module = this.module;
        Application application = applicationProvider.get();
        PreferenceStore datastore = datastoreProvider.get();
        CookieStore cookiePersistence = cookiePersistenceProvider.get();
        LogoutHandler logoutHelper = logoutHelperProvider.get();
        Validator networkMonitor = networkMonitorProvider.get();
        // The logging dependency is passed on as the Provider itself rather than resolved here, so
        // building the client never obtains a LoggingProvider.
        Provider<LoggingProvider> loggingProvider = this.loggingProvider;
        CertificatePinner certificatePinner = certificatePinnerProvider.get();
        Objects.requireNonNull(module);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // callTimeout caps a whole call at 15 seconds. A call whose connect, write and read each
        // stay under their own 15-second limits can still be cut off once their sum passes 15
        // seconds.
        builder.callTimeout(15L, unit);
        builder.connectTimeout(15L, unit);
        builder.readTimeout(15L, unit);
        builder.writeTimeout(15L, unit);
        CookieJar cookieJar = cookiePersistence.getCookieJar();
        builder.cookieJar(cookieJar);
        // With both flags off, 3xx responses are returned to the interceptors and the caller as
        // they are instead of being followed, including redirects between HTTP and HTTPS.
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        // Header names paired with the functions the header interceptor applies to them.
        Pair[] headers = new Pair[5];
        // Both cookie-based header functions wrap the same cookiePersistence and differ only in
        // the first constructor argument, 0 or 1.
        headers[0] = new Pair<>("Cookie", new CookieHeaderFunction(0, cookiePersistence));
        headers[1] = new Pair<>("X-XSRF-TOKEN", new CookieHeaderFunction(1, cookiePersistence));
        headers[2] = new Pair<>("x-mc-correlation-id", HeaderFunction.CORRELATION_ID);
        headers[3] = new Pair<>("x-request-guid", HeaderFunction.REQUEST_GUID);
        headers[4] = new Pair<>("X-Exception-Type", HeaderFunction.EXCEPTION_TYPE);
        // mapOf keeps the pairs in order, and with duplicate keys the last pair wins. The five
        // names here are distinct, so all five entries reach the HeaderInterceptor.
        Map map = MapsKt.mapOf(headers);
        // Application interceptors see the request in the order added (header, logging, session)
        // and see the response in reverse order.
        builder.addInterceptor(new HeaderInterceptor(map));
        builder.addInterceptor(new LoggingInterceptor(loggingProvider));
        builder.addInterceptor(new SessionInterceptor(networkMonitor, datastore, logoutHelper, application));
        builder.certificatePinner(certificatePinner);
        return new OkHttpClient(builder);
    }
}
