/*
 * Shared contract for the amount and numeric views, so the keypad dialog can drive either through
 * one type.
 */
package app.ui.keypad;

import app.dialog.date.FormFieldView;

import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

public interface KeypadInputField {
    boolean isNegative();
    boolean isSignEnabled();

    <K extends KeypadInputField> void setContentOnField(K field);
    void setKeypad(NumberKeypadView keypadView);

    FormFieldView getView();
}
