/*
 * On click, reads the user id field's text, passes it with the view model to lookupTellenix, and
 * then hides the keyboard.
 */
package app.tellenix.ui;

import android.view.View;

import app.util.AppUtilsKt;

import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final TellenixLookupActivity activity;

    @Override
    public final void onClick(View view) {
        TellenixLookupViewModel viewModel = activity.vm;
        // String.valueOf turns a null text into the string "null" instead of throwing.
        String userId = String.valueOf(activity.binding.getUserIdField().getText());
        // Look the user up in the view model's coroutine scope
        LookupTellenixContinuationKt.lookupTellenix(viewModel, userId);
        AppUtilsKt.hideKeyboard(activity);
    }

    public LoginClickListener(TellenixLookupActivity activity) {
        this.activity = activity;
    }
}
