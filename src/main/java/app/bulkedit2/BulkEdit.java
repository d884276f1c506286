/*
 * Holds a list of transaction GUIDs together with a justification text, and works out two checks
 * on that text once, at construction. Equality, hashing and toString use only the list and the
 * text. The two flags are derived from the text, so two objects that are equal always have equal
 * flags.
 */
package app.bulkedit2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BulkEdit {
    public final List<String> transactionGuids;
    public final String businessJustification;
    public final boolean isJustificationNonEmpty;
    public final boolean isJustificationNotBlank;

    public BulkEdit(List<String> transactionGuids, String businessJustification) {
        Intrinsics.checkNotNullParameter(transactionGuids, "transactionGuids");
        Intrinsics.checkNotNullParameter(businessJustification, "businessJustification");
        this.transactionGuids = transactionGuids;
        this.businessJustification = businessJustification;
        // These flags are computed here because the fields are final. For example, a justification
        // of "  " gives true here but false for isJustificationNotBlank.
        this.isJustificationNonEmpty = this.businessJustification.length() > 0;
        this.isJustificationNotBlank = !StringsKt.isBlank(this.businessJustification);
    }

    public String toString() {
        return "BulkEdit(transactionGuids=" + this.transactionGuids + ", businessJustification=" + this.businessJustification + ')';
    }

    public int hashCode() {
        int result = this.transactionGuids.hashCode();
        return result * 31 + this.businessJustification.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BulkEdit)) return false;
        BulkEdit e = (BulkEdit) other;
        if (!Intrinsics.areEqual(this.transactionGuids, e.transactionGuids)) return false;
        return Intrinsics.areEqual(this.businessJustification, e.businessJustification);
    }
}
