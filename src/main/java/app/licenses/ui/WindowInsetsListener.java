/*
 * Lets the activity's root layout take the top system-window inset as padding and hands the
 * remaining sides on to the child views. It reads activity.binding, so the binding must be set
 * before insets are dispatched.
 */
package app.licenses.ui;

import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import app.ui.binding.RecyclerListBinding;

import com.sylatix.smartdata.licenses.LicensesActivity;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final LicensesActivity activity;

    public WindowInsetsListener(LicensesActivity licensesActivity) {
        activity = licensesActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The root layout takes the top inset as padding; the other insets are passed on.
        LinearLayout linearLayout = activity.binding.rootLayout;
        int paddingLeft = linearLayout.getPaddingLeft();
        // The top padding is replaced, not added to, so repeated dispatches do not pile up. An
        // inset of 24 px always gives a top padding of 24.
        int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
        RecyclerListBinding binding = activity.binding;
        int paddingRight = binding.rootLayout.getPaddingRight();
        RecyclerListBinding binding2 = activity.binding;
        linearLayout.setPadding(paddingLeft, systemWindowInsetTop, paddingRight, binding2.rootLayout.getPaddingBottom());
        // Only the top is zeroed, so (left 0, top 24, right 0, bottom 48) goes on as (0, 0, 0, 48)
        // and children still handle the bottom inset.
        return windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(), 0, windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
    }
}
