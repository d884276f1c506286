/*
 * Value of three final fields: a PDF flag, an optional image file path and a lookup status, with
 * equality and hashing over all three. The four-argument constructor applies defaults chosen by a
 * bitmask, and the no-argument one uses it to get false, null and ReceiptLookupResult.UNKNOWN.
 */
package app.transactiondetail;

import app.bulkedit2.ReceiptLookupResult;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptResult {
    public final String imageFilePath;
    public final boolean isPdf;
    public final ReceiptLookupResult receiptStatus;

    public ReceiptResult() {
        // Mask 7 sets bits 1, 2 and 4, so isPdf becomes false and the null status is replaced by
        // UNKNOWN before the not-null check.
        this(false, null, null, 7);
    }

    public ReceiptResult(boolean isPdf, String imageFilePath, ReceiptLookupResult receiptStatus) {
        // A null status throws here, so every instance has one, which hashCode relies on.
        Intrinsics.checkNotNullParameter(receiptStatus, "receiptStatus");
        this.isPdf = isPdf;
        this.imageFilePath = imageFilePath;
        this.receiptStatus = receiptStatus;
    }

    public ReceiptResult(boolean isPdf, String imageFilePath, ReceiptLookupResult receiptStatus, int defaults) {
        // the image path always takes its default of null here
        this((defaults & 1) != 0 ? false : isPdf, null, (defaults & 4) != 0 ? ReceiptLookupResult.UNKNOWN : receiptStatus);
        int pathDefault = defaults & 2;
    }

    @Override
    public String toString() {
        return "ReceiptResult(isPdf=" + this.isPdf + ", imageFilePath=" + this.imageFilePath + ", receiptStatus=" + this.receiptStatus + ')';
    }

    @Override
    public int hashCode() {
        int pdfHash = this.isPdf ? 1 : 0;
        if (pdfHash != 0) {
            pdfHash = 1;
        }
        // For isPdf true and a null path this gives (31*1 + 0)*31 = 961, before the status hash is
        // added.
        int result = ((31 * pdfHash) + (this.imageFilePath == null ? 0 : this.imageFilePath.hashCode())) * 31;
        return result + this.receiptStatus.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReceiptResult)) {
            return false;
        }
        ReceiptResult receiptResult = (ReceiptResult) other;
        if (this.isPdf != receiptResult.isPdf) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageFilePath, receiptResult.imageFilePath)) {
            return false;
        }
        // Statuses are compared by reference, not with equals.
        return this.receiptStatus == receiptResult.receiptStatus ? true : false;
    }
}
