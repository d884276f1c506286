/*
 * Holds up to five display strings for one detail row, any of which may be null. It defines no
 * equals or hashCode, so instances compare by identity. getTimestampMillis is derived from itemId.
 */
package app.transaction.detail.ui;

import app.model.field.TimestampedAmount;

public final class DetailLineUiModel implements TimestampedAmount {
    public final String detail;
    public final String description;
    public final String itemId;
    public final String subtitle;
    public final String title;

    public DetailLineUiModel(String itemId, String title, String description, String subtitle, String detail, int mask) {
        this.itemId = itemId;
        this.title = title;
        this.description = description;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        String id = this.itemId;
        // A null itemId yields 0; otherwise the string's hash is widened to long, so rows with
        // equal ids return equal values.
        return id != null ? (long) id.hashCode() : 0L;
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 25;
    }

    public DetailLineUiModel(String itemId, String title, String description, String subtitle, String detail) {
        this.itemId = itemId;
        this.title = title;
        this.description = description;
        this.subtitle = subtitle;
        this.detail = detail;
    }
}
