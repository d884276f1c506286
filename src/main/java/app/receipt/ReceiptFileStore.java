package app.receipt;

import android.net.Uri;

import java.io.File;

import k.w.d;

/**
 * resizeImage and saveImage hand back their result through the continuation argument, so they
 * return Object.
 */
public interface ReceiptFileStore {

    boolean deleteFile(File file);

    File compressFile(File file);

    File getFileFromUri(Uri uri);

    Object resizeImage(File file, d<? super File> continuation) throws ReceiptException;

    Object saveImage(String str, String str2, d<? super String> continuation);
}
