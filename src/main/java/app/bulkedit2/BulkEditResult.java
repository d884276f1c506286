/*
 * An immutable value with a nullable response code and two edit counts, compared and hashed by all
 * three fields.
 */
package app.bulkedit2;

import kotlin.jvm.internal.Intrinsics;

public final class BulkEditResult {
    public final Integer responseCode;
    public final int successfulEdits;
    public final int failedEdits;

    public BulkEditResult(Integer responseCode, int successfulEdits, int failedEdits) {
        this.responseCode = responseCode;
        this.successfulEdits = successfulEdits;
        this.failedEdits = failedEdits;
    }

    public String toString() {
        return "BulkEditResult(responseCode=" + this.responseCode + ", successfulEdits=" + this.successfulEdits + ", failedEdits=" + this.failedEdits + ')';
    }

    public int hashCode() {
        Integer code = this.responseCode;
        // A null code hashes as 0, so (null, 2, 1) gives (0*31+2)*31+1 = 63.
        int result = (code == null) ? 0 : code.hashCode();
        return (result * 31 + this.successfulEdits) * 31 + this.failedEdits;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BulkEditResult)) return false;
        BulkEditResult b = (BulkEditResult) other;
        // areEqual treats two null codes as equal, so results that have no code are still told
        // apart by their counts.
        if (!Intrinsics.areEqual(this.responseCode, b.responseCode)) return false;
        if (this.successfulEdits != b.successfulEdits) return false;
        return this.failedEdits == b.failedEdits;
    }
}
