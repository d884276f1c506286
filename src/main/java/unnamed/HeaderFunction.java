/*
 * Supplies per-request header values: each call to the two id constants makes a fresh random UUID,
 * while EXCEPTION_TYPE gives null.
 */
package unnamed;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

/**
 * The header functions HeaderInterceptor applies for the per-request headers (app/di/OkHttpClientProvider): the
 * correlation id (which LogResponse reads back for the error log) and the request guid are new for each request.
 * No value for X-Exception-Type stands anywhere in the app, so it gives none and the header is left out.
 */
public enum HeaderFunction implements Function0<String> {
    CORRELATION_ID,
    REQUEST_GUID,
    EXCEPTION_TYPE;

    @Override
    public String invoke() {
        return this == EXCEPTION_TYPE ? null : UUID.randomUUID().toString();
    }
}
