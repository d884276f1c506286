package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.view.field.AmountFieldView;
import com.sylatix.smartdata.view.field.NumericFieldView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

/**
 * Holds a keypad layout's views. The fields are final and set only here, so a re-inflated layout
 * needs a new instance.
 */
public final class KeypadBinding {
  public final ConstraintLayout rootView;

  public final Button amountButton;

  public final AmountFieldView keypadAmount;

  public final NumericFieldView keypadNumber;

  public final NumberKeypadView keypadPad;

  public KeypadBinding(ConstraintLayout rootView, Button amountButton,
      AmountFieldView keypadAmount, NumericFieldView keypadNumber,
      NumberKeypadView keypadPad) {
    this.rootView = rootView;
    this.amountButton = amountButton;
    this.keypadAmount = keypadAmount;
    this.keypadNumber = keypadNumber;
    this.keypadPad = keypadPad;
  }
}
