/*
 * Applies the top system window inset as the top padding of the lookup screen's root view, keeping
 * its other padding. It returns the insets with only the top zeroed, so views that receive them
 * see a top of 0.
 */
package app.tellenix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity;

public final class TellenixInsetsListener implements View.OnApplyWindowInsetsListener {
    public final TellenixLookupActivity activity;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        ViewGroup rootView = activity.binding.getRootView();
        rootView.setPadding(
                activity.binding.getRootView().getPaddingLeft(),
                insets.getSystemWindowInsetTop(),
                activity.binding.getRootView().getPaddingRight(),
                activity.binding.getRootView().getPaddingBottom());
        // Insets of 0, 72, 0, 48 set a top padding of 72 and pass on 0, 0, 0, 48.
        return insets.replaceSystemWindowInsets(
                insets.getSystemWindowInsetLeft(),
                0,
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom());
    }

    public TellenixInsetsListener(TellenixLookupActivity activity) {
        this.activity = activity;
    }
}
