/*
 * On every text change, passes whether the user id text is non-empty to the view model's
 * canContinue; the before and after callbacks do nothing.
 */
package app.tellenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity;

public final class UserIdTextWatcher implements TextWatcher {
    public final TellenixLookupActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = String.valueOf(s);
        // Deleting the last character gives length 0 and passes false; typing one character passes
        // true.
        activity.vm.canContinue.k(text.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {}

    public UserIdTextWatcher(TellenixLookupActivity activity) {
        this.activity = activity;
    }
}
