/*
 * One compression step: compress returns the resulting file, canSkip reports whether the step is
 * needed.
 */
package app.image.compress;

import java.io.File;

public interface ImageCompressor {
    File compress(File file);

    boolean canSkip(File file);
}
