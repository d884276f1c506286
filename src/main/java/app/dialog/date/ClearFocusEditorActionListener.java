/*
 * Editor action listener that removes focus from the wrapped edit text when the keyboard's done
 * key is pressed.
 */
package app.dialog.date;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sylatix.smartdata.view.field.ClearFocusEditText;

public final class ClearFocusEditorActionListener implements TextView.OnEditorActionListener {
    public final ClearFocusEditText $editText;

    public ClearFocusEditorActionListener(ClearFocusEditText clearFocusEditText) {
        this.$editText = clearFocusEditText;
    }

    // Clears focus when the "done" IME action is triggered.
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE; returning false lets the platform still run its default
        // handling for the action.
        if (i == 6) {
            this.$editText.clearFocus();
        }
        return false;
    }
}
