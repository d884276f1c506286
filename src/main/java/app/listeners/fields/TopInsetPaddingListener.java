/*
 * Window-insets listener that moves the system top inset into the container's top padding and
 * returns insets with the top set to zero, so that inset counts as consumed and is not applied
 * again.
 */
package app.listeners.fields;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class TopInsetPaddingListener implements View.OnApplyWindowInsetsListener {
    public final ViewGroup container;

    public TopInsetPaddingListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The other three padding sides keep their values, so repeated dispatches do not add up.
        container.setPadding(
                container.getPaddingLeft(),
                windowInsets.getSystemWindowInsetTop(),
                container.getPaddingRight(),
                container.getPaddingBottom()
        );
        return windowInsets.replaceSystemWindowInsets(
                windowInsets.getSystemWindowInsetLeft(),
                0,
                windowInsets.getSystemWindowInsetRight(),
                windowInsets.getSystemWindowInsetBottom()
        );
    }

}
