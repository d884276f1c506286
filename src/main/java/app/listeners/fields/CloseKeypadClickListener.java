/*
 * Click handler that dismisses the soft keyboard and the number keypad, then asks the detail
 * screen's view model to save.
 */
package app.listeners.fields;

import android.view.View;

import app.util.AppUtilsKt;

import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

public final class CloseKeypadClickListener implements View.OnClickListener {


    public final TransactionDetailActivity activity;

    public CloseKeypadClickListener(final TransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both inputs are closed before the save request is made.
        AppUtilsKt.hideKeyboard(activity);
        activity.binding.numberKeypadView.hide();
        activity.viewModel.onSaveButtonPressed();
    }
}
