package app.network.interceptor;

import android.content.Context;

import app.auth.LogoutHandler;
import app.datastore.PreferenceStore;
import app.device.LoadException;
import app.device.Validator;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that fails requests made without a network connection and, for a logged-in user,
 * starts a logout on redirect, 401 and 403 responses.
 */
public final class SessionInterceptor implements Interceptor {

    public final Validator networkMonitor;
    public final PreferenceStore datastore;
    public final LogoutHandler logoutHelper;
    public final Context context;

    public SessionInterceptor(
            Validator networkMonitor,
            PreferenceStore datastore,
            LogoutHandler logoutHelper,
            Context context) {
        this.networkMonitor = networkMonitor;
        this.datastore = datastore;
        this.logoutHelper = logoutHelper;
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        // Offline requests fail with LoadException before anything reaches the network.
        if (!networkMonitor.isValid()) {
            throw sneakyThrow(new LoadException());
        }
        Response response;
        try {
            Request request = chain.request();
            response = chain.proceed(request);
        } catch (Exception e) {
            // I/O failures become LoadException. Any other exception is rethrown unchanged.
            if (e instanceof IOException) {
                throw sneakyThrow(new LoadException());
            }
            throw sneakyThrow(e);
        }
        // Responses for a logged-out user never trigger a logout.
        if (datastore.isLoggedIn()) {
            int code = response.code();
            // Redirects 300–303, 307 and 308 count as session loss, as do 401 and 403; 304–306 do
            // not.
            boolean isLoggedOut =
                    (code >= 300 && code <= 303) || code == 307 || code == 308 || code == 401 || code == 403;
            // The logout runs asynchronously, and the response is still returned to the caller.
            if (isLoggedOut) {
                // Runs the logout in a coroutine on the global scope.
                LogoutCoroutineKt.launchLogout(this);
            }
        }
        return response;
    }

    // Rethrows exceptions that the interceptor signature does not declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so checked exceptions pass through undeclared. The return
        // type lets callers write "throw".
        throw (T) thrown;
    }
}
