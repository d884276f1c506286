/*
 * Handles a touch on the form container: it requests focus for the form view, hides the soft
 * keyboard for the touched view and hides the number keypad. It returns false so the touch is not
 * consumed.
 */
package app.prirovex.view;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.sylatix.smartdata.fensaRix.view.FensaRixFormView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

public final class FormTouchListener implements View.OnTouchListener {
    public final FensaRixFormView $formView;
    public final NumberKeypadView $keypad;

    public FormTouchListener(FensaRixFormView fensaRixFormView, NumberKeypadView numberKeypadView) {
        this.$formView = fensaRixFormView;
        this.$keypad = numberKeypadView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FensaRixFormView fensaRixFormView = this.$formView;
        Intrinsics.checkNotNullExpressionValue(view, "v");
        NumberKeypadView numberKeypadView = this.$keypad;
        int i = FensaRixFormView.DEFAULT_VALUE;
        fensaRixFormView.requestFocus();
        Context context = fensaRixFormView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The touched view v is passed to hideKeyboard along with the form's context. A null v has
        // already failed the check above.
        app.util.AppUtilsKt.hideKeyboard(context, view, true);
        numberKeypadView.hide();
        return false;
    }
}
