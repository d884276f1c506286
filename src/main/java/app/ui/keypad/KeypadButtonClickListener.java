/*
 * Handles a tap on the keypad's sign button: triggers the helper's vibration, announces the sign
 * read from associatedTransactionPositive, then calls onSignChanged on every registered listener.
 */
package app.ui.keypad;

import com.sylatix.smartdata.R;
import android.content.Context;
import android.view.View;

import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

public final class KeypadButtonClickListener implements View.OnClickListener {
    public final NumberKeypadView keypad;
    public final Context context;

    public KeypadButtonClickListener(NumberKeypadView keypad, Context context) {
        this.keypad = keypad;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        keypad.helper.vibrateIfNotSilent();

        // The flag is read before any listener runs, so the announcement reflects the state at tap
        // time.
        int announcementRes = keypad.associatedTransactionPositive ? R.string.keypad_sign_now_positive : R.string.keypad_sign_now_negative;
        keypad.signButton.announceForAccessibility(context.getString(announcementRes));

        for (KeypadListener listener : keypad.listeners) {
            listener.onSignChanged();
        }
    }
}
