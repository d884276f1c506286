/*
 * Gives each transaction status four fixed values, each exposed by a getter: a label resource id,
 * the apiParam string, an analytics label and a resource id for an amount label.
 */
package app.bulkedit2;

import com.sylatix.smartdata.R;

public enum TransactionStatus {
    /**
     * INBOX and HISTORY join single-status codes with a comma. INBOX's "O,R" combines OPEN's "O"
     * and REJECTED's "R", and HISTORY's "A,S" combines APPROVED's "A" and SUBMITTED's "S".
     */
    INBOX(R.string.title_inbox, "O,R", "Inbox", R.string.title_amount_inbox),
    OPEN(R.string.title_open, "O", "Open", R.string.title_amount_open),
    REJECTED(R.string.title_rejected, "R", "Rejected", R.string.title_amount_rejected),
    HISTORY(R.string.title_history, "A,S", "History", R.string.title_amount_history),
    SUBMITTED(R.string.title_submitted, "S", "Submitted", R.string.title_amount_submitted),
    APPROVED(R.string.title_approved, "A", "Approved", R.string.title_amount_approved);

    private final int labelResId;
    private final String apiParam;
    private final String analyticsLabel;
    private final int amountLabelResId;

    private TransactionStatus(int labelResId, String apiParam, String analyticsLabel, int amountLabelResId) {
        this.labelResId = labelResId;
        this.apiParam = apiParam;
        this.analyticsLabel = analyticsLabel;
        this.amountLabelResId = amountLabelResId;
    }

    public final int getLabelResId() {
        return this.labelResId;
    }

    public final String getApiParam() {
        return this.apiParam;
    }

    public final String getAnalyticsLabel() {
        return this.analyticsLabel;
    }

    public final int getAmountLabelResId() {
        return this.amountLabelResId;
    }
}
