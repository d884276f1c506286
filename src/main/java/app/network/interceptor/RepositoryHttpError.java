/*
 * Carries an HTTP status code and message as a Throwable that compares by value.
 */
package app.network.interceptor;

import java.util.Objects;

/** An HTTP response error. */
public final class RepositoryHttpError extends Throwable {

    private final int code;
    private final String message;

    public RepositoryHttpError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RepositoryHttpError)) {
            return false;
        }
        RepositoryHttpError error = (RepositoryHttpError) other;
        // Equality uses only code and message and ignores cause and stack trace, so two errors
        // built as (404, "Not Found") are equal.
        if (code != error.code) {
            return false;
        }
        return Objects.equals(message, error.message);
    }

    @Override
    public int hashCode() {
        // For code 404 and a null message the hash is 404 * 31 = 12524.
        int result = code * 31;
        return result + (message == null ? 0 : message.hashCode());
    }

    @Override
    public String toString() {
        return "RepositoryHttpError(code=" + code + ", message=" + message + ')';
    }
}
