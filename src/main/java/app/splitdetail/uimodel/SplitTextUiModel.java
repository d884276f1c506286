/*
 * Text item model holding a non-null text and an optional label; the no-argument form gives empty
 * text and no label.
 */
package app.splitdetail.uimodel;

import app.model.field.TimestampedAmount;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text UI model for the Split detail form.
 */
public final class SplitTextUiModel implements TimestampedAmount {
    public final String text;
    public final String label;

    /**
     * Fixed at 15 for every instance; getTimestampMillis below is fixed at 10.
     */
    @Override
    public int getScale() {
        return 15;
    }

    @Override
    public long getTimestampMillis() {
        return 10;
    }

    public SplitTextUiModel() {
        this("", null);
    }

    public SplitTextUiModel(String text, String label) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.label = label;
    }
}
