/*
 * Immutable value holder for a resolved brand palette: eleven display colors as int color values,
 * the raw branding color they came from, and the contrast level of that branding color. It has
 * value semantics, so two instances built from the same thirteen inputs are equal and hash alike,
 * and its toString lists every field by name for logging.
 */
package app.branding;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class is a collection of brand colors that define the brand for display, together with the raw branding
 * color and its contrast level.
 */
public final class BrandColors {
    public final int light;
    public final int medium;
    public final int medium2;
    public final int medium3;
    public final int dark;
    public final int fullBrand;
    public final int background;
    public final int primaryIcon;
    public final int primaryText;
    public final int secondaryIcon;
    public final int textButton;
    public final int rawBrandingColor;
    public final ContrastLevel brandingContrastLevel;

    public BrandColors(
            int light,
            int medium,
            int medium2,
            int medium3,
            int dark,
            int fullBrand,
            int background,
            int primaryIcon,
            int primaryText,
            int secondaryIcon,
            int textButton,
            int rawBrandingColor,
            ContrastLevel brandingContrastLevel
    ) {
        // The contrast level is the only reference-typed input; a null here throws before any
        // field is assigned, so a constructed instance never holds a null level.
        Intrinsics.checkNotNullParameter(brandingContrastLevel, "brandingContrastLevel");
        this.light = light;
        this.medium = medium;
        this.medium2 = medium2;
        this.medium3 = medium3;
        this.dark = dark;
        this.fullBrand = fullBrand;
        this.background = background;
        this.primaryIcon = primaryIcon;
        this.primaryText = primaryText;
        this.secondaryIcon = secondaryIcon;
        this.textButton = textButton;
        this.rawBrandingColor = rawBrandingColor;
        this.brandingContrastLevel = brandingContrastLevel;
    }

    /**
     * Compares all thirteen fields and returns at the first mismatch; the enum level is compared
     * by identity, which matches enum equality.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BrandColors)) {
            return false;
        } else {
            BrandColors that = (BrandColors) other;

            if (this.light != that.light)

                return false;
            if (this.medium != that.medium)

                return false;
            if (this.medium2 != that.medium2)

                return false;
            if (this.medium3 != that.medium3)

                return false;
            if (this.dark != that.dark)

                return false;
            if (this.fullBrand != that.fullBrand)

                return false;
            if (this.background != that.background)

                return false;
            if (this.primaryIcon != that.primaryIcon)

                return false;
            if (this.primaryText != that.primaryText)

                return false;
            if (this.secondaryIcon != that.secondaryIcon)

                return false;
            if (this.textButton != that.textButton)

                return false;
            if (this.rawBrandingColor != that.rawBrandingColor)

                return false;
            return this.brandingContrastLevel == that.brandingContrastLevel;

        }
    }

    /**
     * Folds the fields in declaration order with the usual multiplier 31, letting int arithmetic
     * wrap on overflow; for example light=1 and medium=2 give 1*31+2=33 before the next field. The
     * order must stay in step with equals so that equal palettes hash alike.
     */
    @Override
    public int hashCode() {
        int result = this.light;
        result = result * 31 + this.medium;
        result = result * 31 + this.medium2;
        result = result * 31 + this.medium3;
        result = result * 31 + this.dark;
        result = result * 31 + this.fullBrand;
        result = result * 31 + this.background;
        result = result * 31 + this.primaryIcon;
        result = result * 31 + this.primaryText;
        result = result * 31 + this.secondaryIcon;
        result = result * 31 + this.textButton;
        result = result * 31 + this.rawBrandingColor;
        // Needs no null check because the constructor rejects a null level.
        result = result * 31 + this.brandingContrastLevel.hashCode();
        return result;
    }

    /**
     * Lists every field as name=value inside BrandColors(...), with colors printed as signed
     * decimal ints, so opaque colors with the top bit set appear negative.
     */
    @Override
    public String toString() {
        return "BrandColors(light=" + this.light + ", medium=" + this.medium + ", medium2=" + this.medium2 +
                ", medium3=" + this.medium3 + ", dark=" + this.dark + ", fullBrand=" + this.fullBrand +
                ", background=" + this.background + ", primaryIcon=" + this.primaryIcon + ", primaryText=" +
                this.primaryText + ", secondaryIcon=" + this.secondaryIcon + ", textButton=" + this.textButton +
                ", rawBrandingColor=" + this.rawBrandingColor + ", brandingContrastLevel=" +
                this.brandingContrastLevel + ')';
    }
}
