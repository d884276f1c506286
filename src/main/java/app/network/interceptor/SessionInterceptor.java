package app.network.interceptor;

import android.content.Context;

import app.auth.LogoutHandler;
import app.datastore.PreferenceStore;
import app.device.LoadException;
import app.device.NetworkMonitor;

import c0.b.c1;

import d0.d0_2;
import d0.i0;
import d0.n0.h.g;
import d0.y;

import java.io.IOException;

/**
 * Interceptor that fails requests made without a network connection and, for a logged-in user,
 * starts a logout on redirect, 401 and 403 responses.
 */
public final class SessionInterceptor implements y {

    public final NetworkMonitor networkMonitor;
    public final PreferenceStore datastore;
    public final LogoutHandler logoutHelper;
    public final Context context;

    public SessionInterceptor(
            NetworkMonitor networkMonitor,
            PreferenceStore datastore,
            LogoutHandler logoutHelper,
            Context context) {
        this.networkMonitor = networkMonitor;
        this.datastore = datastore;
        this.logoutHelper = logoutHelper;
        this.context = context;
    }

    @Override
    public i0 a(y.a chain) {
        // Offline requests fail with LoadException before anything reaches the network.
        if (!networkMonitor.isConnected()) {
            throw sneakyThrow(new LoadException());
        }
        i0 response;
        try {
            d0_2 request = ((g) chain).f;
            response = ((g) chain).b(request);
        } catch (Exception e) {
            // I/O failures become LoadException. Any other exception is rethrown unchanged.
            if (e instanceof IOException) {
                throw sneakyThrow(new LoadException());
            }
            throw sneakyThrow(e);
        }
        // Responses for a logged-out user never trigger a logout.
        if (datastore.isLoggedIn()) {
            int code = response.p;
            // Redirects 300–303, 307 and 308 count as session loss, as do 401 and 403; 304–306 do
            // not.
            boolean isLoggedOut =
                    (code >= 300 && code <= 303) || code == 307 || code == 308 || code == 401 || code == 403;
            // The logout runs asynchronously, and the response is still returned to the caller.
            if (isLoggedOut) {
                // Runs the logout in a coroutine on the global scope.
                k.a.a.a.v0.m.i1.a.D0(c1.e, null, 0, new e(this, null), 3, null);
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
