/*
 * Click handler for the bulk edit screen: it hides the soft keyboard for the activity first, then
 * calls the activity's confirmDiscardOrExit.
 */
package app.bulkedit.view;

import android.view.View;

import app.util.AppUtilsKt;

import com.sylatix.smartdata.bulkEdit.view.BulkEditActivity;

public final class BulkEditClickListener implements View.OnClickListener {
    public final BulkEditActivity activity;

    @Override
    public final void onClick(View view) {
        AppUtilsKt.hideKeyboard(activity);
        activity.confirmDiscardOrExit();
    }

    public BulkEditClickListener(BulkEditActivity activity) {
        this.activity = activity;
    }
}
