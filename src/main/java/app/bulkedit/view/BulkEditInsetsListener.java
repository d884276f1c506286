/*
 * Moves the top system window inset onto the bulk edit recycler view as its top padding, keeping
 * its other padding. It returns the insets with only the top set to 0, so views that receive them
 * later see no top inset.
 */
package app.bulkedit.view;

import android.view.View;
import android.view.WindowInsets;

import com.sylatix.smartdata.bulkEdit.view.BulkEditActivity;

public final class BulkEditInsetsListener implements View.OnApplyWindowInsetsListener {
    public final BulkEditActivity activity;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Top padding is replaced, not added to, so repeated dispatches don't stack: a top inset
        // of 80 and then 60 leaves 60.
        activity.getBinding().recyclerView.setPadding(
                activity.getBinding().recyclerView.getPaddingLeft(),
                insets.getSystemWindowInsetTop(),
                activity.getBinding().recyclerView.getPaddingRight(),
                activity.getBinding().recyclerView.getPaddingBottom());
        // Only the top is zeroed; left, right and bottom pass on as they arrived.
        return insets.replaceSystemWindowInsets(
                insets.getSystemWindowInsetLeft(),
                0,
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom());
    }

    public BulkEditInsetsListener(BulkEditActivity activity) {
        this.activity = activity;
    }
}
