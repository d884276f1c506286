/*
 * Maps each of the two constants to a fixed string, set in the constructor and read back through
 * getAnalyticsLabel.
 */
package app.bulkedit2;

public enum ReceiptSource {
    CAMERA("Camera"),
    FILE("Files");

    private final String analyticsLabel;

    private ReceiptSource(String analyticsLabel) {
        this.analyticsLabel = analyticsLabel;
    }

    public final String getAnalyticsLabel() {
        return this.analyticsLabel;
    }

}
