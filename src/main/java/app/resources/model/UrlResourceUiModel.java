/*
 * Item model for a resources row that opens a web link, pairing a label with a URL string; both
 * values are required non-null.
 */
package app.resources.model;

import app.model.field.TimestampedAmount;


import kotlin.jvm.internal.Intrinsics;

public final class UrlResourceUiModel implements TimestampedAmount {
    public final String text;
    public final String url;

    public UrlResourceUiModel(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(str2, "url");
        this.text = str;
        this.url = str2;
    }

    /**
     * Label hash widened to long, as in the activity model, so a URL item and an activity item
     * with the same label return equal values.
     */
    @Override
    public long getTimestampMillis() {
        return (long) this.text.hashCode();
    }

    /**
     * Constant 1, distinct from the activity model's 2, which lets the adapter choose the URL
     * holder for this item.
     */
    @Override
    public int getScale() {
        return 1;
    }

    /**
     * Equal only when both the label and the URL match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlResourceUiModel)) {
            return false;
        }
        UrlResourceUiModel urlResourceUiModel = (UrlResourceUiModel) obj;
        if (!Intrinsics.areEqual(this.text, urlResourceUiModel.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, urlResourceUiModel.url)) {
            return false;
        }
        return true;
    }

    /**
     * The text hash times 31 plus the url hash, in int arithmetic that may wrap.
     */
    public int hashCode() {
        return this.url.hashCode() + (this.text.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("UrlResourceUiModel(text=");
        sb.append(this.text);
        sb.append(", url=");
        return sb.append(this.url).append(')').toString();
    }
}
