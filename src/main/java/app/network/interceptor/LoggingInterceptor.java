package app.network.interceptor;

import app.logging.Failure;
import app.logging.LogOperation;
import app.logging.LoggingProvider;
import app.network.annotation.LoggedOperation;

import d0.d0_2;
import d0.i0;
import d0.n0.h.g;
import d0.y;

import g0.n;

import java.lang.reflect.Method;

/**
 * Interceptor that logs unsuccessful calls whose endpoint method is annotated with
 * {@link LoggedOperation}.
 */
public final class LoggingInterceptor implements y {

    /**
     * The logging provider is resolved only when a failure is actually logged.
     */
    public final b0.a.a<LoggingProvider> loggingProvider;

    public LoggingInterceptor(b0.a.a<LoggingProvider> loggingProvider) {
        this.loggingProvider = loggingProvider;
    }

    @Override
    public i0 a(y.a chain) {
        g realChain = (g) chain;
        // Proceeds first and always returns the response unchanged; logging is a side effect only.
        i0 response = realChain.b(realChain.f);
        if (!response.e()) {
            d0_2 request = realChain.f;
            // Only requests carrying an invocation tag from a service proxy can name their
            // endpoint method. Requests without one are never logged.
            n invocation = (n) n.class.cast(request.f_3.get(n.class));
            Method method = invocation == null ? null : invocation.a;
            if (method != null) {
                LoggedOperation annotation = method.getAnnotation(LoggedOperation.class);
                if (annotation != null && annotation.operation() != LogOperation.None) {
                    loggingProvider.get().logResponse(response.o, annotation.operation(), new Failure(response));
                }
            }
        }
        return response;
    }
}
