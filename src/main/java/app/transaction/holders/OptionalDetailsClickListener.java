/*
 * Turns a click on whatever view it is attached to into a `refresh()` call on the given
 * Refreshable, ignoring the clicked view.
 */
package app.transaction.holders;

import android.view.View;

import app.listeners.fields.Refreshable;

public final class OptionalDetailsClickListener implements View.OnClickListener {

    public final Refreshable refreshable;

    public OptionalDetailsClickListener(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    @Override
    public final void onClick(View it) {
        refreshable.refresh();
    }
}
