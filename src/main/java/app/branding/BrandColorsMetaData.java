/*
 * Immutable value holder for figures derived from a branding color: the coerced color, its
 * relative luminance, a contrast value and the contrast level it falls in. Equality, hashing and
 * toString cover all four fields.
 */
package app.branding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Metadata for the branding colors that informs their calculation.
 */
public final class BrandColorsMetaData {
    public final int coercedBrandingColor;
    public final float relativeLuminance;
    public final double contrastValue;
    public final ContrastLevel contrastLevel;

    public BrandColorsMetaData(int coercedBrandingColor, float relativeLuminance, double contrastValue, ContrastLevel contrastLevel) {
        Intrinsics.checkNotNullParameter(contrastLevel, "contrastLevel");
        this.coercedBrandingColor = coercedBrandingColor;
        this.relativeLuminance = relativeLuminance;
        this.contrastValue = contrastValue;
        this.contrastLevel = contrastLevel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BrandColorsMetaData)) {
            return false;
        } else {
            BrandColorsMetaData that = (BrandColorsMetaData) other;

            if (this.coercedBrandingColor != that.coercedBrandingColor)

                return false;
            // Float.compare and Double.compare, unlike ==, treat NaN as equal to itself and tell
            // 0.0 from -0.0, which keeps equals consistent with the boxed hashCode calls below.
            if (Float.compare(this.relativeLuminance, that.relativeLuminance) != 0)

                return false;
            if (Double.compare(this.contrastValue, that.contrastValue) != 0)

                return false;

            return this.contrastLevel == that.contrastLevel;
        }
    }

    @Override
    public int hashCode() {
        int result = this.coercedBrandingColor;
        // Boxing to use the Float and Double hashCode mixes in the bit patterns, so values equal
        // under the compare calls above hash alike.
        result = result * 31 + ((Float)this.relativeLuminance).hashCode();
        result = result * 31 + ((Double)this.contrastValue).hashCode();
        result = result * 31 + this.contrastLevel.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BrandColorsMetaData(coercedBrandingColor=" + this.coercedBrandingColor + ", relativeLuminance=" +
                this.relativeLuminance + ", contrastValue=" + this.contrastValue + ", contrastLevel=" +
                this.contrastLevel + ')';
    }
}
