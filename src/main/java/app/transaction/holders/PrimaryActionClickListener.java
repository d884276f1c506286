/*
 * Turns a click on whatever view it is attached to into an `onPrimaryAction()` call on the given
 * DetailActions, ignoring the clicked view.
 */
package app.transaction.holders;

import android.view.View;

import app.listeners.fields.DetailActions;

public final class PrimaryActionClickListener implements View.OnClickListener {

    public final DetailActions target;

    public PrimaryActionClickListener(DetailActions target) {
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        this.target.onPrimaryAction();
    }
}
