package app.image.compress;

import java.io.File;

import k.y.f;
import k.z.c.i;

/**
 * Copies rather than re-encodes; repeated runs overwrite whatever destination already holds.
 */
public final class FileCopyCompressor implements ImageCompressor {
    public final File destination;

    public FileCopyCompressor(File file) {
        this.destination = file;
    }

    @Override
    public File compress(File file) {
        // Copies the image to the destination, overwriting it
        f.a(file, this.destination, true, 0, 4);
        // Always the destination, never the input file.
        return this.destination;
    }

    @Override
    public boolean canSkip(File file) {
        return i.a(file.getAbsolutePath(), this.destination.getAbsolutePath());
    }
}
