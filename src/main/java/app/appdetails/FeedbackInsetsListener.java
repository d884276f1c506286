/*
 * Keeps the feedback screen's content below the status bar by copying the system top inset into
 * the root layout's top padding on every insets dispatch. Left, right and bottom padding are kept
 * as read from the layout at that moment.
 */
package app.appdetails;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.ui.binding.CollapsingHeaderBinding;

import com.sylatix.smartdata.feedback.view.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackInsetsListener implements View.OnApplyWindowInsetsListener {
    public final FeedbackActivity activity;

    public FeedbackInsetsListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    // Moves the top system inset into the root padding and consumes it
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
        CollapsingHeaderBinding binding = this.activity.binding;
        // Reading binding before the activity assigns it raises Kotlin's uninitialized-property
        // exception, and each later read repeats the same guard.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewGroup rootLayout = binding.rootLayout;
        int paddingLeft = rootLayout.getPaddingLeft();
        int insetTop = windowInsets.getSystemWindowInsetTop();
        CollapsingHeaderBinding bindingForRight = this.activity.binding;
        if (bindingForRight == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int paddingRight = bindingForRight.rootLayout.getPaddingRight();
        CollapsingHeaderBinding bindingForBottom = this.activity.binding;
        if (bindingForBottom == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Overwriting rather than adding to the top padding keeps it stable across repeated
        // dispatches.
        rootLayout.setPadding(paddingLeft, insetTop, paddingRight,
                bindingForBottom.rootLayout.getPaddingBottom());
        // The top inset is consumed as 0 while the other three pass through, so children do not
        // pad for the status bar again.
        return windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(),
                0,
                windowInsets.getSystemWindowInsetRight(),
                windowInsets.getSystemWindowInsetBottom());
    }
}
