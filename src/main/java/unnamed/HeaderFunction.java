package unnamed;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

/**
 * Header providers that need no state: a new id for each request's correlation and request guid headers. No
 * value of the exception type header is known, so it gives none and the header interceptor leaves it out.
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
