package app.network.interceptor;

import java.io.IOException;
import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that invokes all header providers and adds each header with a non-blank name and
 * value onto the request.
 */
public final class HeaderInterceptor implements Interceptor {

    /**
     * Providers run on every request, so each header carries its value at send time.
     */
    public final Map<String, Function0<String>> headerProviders;

    public HeaderInterceptor(Map<String, ? extends Function0<String>> headerProviders) {
        this.headerProviders = (Map<String, Function0<String>>) (Map) headerProviders;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The request is rebuilt instead of modified; the builder keeps its url, method, body and tags.
        Request.Builder requestBuilder = request.newBuilder();
        for (Map.Entry<String, Function0<String>> entry : headerProviders.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue().invoke();
            // A provider returning null or a blank value, or a blank header name, adds nothing.
            if (!StringsKt.isBlank(name) && value != null && !StringsKt.isBlank(value)) {
                requestBuilder.addHeader(name, value);
            }
        }
        return chain.proceed(requestBuilder.build());
    }
}
