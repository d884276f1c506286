/*
 * Implements the branding lookups against a preference store and an Android context: name,
 * contrast level and colors come from stored values, while resource colors and the bundled logo
 * come from the context.
 */
package app.branding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.datastore.PreferenceStore;
import app.util.AppUtilsKt;

import java.io.File;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class BrandingResources implements BrandingProvider {
    public final Context context;

    public final PreferenceStore datastore;

    @Override
    public ContrastLevel getContrastLevel() {
        return this.datastore.getContrastLevel();
    }

    @Override
    public int getColorValue(ColorKey color) {
        Intrinsics.checkNotNullParameter(color, "color");
        // Stays 0 when the color has no key, so callers get 0 rather than an exception.
        int colorValue = 0;
        if (color.getKey() != null) {
            Integer value = (Integer)this.datastore.getBrandingColor(color.getKey());
            // A missing stored color is treated as 0 before it is split into channels.
            colorValue = value != null ? value : 0;
            Triple<Integer, Integer, Integer> rgb = AppUtilsKt.splitRgb(colorValue);
            // Worked example: channels 18, 52 and 86 become 0xFF123456; adding 0.5 and truncating
            // leaves each non-negative whole channel unchanged.
            int r = ((Number)rgb.getFirst()).intValue();
            int g = ((Number)rgb.getSecond()).intValue();
            int b = ((Number)rgb.getThird()).intValue();
            // rebuild the color as fully opaque ARGB
            colorValue = 255 << 24 | (int)((float)r + 0.5F) << 16 | (int)((float)g + 0.5F) << 8 | (int)((float)b + 0.5F);
        }

        return colorValue;
    }

    @Override
    public String getName() {
        return this.datastore.getBrandName();
    }

    @Override
    public Drawable getFallbackLogo() {
        // a stored logo file takes precedence over the bundled drawable
        Bitmap logo = this.datastore.getLogoFileName() != null ? BitmapFactory.decodeFile((new File(AppUtilsKt.getDebugLogoDir(this.context), this.datastore.getLogoFileName())).getPath()) : null;
        // A logo decoded from the stored file name is scaled to 300 by 96 with filtering; when no
        // name is stored or decoding yields null, the brand's bundled drawable is used instead.
        return (Drawable)(logo != null ? new BitmapDrawable(this.context.getResources(), Bitmap.createScaledBitmap(logo, 300, 96, true)):  this.context.getDrawable(this.datastore.getBrand().getLogoResId()));
    }

    @Override
    public int resolveColor(int colorRes) {
        return this.context.getColor(colorRes);
    }

    public BrandingResources(Context appContext, PreferenceStore datastore) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(datastore, "datastore");
        this.context = appContext;
        this.datastore = datastore;
    }
}
