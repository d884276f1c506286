package app.bulkedit2;

public enum TransactionStatus {
    /**
     * Grouped statuses join the single codes with commas: "O,R" is OPEN plus REJECTED, "A,S" is
     * APPROVED plus SUBMITTED.
     */
    INBOX(2131822824, "O,R", "Inbox", 2131822817),
    OPEN(2131822826, "O", "Open", 2131822818),
    REJECTED(2131822827, "R", "Rejected", 2131822819),
    HISTORY(2131822823, "A,S", "History", 2131822816),
    SUBMITTED(2131822828, "S", "Submitted", 2131822820),
    APPROVED(2131822821, "A", "Approved", 2131822813);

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
