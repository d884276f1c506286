/*
 * Checked exception that carries an integer code and a reason and compares like a value. Its
 * message is always the reason after the prefix "Unrecoverable Exception: ", so a null reason
 * appears there as "null". Equality covers only the code and the reason and ignores the cause and
 * the stack trace, so two separate throws with the same values compare equal.
 */
package app.ui.validation;

import kotlin.jvm.internal.Intrinsics;

public final class UnrecoverableException extends Exception {
    private final int code;
    private final String reason;

    public final int getCode() {
        return this.code;
    }

    public UnrecoverableException(int code, String reason) {
        super("Unrecoverable Exception: " + reason);
        this.code = code;
        this.reason = reason;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnrecoverableException)) {
            return false;
        }
        UnrecoverableException other = (UnrecoverableException) o;
        if (this.code != other.code) {
            return false;
        }

        if (!Intrinsics.areEqual(this.reason, other.reason)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = this.code;
        String reason = this.reason;
        // A null reason contributes 0. For example, code 5 with a null reason hashes to 5*31+0 =
        // 155.
        result = result * 31 + (reason == null ? 0 : reason.hashCode());
        return result;
    }

    public final String toString() {
        return "UnrecoverableException(code=" + this.code + ", reason=" + this.reason + ')';
    }
}
