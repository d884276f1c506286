/*
 * Shrinks an image by decoding it at a reduced sample size chosen from its bounds and the maximum
 * width and height, then writing the result. canSkip repeats the bounds-only decode and
 * sample-size calculation, so a file that compress would decode at full size is reported as
 * skippable.
 */
package app.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.image.compressor.ImageUtils;

public final class DownsamplingCompressor implements ImageCompressor {
    public final int maxWidth;
    public final int maxHeight;

    public DownsamplingCompressor(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public File compress(File file) {
        int width = this.maxWidth;
        int height = this.maxHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, which is
        // all the sample-size calculation needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, width, height);
        // Must be cleared before the second decode, otherwise BitmapFactory returns no bitmap and
        // nothing is written.
        options.inJustDecodeBounds = false;
        Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return ImageUtils.writeBitmap(file, ImageUtils.prepareBitmap(file, decodeFile), null, 0, 12);
    }

    @Override
    public boolean canSkip(File file) {
        // Only the bounds are decoded to check whether downsampling is still needed
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // An inSampleSize of 1 or less makes BitmapFactory decode at full size, so compress would
        // not shrink the image.
        return ImageUtils.calculateInSampleSize(options, this.maxWidth, this.maxHeight) <= 1;
    }
}
