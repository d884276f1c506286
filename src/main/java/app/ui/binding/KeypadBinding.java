/*
 * Groups a keypad screen's root, submit button, amount and numeric fields and number keypad, with
 * no lookup or inflation here.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.view.field.AmountFieldView;
import com.sylatix.smartdata.view.field.NumericFieldView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

public final class KeypadBinding {
  public final ConstraintLayout root;

  public final Button submitButton;

  public final AmountFieldView amountField;

  public final NumericFieldView numericField;

  public final NumberKeypadView keypad;

  /**
   * Arguments keep their names and order in the fields; nothing is validated, so null views pass
   * straight through.
   */
  public KeypadBinding(ConstraintLayout root, Button submitButton,
      AmountFieldView amountField, NumericFieldView numericField,
      NumberKeypadView keypad) {
    this.root = root;
    this.submitButton = submitButton;
    this.amountField = amountField;
    this.numericField = numericField;
    this.keypad = keypad;
  }
}
