/*
 * Runnable that smoothly scrolls the detail screen so the error summary lands just below the
 * header; it is posted to the scroll view after errors are shown.
 */
package app.listeners.fields;

import androidx.core.widget.NestedScrollView;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

import app.ui.binding.TransactionDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToErrorRunnable implements Runnable {

    public final TransactionDetailActivity activity;

    public ScrollToErrorRunnable(TransactionDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        final TransactionDetailActivity activity = this.activity;

        TransactionDetailBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int headerHeight = binding.headerSection.rootLayout.getHeight();
        // The margin keeps the summary clear of the header, e.g. a 200px header plus a 16px offset
        // gives 216px.
        int errorSummaryScrollBoxMargin = headerHeight + activity.getResources().getDimensionPixelOffset(R.dimen.error_summary_box_autoscroll_margin);
        TransactionDetailBinding binding2 = activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        NestedScrollView scrollView = binding2.scrollView;
        int destY = binding2.errorSummary.getTop() - errorSummaryScrollBoxMargin;
        // smoothScrollBy takes deltas, so the absolute target (x 0, y destY) has the current
        // scroll subtracted; a summary top of 900, margin 216 and scrollY 100 scroll by 584px over
        // 250 ms.
        scrollView.smoothScrollBy(0 - scrollView.getScrollX(),
                destY - scrollView.getScrollY(),
                250);
    }
}
