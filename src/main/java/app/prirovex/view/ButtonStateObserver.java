/*
 * Pushes each ButtonState handed to a into the activity's loading button. When that state is
 * ANIMATING, it also hides the number keypad if the keypad is showing.
 */
package app.prirovex.view;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.dialog.ButtonState;

import com.sylatix.smartdata.fensaRix.view.FensaRixActivity;

import j.p.c0_2;

public final class ButtonStateObserver implements c0_2 {
    public final FensaRixActivity $activity;

    public ButtonStateObserver(FensaRixActivity fensaRixActivity) {
        this.$activity = fensaRixActivity;
    }

    @Override // j.p.c0_2
    public void a(Object o) {
        ButtonState buttonState2 = (ButtonState) o;
        FensaRixActivity fensaRixActivity = this.$activity;
        // A null state fails here, before the button is touched.
        Intrinsics.checkNotNullExpressionValue(buttonState2, "buttonState");
        int i = FensaRixActivity.DEFAULT_VALUE;
        fensaRixActivity.getBinding().buttonLoading.setButtonState(buttonState2);
        if (buttonState2 == ButtonState.ANIMATING) {
            View numberKeypadView = fensaRixActivity.getBinding().numberKeypadView;
            Intrinsics.checkNotNullExpressionValue(numberKeypadView, "binding.numberKeypadView");
            // hide runs only while getVisibility() returns 0. Any other visibility value leaves
            // the keypad untouched.
            if (numberKeypadView.getVisibility() == 0) {
                fensaRixActivity.getBinding().numberKeypadView.hide();
            }
        }
    }
}
