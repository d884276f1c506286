/*
 * Runnable that, when run, closes the held detail activity with the SUBMIT_SUCCESS result, so the
 * close can be scheduled as a task.
 */
package app.listeners.fields;

import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

public final class SubmitSuccessRunnable implements Runnable {
    public final TransactionDetailActivity activity;

    public SubmitSuccessRunnable(TransactionDetailActivity transactionDetailActivity) {
        this.activity = transactionDetailActivity;
    }

    @Override
    public final void run() {
        this.activity.finishWithResult(ActionResult.SUBMIT_SUCCESS);
    }
}
