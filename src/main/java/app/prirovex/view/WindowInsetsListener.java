/*
 * Moves the top system window inset into the content layout's top padding while keeping that
 * layout's other paddings. It passes the insets on with their top set to zero.
 */
package app.prirovex.view;

import android.view.View;
import android.view.WindowInsets;

import com.sylatix.smartdata.fensaRix.view.FensaRixActivity;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final FensaRixActivity $activity;

    public WindowInsetsListener(FensaRixActivity fensaRixActivity) {
        this.$activity = fensaRixActivity;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        this.$activity.getBinding().contentLayout.setPadding(this.$activity.getBinding().contentLayout.getPaddingLeft(), windowInsets.getSystemWindowInsetTop(), this.$activity.getBinding().contentLayout.getPaddingRight(), this.$activity.getBinding().contentLayout.getPaddingBottom());
        // Left, right and bottom insets pass through unchanged. For a 72 px top inset, the layout
        // gets 72 px of top padding and the returned insets carry 0 at the top.
        WindowInsets replaceSystemWindowInsets = windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(), 0, windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
        return replaceSystemWindowInsets;
    }
}
