package app.ui.binding;

import android.view.View;

import com.sylatix.smartdata.view.field.AlphanumericFieldView;
import com.sylatix.smartdata.view.field.AmountFieldView;
import com.sylatix.smartdata.view.field.DateFieldView;

public final class FieldGroupBinding {
  public final View rootView;

  public final AlphanumericFieldView alphanumField;

  public final AmountFieldView amountField;

  public final DateFieldView dateField;

  /**
   * The constructor order (amount, date, alphanumeric) differs from the field order. Each
   * parameter has its own type, so a misordered call fails to compile.
   */
  public FieldGroupBinding(View rootView, AmountFieldView amountField,
      DateFieldView dateField, AlphanumericFieldView alphanumField) {
    this.rootView = rootView;
    this.alphanumField = alphanumField;
    this.amountField = amountField;
    this.dateField = dateField;
  }
}
