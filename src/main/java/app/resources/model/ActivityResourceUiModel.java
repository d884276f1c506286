/*
 * Item model for a resources row that opens an in-app screen, pairing a label with the Activity
 * class to launch; both values are required non-null.
 */
package app.resources.model;

import app.model.field.TimestampedAmount;


import kotlin.jvm.internal.Intrinsics;

public final class ActivityResourceUiModel implements TimestampedAmount {
    public final Class<?> activityClass;
    public final String text;

    public ActivityResourceUiModel(String str, Class<?> cls) {
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(cls, "activityClass");
        this.text = str;
        this.activityClass = cls;
    }

    /**
     * Widens the label's String hash to long, so "ab" gives 97*31+98 = 3105; the value is derived
     * from text, not from a clock.
     */
    @Override
    public long getTimestampMillis() {
        return (long) this.text.hashCode();
    }

    /**
     * Constant 2, the value ResourceAdapter uses as the view type that selects
     * ActivityResourceViewHolder.
     */
    @Override
    public int getScale() {
        return 2;
    }

    /**
     * Value equality on both label and class, so two entries with the same label but different
     * target screens are unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityResourceUiModel)) {
            return false;
        }
        ActivityResourceUiModel activityResourceUiModel = (ActivityResourceUiModel) obj;
        if (!Intrinsics.areEqual(this.text, activityResourceUiModel.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activityClass, activityResourceUiModel.activityClass)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same two fields as equals, combined with a multiplier of 31; int overflow simply
     * wraps.
     */
    public int hashCode() {
        return this.activityClass.hashCode() + (this.text.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ActivityResourceUiModel(text=");
        sb.append(this.text);
        sb.append(", activityClass=");
        sb.append(this.activityClass);
        sb.append(')');
        return sb.toString();
    }
}
