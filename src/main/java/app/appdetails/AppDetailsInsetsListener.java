/*
 * Fits the app details screen under the status bar. On each insets dispatch, the root layout's top
 * padding is set to the system top inset and its other paddings are kept. The insets passed on
 * have a zero top, so nothing below pads for it again.
 */
package app.appdetails;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.ui.binding.MainScreenBinding;

import com.sylatix.smartdata.feedback.view.AppDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppDetailsInsetsListener implements View.OnApplyWindowInsetsListener {
    public final AppDetailsActivity activity;

    public AppDetailsInsetsListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    // Moves the top system inset into the root padding and consumes it
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        MainScreenBinding binding = this.activity.binding;
        // The activity's binding must be set before insets arrive; otherwise Kotlin's
        // uninitialized-property exception is thrown, and the throw null after it is never
        // reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewGroup rootLayout = binding.rootLayout;
        int paddingLeft = rootLayout.getPaddingLeft();
        int insetTop = windowInsets.getSystemWindowInsetTop();
        MainScreenBinding bindingForRight = this.activity.binding;
        if (bindingForRight == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int paddingRight = bindingForRight.rootLayout.getPaddingRight();
        MainScreenBinding bindingForBottom = this.activity.binding;
        if (bindingForBottom == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Top padding is replaced, not added to, so repeated dispatches with a 63 px inset leave
        // it at 63 and never 126.
        rootLayout.setPadding(paddingLeft, insetTop, paddingRight,
                bindingForBottom.rootLayout.getPaddingBottom());
        // Left, right and bottom insets pass through unchanged while top becomes 0, so child views
        // do not add the status bar height a second time.
        return windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(),
                0,
                windowInsets.getSystemWindowInsetRight(),
                windowInsets.getSystemWindowInsetBottom());
    }
}
