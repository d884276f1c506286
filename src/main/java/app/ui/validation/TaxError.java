/*
 * Tax-field validation failures. Each pairs the string resource id of the displayed message with
 * the ValidationError label used for analytics and summaries. The constant names differ from their
 * labels; for example, RATE_REQUIRED_BUT_MISSING carries TAX_RATE_REQUIRED_BUT_EMPTY.
 */
package app.ui.validation;

import com.sylatix.smartdata.R;

public enum TaxError {
    REQUIRED_BUT_EMPTY(
            R.string.tax_required_error,
            ValidationError.TAX_REQUIRED_BUT_EMPTY),
    RATE_REQUIRED_BUT_MISSING(
            R.string.tax_rate_required_error,
            ValidationError.TAX_RATE_REQUIRED_BUT_EMPTY),
    GREATER_THAN_AMOUNT(
            R.string.tax_greater_than_amount_error,
            ValidationError.TAX_GREATER_THAN_AMOUNT);

    private final int stringResId;
    private final ValidationError analyticsLabel;

    TaxError(int stringResId, ValidationError analyticsLabel) {
        this.stringResId = stringResId;
        this.analyticsLabel = analyticsLabel;
    }

    /**
     * Only a resource id is stored, so the text must be resolved through Android resources.
     */
    public final int getStringResId() {
        return this.stringResId;
    }

    public final ValidationError getAnalyticsLabel() {
        return this.analyticsLabel;
    }
}
