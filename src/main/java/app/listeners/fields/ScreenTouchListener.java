/*
 * Touch listener that hides the soft keyboard whenever its view is touched.
 */
package app.listeners.fields;

import android.view.MotionEvent;
import app.util.AppUtilsKt;
import android.view.View;

import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

public final class ScreenTouchListener implements View.OnTouchListener {


    public final TransactionDetailActivity activity;

    public ScreenTouchListener(final TransactionDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AppUtilsKt.hideKeyboard(activity);
        // Returning false leaves the event unconsumed, so the view's own click and scroll handling
        // still runs.
        return false;
    }
}
