/*
 * Binds a form with amount, date and merchant fields by inflating it straight into a
 * caller-supplied parent. Views are found through the parent after attachment, and
 * getMerchantField exposes the merchant input.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.sylatix.smartdata.R;

import android.view.View;

import com.sylatix.smartdata.view.field.AlphanumericFieldView;
import com.sylatix.smartdata.view.field.AmountFieldView;
import com.sylatix.smartdata.view.field.DateFieldView;

public final class FieldGroupBinding {
  public final View container;

  public final AlphanumericFieldView merchantNameInput;

  public final AmountFieldView amountField;

  public final DateFieldView dateField;

  /**
   * Constructor order differs from field order: the alphanumeric field comes last and is stored as
   * merchantNameInput.
   */
  public FieldGroupBinding(View rootView, AmountFieldView amountField,
      DateFieldView dateField, AlphanumericFieldView alphanumField) {
    this.container = rootView;
    this.merchantNameInput = alphanumField;
    this.amountField = amountField;
    this.dateField = dateField;
  }

  public AlphanumericFieldView getMerchantField() {
    return merchantNameInput;
  }

  /** Inflates view_fensa_rix_form into the parent, which becomes the root. */
  public static FieldGroupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.view_fensa_rix_form, parent, true);
    // Lookups go through the parent, not the inflated root, and are not null-checked, so a missing
    // id leaves a null field.
    return new FieldGroupBinding(parent.findViewById(R.id.form_container), parent.findViewById(R.id.amount_field),
        parent.findViewById(R.id.date_field), parent.findViewById(R.id.merchant_field));
  }
}
