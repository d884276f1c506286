/*
 * Hides the soft keyboard through the app's helper when the view it listens to loses focus;
 * gaining focus does nothing.
 */
package app.dialog.date;

import android.content.Context;
import android.view.View;

import app.util.AppUtilsKt;

import com.sylatix.smartdata.view.field.ClearFocusEditText;

import kotlin.jvm.internal.Intrinsics;

public final class HideKeyboardOnFocusLoss implements View.OnFocusChangeListener {
    public final ClearFocusEditText $editText;

    public HideKeyboardOnFocusLoss(ClearFocusEditText clearFocusEditText) {
        this.$editText = clearFocusEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (!z) {
            Context context = this.$editText.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullExpressionValue(view, "v");
            // The context comes from the wrapped edit text, while the view passed on is the one
            // that lost focus.
            AppUtilsKt.hideSoftInputDefault$default(context, view, false, 2);
        }
    }
}
