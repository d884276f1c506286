/*
 * Hides the keyboard for the user id field as soon as the field loses focus, passing false as
 * hideKeyboard's third argument. Gaining focus does nothing.
 */
package app.tellenix.ui;

import android.view.View;

import app.util.AppUtilsKt;

import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity;

public final class UserIdFocusListener implements View.OnFocusChangeListener {
    public final TellenixLookupActivity activity;

    public UserIdFocusListener(TellenixLookupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View userIdField, boolean hasFocus) {
        if (!hasFocus) {
            AppUtilsKt.hideKeyboard(activity, userIdField, false);
        }
    }
}
