/*
 * Static bridges into the compressor library's UtilKt: writeBitmap resolves Kotlin-style defaults
 * from a bit mask before overwriting the file, and the other two methods forward their arguments
 * unchanged.
 */
package app.image.compressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import id.zelory.compressor.UtilKt;

/**
 * The image helpers the compressor copy in app/image/compress calls, handed on to the real
 * id.zelory compressor library. The last argument of writeBitmap is the Kotlin defaults mask
 * (4: default format, 8: default quality).
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static File writeBitmap(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality, int defaults) {
        // With defaults 12 both bits are set, so the format comes from compressFormat(file) and
        // the quality is 100; with defaults 0 the given format and quality are used as passed.
        return UtilKt.overWrite(file, bitmap, (defaults & 4) != 0 ? UtilKt.compressFormat(file) : format, (defaults & 8) != 0 ? 100 : quality);
    }

    public static Bitmap prepareBitmap(File file, Bitmap bitmap) {
        return UtilKt.determineImageRotation(file, bitmap);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        return UtilKt.calculateInSampleSize(options, maxWidth, maxHeight);
    }
}
