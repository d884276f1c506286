package app.receipt;

import k.z.c.i;

/**
 * Checked exception that carries only a message; ReceiptFileStore.resizeImage declares it.
 */
public final class ReceiptException extends Exception {
    public ReceiptException(String str) {
        super(str);
        i.e(str, "message");
    }
}
