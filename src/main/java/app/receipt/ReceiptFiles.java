/*
 * Supplies the receipt_images folder under the app cache directory, creating it when absent, and a
 * shared timestamp format.
 */
package app.receipt;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptFiles {
    /**
     * Yields 15 characters: yyyyMMdd, an underscore, then 24-hour HHmmss; Locale.US keeps the
     * digit form fixed whatever the device locale.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    /**
     * The application context is used, so any Context passed in resolves to the same path.
     */
    public static final File getReceiptDirectory(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        File file = new File(context.getApplicationContext().getCacheDir(), "receipt_images");
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }
}
