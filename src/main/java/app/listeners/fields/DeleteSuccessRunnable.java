/*
 * Runnable that finishes the transaction detail activity with the DELETE_SUCCESS result; the
 * detail observer schedules it to run one second after the delete button's motion transition time.
 */
package app.listeners.fields;

import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

import app.task.TaskCounter;

public final class DeleteSuccessRunnable implements Runnable {

    public final TransactionDetailActivity activity;

    public DeleteSuccessRunnable(TransactionDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        TaskCounter tc = TaskCounter.instance;
        TransactionDetailActivity transactionDetailActivity = this.activity;

        transactionDetailActivity.finishWithResult(ActionResult.DELETE_SUCCESS);
    }
}
