/*
 * Supplies brand name, fallback logo, color values and contrast level for display.
 */
package app.branding;

import android.graphics.drawable.Drawable;

public interface BrandingProvider {
    String getName();

    Drawable getFallbackLogo();

    int resolveColor(int colorRes);

    int getColorValue(ColorKey color);

    ContrastLevel getContrastLevel();
}
