/*
 * Gives the constraint layout the top system window inset as its top padding, keeping its left,
 * right and bottom padding. It returns the insets with the top set to 0 and the other sides
 * unchanged.
 */
package app.ixmevel.ui;

import android.view.View;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IxmeVelInsetsListener implements View.OnApplyWindowInsetsListener {
    public final ConstraintLayout layout;

    public IxmeVelInsetsListener(ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Top padding is overwritten, not added to, so insets of 80 and then 60 leave a padding of
        // 60.
        layout.setPadding(
                layout.getPaddingLeft(),
                insets.getSystemWindowInsetTop(),
                layout.getPaddingRight(),
                layout.getPaddingBottom());
        return insets.replaceSystemWindowInsets(
                insets.getSystemWindowInsetLeft(),
                0,
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom());
    }
}
