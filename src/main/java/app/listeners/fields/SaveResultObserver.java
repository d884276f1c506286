/*
 * LiveData observer that finishes the transaction detail activity when a save result arrives,
 * choosing the out-of-pocket save result when the activity's isFromFensaRix flag is set and the
 * plain save result otherwise.
 */
package app.listeners.fields;

import androidx.lifecycle.Observer;

import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

public final class SaveResultObserver implements Observer {

    public final TransactionDetailActivity activity;

    public SaveResultObserver(TransactionDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onChanged(Object o) {
        // A non-Boolean value fails this cast; the Boolean itself plays no part in choosing the
        // result.
        Boolean aBoolean = (Boolean) o;

        final SaveResultObserver observer = this;
        final TransactionDetailActivity activity = observer.activity;

        activity.finishWithResult(
                activity.isFromFensaRix
                        ? ActionResult.SAVE_NEW_OUT_OF_POCKET_SUCCESS
                        : ActionResult.SAVE_SUCCESS
        );
    }
}
