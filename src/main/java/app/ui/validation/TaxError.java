package app.ui.validation;

/**
 * Each tax error pairs a string id with one ValidationError label. The label decides its place in
 * the summary.
 */
public enum TaxError {
    REQUIRED_BUT_EMPTY(
            2131820853,
            ValidationError.TAX_REQUIRED_BUT_EMPTY),
    RATE_REQUIRED_BUT_MISSING(
            2131820852,
            ValidationError.TAX_RATE_REQUIRED_BUT_EMPTY),
    GREATER_THAN_AMOUNT(
            2131820851,
            ValidationError.TAX_GREATER_THAN_AMOUNT);

    private final int stringResId;
    private final ValidationError analyticsLabel;

    TaxError(int stringResId, ValidationError analyticsLabel) {
        this.stringResId = stringResId;
        this.analyticsLabel = analyticsLabel;
    }

    public final int getStringResId() {
        return this.stringResId;
    }

    public final ValidationError getAnalyticsLabel() {
        return this.analyticsLabel;
    }
}
