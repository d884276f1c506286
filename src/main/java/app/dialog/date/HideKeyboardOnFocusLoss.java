package app.dialog.date;

import android.content.Context;
import android.view.View;

import app.util.AppUtilsKt;

import com.sylatix.smartdata.view.field.ClearFocusEditText;

import k.z.c.i;

/**
 * Hides the soft keyboard whenever the edit text loses focus.
 */
public final class HideKeyboardOnFocusLoss implements View.OnFocusChangeListener {
    public final ClearFocusEditText $editText;

    public HideKeyboardOnFocusLoss(ClearFocusEditText clearFocusEditText) {
        this.$editText = clearFocusEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Only focus loss acts here; gaining focus does nothing.
        if (!z) {
            Context context = this.$editText.getContext();
            i.d(context, "context");
            i.d(view, "v");
            AppUtilsKt.hideSoftInputDefault$default(context, view, false, 2);
        }
    }
}
