/*
 * Runnable that wraps the title and body in a BulkEditSuccessMessage under the extra key
 * bulk_edit_result, sets that intent as the activity's RESULT_OK result, and finishes the
 * activity. setResult must come before finish for the caller to receive the intent.
 */
package app.bulkedit.view;

import android.app.Activity;
import android.content.Intent;

import com.sylatix.smartdata.bulkEdit.view.BulkEditActivity;

public final class FinishWithResultTask implements Runnable {
    public final BulkEditActivity activity;
    public final String title;
    public final String body;

    public FinishWithResultTask(BulkEditActivity activity, String title, String body) {
        this.activity = activity;
        this.title = title;
        this.body = body;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.putExtra("bulk_edit_result", new BulkEditSuccessMessage(title, body));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
