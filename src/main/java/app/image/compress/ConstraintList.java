/*
 * Keeps image compressors in a public mutable list, in the order they were added.
 */
package app.image.compress;

import java.util.ArrayList;
import java.util.List;

public final class ConstraintList {
    public final List<ImageCompressor> constraints = new ArrayList();

    public final void addConstraint(ImageCompressor imageCompressor) {
        this.constraints.add(imageCompressor);
    }
}
