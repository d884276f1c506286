/*
 * Immutable value object describing the amount section of the split detail form. It holds three
 * AmountFieldUiModel fields for amount, percent and tax, captions with optional content
 * descriptions, button and total texts, two nullable error texts and three flags. The constructor
 * fills defaults from a bit mask and then null-checks the seven non-nullable fields. equals,
 * hashCode and toString all cover the same sixteen fields in the same order, so two models built
 * from equal values compare and hash alike.
 */
package app.splitdetail.uimodel;

import app.model.field.AmountFieldUiModel;
import app.model.field.TimestampedAmount;

import kotlin.jvm.internal.Intrinsics;

/**
 * Amount section UI model for the Split detail form.
 */
public final class SplitAmountSectionUiModel implements TimestampedAmount {
    /**
     * Set by bit 1 of defaultsMask; never null after construction, defaulting to a fresh
     * AmountFieldUiModel.
     */
    public final AmountFieldUiModel amount;
    /**
     * Bit 2; same default as amount, but a separate instance.
     */
    public final AmountFieldUiModel percent;
    /**
     * Bit 4, default empty string; never null.
     */
    public final String amountCaption;
    /**
     * Bit 8, default null; nullable, so hashCode counts null as 0.
     */
    public final String amountCaptionContentDescription;
    /**
     * Bit 16, default empty string.
     */
    public final String taxCaption;
    /**
     * Bit 32, default null.
     */
    public final String taxCaptionContentDescription;
    /**
     * Bit 64, default empty string.
     */
    public final String amountModeButtonText;
    /**
     * Bit 128, default a fresh AmountFieldUiModel.
     */
    public final AmountFieldUiModel tax;
    /**
     * Bit 256, default null.
     */
    public final String pretaxAmount;
    /**
     * Bit 512, default null.
     */
    public final String pretaxAmountContentDescription;
    /**
     * Bit 1024, default empty string.
     */
    public final String totalAmount;
    /**
     * Bit 2048, default false.
     */
    public final boolean percentMode;
    /**
     * Cleared by bit 4096.
     */
    public final String amountError;
    /**
     * Cleared by bit 8192.
     */
    public final String taxError;
    /**
     * Has no mask bit, since 16384 is never tested, so this value is always taken from the
     * argument.
     */
    public final boolean splitLocked;
    /**
     * Bit 32768; the only flag whose default is true.
     */
    public final boolean showSectionDivider;

    /**
     * Returns the constant 16 for every instance, whatever the field values; SplitTextUiModel
     * returns 15.
     */
    @Override
    public int getScale() {
        return 16;
    }

