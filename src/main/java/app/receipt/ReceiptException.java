/*
 * Checked exception whose constructor rejects a null message using the Kotlin parameter check.
 */
package app.receipt;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptException extends Exception {
    public ReceiptException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
