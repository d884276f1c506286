/*
 * Click handler that closes the soft keyboard and, if it is shown, the number keypad. It then
 * always asks the activity to confirm discarding.
 */
package app.listeners.fields;

import android.view.View;

import app.util.AppUtilsKt;

import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

public final class NumberKeypadToggleListener implements View.OnClickListener {

    public final TransactionDetailActivity activity;


    public NumberKeypadToggleListener(final TransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtilsKt.hideKeyboard(activity);
        View keypadView = activity.binding.numberKeypadView;
        // Visibility 0 is View.VISIBLE, so the keypad is hidden only while it is showing.
        if (keypadView.getVisibility() == 0) {
            boolean keypadVisible = true;
            if (keypadVisible) {
                activity.binding.numberKeypadView.hide();
            }
        }
        // This runs whether or not the keypad was open.
        activity.confirmDiscard();
    }
}
