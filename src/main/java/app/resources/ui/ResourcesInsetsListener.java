/*
 * Window-insets handler that moves the resources screen's root layout below the top system bar
 * using padding. It reads the activity's binding each time insets arrive, so binding must be
 * assigned before the first dispatch or the Kotlin uninitialized-property exception is thrown.
 */
package app.resources.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.ui.binding.ListScreenBinding;

import com.sylatix.smartdata.resources.view.ResourcesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResourcesInsetsListener implements View.OnApplyWindowInsetsListener {
    public final ResourcesActivity activity;

    public ResourcesInsetsListener(ResourcesActivity resourcesActivity) {
        this.activity = resourcesActivity;
    }

    // Moves the top system inset into the root layout's padding and consumes it.
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        ListScreenBinding listScreenBinding = this.activity.binding;
        if (listScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (listScreenBinding != null) {
            ViewGroup viewGroup = listScreenBinding.rootLayout;
            // Left, right and bottom padding are read back and kept; only the top value is
            // overwritten.
            int paddingLeft = viewGroup.getPaddingLeft();
            int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
            ListScreenBinding listScreenBinding2 = this.activity.binding;
            if (listScreenBinding2 != null) {
                int paddingRight = listScreenBinding2.rootLayout.getPaddingRight();
                ListScreenBinding listScreenBinding3 = this.activity.binding;
                if (listScreenBinding3 != null) {
                    // Top padding is replaced, not added, so repeated dispatches do not pile up;
                    // padding 16,0,16,8 with a 63px top inset becomes 16,63,16,8.
                    viewGroup.setPadding(paddingLeft, systemWindowInsetTop, paddingRight, listScreenBinding3.rootLayout.getPaddingBottom());
                    // Returns the same insets with the top set to zero, so child views do not pad
                    // for the top bar a second time.
                    return windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(), 0, windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
