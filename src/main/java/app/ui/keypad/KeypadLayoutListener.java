/*
 * On every global layout pass, shifts the keypad down by its own height; a keypad 300 px tall gets
 * translationY 300.
 */
package app.ui.keypad;

import android.view.ViewTreeObserver;

import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

public final class KeypadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NumberKeypadView keypad;

    public KeypadLayoutListener(NumberKeypadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public final void onGlobalLayout() {
        keypad.setTranslationY(keypad.getHeight());
    }
}
