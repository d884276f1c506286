package app.receipt;

import android.net.Uri;

import java.io.File;

import kotlin.coroutines.Continuation;

/**
 * resizeImage and saveImage hand back their result through the continuation argument, so they
 * return Object.
 */
public interface ReceiptFileStore {

    boolean deleteFile(File file);

    File compressFile(File file);

    File getFileFromUri(Uri uri);

    Object resizeImage(File file, Continuation<? super File> continuation) throws ReceiptException;

    Object saveImage(String str, String str2, Continuation<? super String> continuation);
}
