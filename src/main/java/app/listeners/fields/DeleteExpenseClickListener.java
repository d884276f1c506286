/*
 * Click handler that opens a confirmation dialog for deleting the expense, with
 * ConfirmDeleteAction passed beside the delete button label, and logs the tap.
 */
package app.listeners.fields;

import android.view.View;

import app.device.AlertDialogsKt;
import app.bulkedit2.Transaction;
import app.transactiondetail.TransactionDetailViewModel;
import app.model.field.AlertDialogUiModel;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

public final class DeleteExpenseClickListener implements View.OnClickListener {

    public final TransactionDetailActivity activity;

    public DeleteExpenseClickListener(final TransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // The title, button labels and message come from string resources, and the dialog is built
        // with the activity's branding resources and shown at once.
        AlertDialogsKt.buildAlertDialog(new androidx.appcompat.app.AlertDialog.Builder(activity), new AlertDialogUiModel(R.string.delete_expense_title,
                        R.string.delete_button, R.string.delete_expense_confirm, new ConfirmDeleteAction(activity),
                        R.string.delete_expense_cancel, null, null,
                        null,  false, 480)
                , activity.getBrandingResources()).show();
        // The tap is logged when the dialog opens, before any confirmation. This call passes true
        // as the second analytics argument, where the other handlers here pass false.
        TransactionDetailViewModel viewModel = activity.viewModel;
        Transaction transaction = viewModel.getWorkingTx();
        if (transaction != null) {
            viewModel.getAnalyticsProvider().trackEvent("Tap Delete Expense", viewModel.transactionAnalyticsParams(transaction, true));
        }
    }

}
