/*
 * Copies an image to a fixed destination file and returns that destination; canSkip compares
 * absolute paths.
 */
package app.image.compress;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileCopyCompressor implements ImageCompressor {
    public final File destination;

    public FileCopyCompressor(File file) {
        this.destination = file;
    }

    @Override
    public File compress(File file) {
        // Copies the image to the destination, overwriting it
        FilesKt.copyTo(file, this.destination, true, 8192);
        return this.destination;
    }

    @Override
    public boolean canSkip(File file) {
        // True when the input already is the destination, so the file is never copied onto itself.
        return Intrinsics.areEqual(file.getAbsolutePath(), this.destination.getAbsolutePath());
    }
}
