/*
 * Re-encodes an image file as a bitmap at a fixed quality; the compressed flag makes each instance
 * run once.
 */
package app.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.image.compressor.ImageUtils;

public final class BitmapCompressor implements ImageCompressor {
    public boolean compressed;
    public final int quality;

    public BitmapCompressor(int quality) {
        this.quality = quality;
    }

    @Override
    public File compress(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        File result = ImageUtils.writeBitmap(file, ImageUtils.prepareBitmap(file, bitmap), null, this.quality, 4);
        // Set only after a successful write, so canSkip returns true for every later file given to
        // this same instance.
        this.compressed = true;
        return result;
    }

    @Override
    public boolean canSkip(File file) {
        return this.compressed;
    }
}
