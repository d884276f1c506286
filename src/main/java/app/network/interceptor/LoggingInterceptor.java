/*
 * Logs failed HTTP calls made through Retrofit. After the rest of the chain returns, a response
 * outside 200–299 is matched to the Retrofit method that built the request. It is logged only when
 * that method carries a LoggedOperation whose operation is not None.
 */
package app.network.interceptor;

import app.logging.LogOperation;
import app.logging.LogResponse;
import app.logging.LoggingProvider;
import app.network.annotation.LoggedOperation;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

/**
 * Interceptor that logs unsuccessful calls whose endpoint method is annotated with
 * {@link LoggedOperation}.
 */
public final class LoggingInterceptor implements Interceptor {

    /**
     * Resolved through get() only when an error is about to be logged, so successful calls never
     * obtain a LoggingProvider.
     */
    public final Provider<LoggingProvider> loggingProvider;

    public LoggingInterceptor(Provider<LoggingProvider> loggingProvider) {
        this.loggingProvider = loggingProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The call runs first because logging depends on its outcome; the response is returned
        // unchanged either way.
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            Request request = chain.request();
            // Retrofit tags the requests it builds with an Invocation; a request built directly on
            // OkHttp has no tag and is never logged.
            Invocation invocation = request.tag(Invocation.class);
            Method method = invocation == null ? null : invocation.method();
            if (method != null) {
                LoggedOperation annotation = method.getAnnotation(LoggedOperation.class);
                if (annotation != null && annotation.operation() != LogOperation.None) {
                    loggingProvider.get().logError(response.message(), annotation.operation(), new LogResponse(response));
                }
            }
        }
        return response;
    }
}