    /**
     * Also constant: 11 here, 10 in SplitTextUiModel; it reads no field and no clock.
     */
    @Override
    public long getTimestampMillis() {
        return 11;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    // amountError and taxError are taken from the arguments and default to null.
    public SplitAmountSectionUiModel(AmountFieldUiModel amount, AmountFieldUiModel percent, String amountCaption, String amountCaptionContentDescription,
                                     String taxCaption, String taxCaptionContentDescription, String amountModeButtonText, AmountFieldUiModel tax,
                                     String pretaxAmount, String pretaxAmountContentDescription, String totalAmount, boolean percentMode,
                                     String amountError, String taxError, boolean splitLocked, boolean showSectionDivider, int defaultsMask) {
        // Example: defaultsMask 2052 is 4 + 2048, so amountCaption becomes "" and percentMode
        // false, while every other argument is kept.
        AmountFieldUiModel amountValue = (defaultsMask & 1) != 0 ? new AmountFieldUiModel(null, null, false, false, false, 0, 63) : amount;
        AmountFieldUiModel percentValue = (defaultsMask & 2) != 0 ? new AmountFieldUiModel(null, null, false, false, false, 0, 63) : percent;
        String amountCaptionValue = (defaultsMask & 4) != 0 ? "" : amountCaption;
        String taxCaptionValue = (defaultsMask & 16) != 0 ? "" : taxCaption;
        String amountModeButtonTextValue = (defaultsMask & 64) != 0 ? "" : amountModeButtonText;
        AmountFieldUiModel taxValue = (defaultsMask & 128) != 0 ? new AmountFieldUiModel(null, null, false, false, false, 0, 63) : tax;
        String totalAmountValue = (defaultsMask & 1024) != 0 ? "" : totalAmount;
        // The checks run after defaults are applied, so a null amount is accepted when bit 1 is
        // set but throws when it is not. Only these seven fields are required to be non-null.
        Intrinsics.checkNotNullParameter(amountValue, "amount");
        Intrinsics.checkNotNullParameter(percentValue, "percent");
        Intrinsics.checkNotNullParameter(amountCaptionValue, "amountCaption");
        Intrinsics.checkNotNullParameter(taxCaptionValue, "taxCaption");
        Intrinsics.checkNotNullParameter(amountModeButtonTextValue, "amountModeButtonText");
        Intrinsics.checkNotNullParameter(taxValue, "tax");
        Intrinsics.checkNotNullParameter(totalAmountValue, "totalAmount");
        // The remaining fields are nullable or primitive, so they are defaulted without a check.
        String amountCaptionContentDescriptionValue = (defaultsMask & 8) != 0 ? null : amountCaptionContentDescription;
        String taxCaptionContentDescriptionValue = (defaultsMask & 32) != 0 ? null : taxCaptionContentDescription;
        String pretaxAmountValue = (defaultsMask & 256) != 0 ? null : pretaxAmount;
        String pretaxAmountContentDescriptionValue = (defaultsMask & 512) != 0 ? null : pretaxAmountContentDescription;
        boolean percentModeValue = (defaultsMask & 2048) != 0 ? false : percentMode;
        boolean showSectionDividerValue = (defaultsMask & 32768) != 0 ? true : showSectionDivider;
        this.amount = amountValue;
        this.percent = percentValue;
        this.amountCaption = amountCaptionValue;
        this.amountCaptionContentDescription = amountCaptionContentDescriptionValue;
        this.taxCaption = taxCaptionValue;
        this.taxCaptionContentDescription = taxCaptionContentDescriptionValue;
        this.amountModeButtonText = amountModeButtonTextValue;
        this.tax = taxValue;
        this.pretaxAmount = pretaxAmountValue;
        this.pretaxAmountContentDescription = pretaxAmountContentDescriptionValue;
        this.totalAmount = totalAmountValue;
        this.percentMode = percentModeValue;
        this.amountError = (defaultsMask & 4096) != 0 ? null : amountError;
        this.taxError = (defaultsMask & 8192) != 0 ? null : taxError;
        this.splitLocked = splitLocked;
        this.showSectionDivider = showSectionDividerValue;
    }

    /**
     * Compares all sixteen fields in declaration order, including the two error fields, which may
     * be null.
     */
    @Override
    public boolean equals(Object other) {
        // The same instance short-circuits to true; a null or non-SplitAmountSectionUiModel
        // argument fails the instanceof test.
        if (this == other) {
            return true;
        } else if (!(other instanceof SplitAmountSectionUiModel)) {
            return false;
        } else {
            SplitAmountSectionUiModel model = (SplitAmountSectionUiModel)other;
            // areEqual is null-safe: two nulls match, otherwise the left value's equals decides,
            // so comparing AmountFieldUiModel fields rests on that class's own equals.
            if (!Intrinsics.areEqual(this.amount, model.amount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.percent, model.percent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.amountCaption, model.amountCaption)) {
                return false;
            } else if (!Intrinsics.areEqual(this.amountCaptionContentDescription, model.amountCaptionContentDescription)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taxCaption, model.taxCaption)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taxCaptionContentDescription, model.taxCaptionContentDescription)) {
                return false;
            } else if (!Intrinsics.areEqual(this.amountModeButtonText, model.amountModeButtonText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tax, model.tax)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pretaxAmount, model.pretaxAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pretaxAmountContentDescription, model.pretaxAmountContentDescription)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalAmount, model.totalAmount)) {
                return false;
            } else if (this.percentMode != model.percentMode) {
                return false;
            } else if (!Intrinsics.areEqual(this.amountError, model.amountError)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taxError, model.taxError)) {
                return false;
            } else if (this.splitLocked != model.splitLocked) {
                return false;
            } else {
                return this.showSectionDivider == model.showSectionDivider;
            }
        }
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the sixteen fields in declaration order; int overflow wraps
        // silently, which a hash tolerates.
        int result = this.amount.hashCode() * 31;
        result = (this.percent.hashCode() + result) * 31;
        result = (this.amountCaption.hashCode() + result) * 31;
        // Nullable fields add 0 when null, so null and a value hashing to 0 collide, while equals
        // still tells them apart.
        result = (result + (this.amountCaptionContentDescription == null ? 0 : this.amountCaptionContentDescription.hashCode())) * 31;
        result = (this.taxCaption.hashCode() + result) * 31;
        result = (result + (this.taxCaptionContentDescription == null ? 0 : this.taxCaptionContentDescription.hashCode())) * 31;
        result = (this.amountModeButtonText.hashCode() + result) * 31;
        result = (this.tax.hashCode() + result) * 31;
        result = (result + (this.pretaxAmount == null ? 0 : this.pretaxAmount.hashCode())) * 31;
        result = (result + (this.pretaxAmountContentDescription == null ? 0 : this.pretaxAmountContentDescription.hashCode())) * 31;
        result = (this.totalAmount.hashCode() + result) * 31;
        // Booleans add 1 or 0. Because each later step multiplies by 31, a difference in
        // percentMode alone shifts the hash by 31^4 = 923521, in splitLocked by 31, and in
        // showSectionDivider by 1.
        result = (result + (this.percentMode ? 1 : 0)) * 31;
        result = (result + (this.amountError == null ? 0 : this.amountError.hashCode())) * 31;
        result = (result + (this.taxError == null ? 0 : this.taxError.hashCode())) * 31;
        result = (result + (this.splitLocked ? 1 : 0)) * 31;
        return result + (this.showSectionDivider ? 1 : 0);
    }

    @Override
    public String toString() {
        // Produces SplitAmountSectionUiModel(amount=..., percent=..., ...,
        // showSectionDivider=true) with fields in declaration order; null fields print as null,
        // and AmountFieldUiModel fields use their own toString.
        StringBuilder builder = (new StringBuilder()).append("SplitAmountSectionUiModel(amount=").append(this.amount).append(", percent=").append(this.percent).append(", amountCaption=").append(this.amountCaption).append(", amountCaptionContentDescription=").append(this.amountCaptionContentDescription).append(", taxCaption=").append(this.taxCaption).append(", taxCaptionContentDescription=").append(this.taxCaptionContentDescription).append(", amountModeButtonText=").append(this.amountModeButtonText).append(", tax=").append(this.tax).append(", pretaxAmount=").append(this.pretaxAmount).append(", pretaxAmountContentDescription=").append(this.pretaxAmountContentDescription).append(", totalAmount=").append(this.totalAmount).append(", percentMode=").append(this.percentMode).append(", amountError=").append(this.amountError).append(", taxError=").append(this.taxError).append(", splitLocked=").append(this.splitLocked).append(", showSectionDivider=");
        builder = builder.append(this.showSectionDivider).append(')');
        return builder.toString();
    }
}
