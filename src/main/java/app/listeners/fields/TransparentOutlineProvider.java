/*
 * Outline provider that leaves the shape unset and sets alpha 0, so any shadow cast from it is
 * fully transparent.
 */
package app.listeners.fields;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class TransparentOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        if (outline != null) {
            outline.setAlpha(0.0F);
        }

    }
}
