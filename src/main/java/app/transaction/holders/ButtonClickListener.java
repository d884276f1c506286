/*
 * Turns a click on whatever view it is attached to into a retry request on the given Retryable,
 * ignoring the clicked view itself.
 */
package app.transaction.holders;

import android.view.View;

import app.listeners.fields.Retryable;

public final class ButtonClickListener implements View.OnClickListener {

    public final Retryable target;

    public ButtonClickListener(Retryable target) {
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        target.onRetry();
    }
}
