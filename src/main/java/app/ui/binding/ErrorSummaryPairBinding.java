/*
 * Holds two ErrorSummaryView references passed in by the caller; nothing here inflates or looks
 * them up.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.transactionDetail.view.ErrorSummaryView;

/**
 * Pair of error summary views.
 */
public final class ErrorSummaryPairBinding {
    @NonNull
    public final ErrorSummaryView a;

    @NonNull
    public final ErrorSummaryView b;

    /**
     * errorSummary goes to a and errorSummary2 goes to b, so argument order decides which is
     * which.
     */
    public ErrorSummaryPairBinding(@NonNull ErrorSummaryView errorSummary, @NonNull ErrorSummaryView errorSummary2) {
        this.a = errorSummary;
        this.b = errorSummary2;
    }
}
