/*
 * Holds direct references to the views of an amount row: a root LinearLayout, an amount field, an
 * optional dropdown and a text label. The constructor only stores its four arguments, and nothing
 * here inflates or looks up views.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylatix.smartdata.view.field.AmountFieldView;
import com.sylatix.smartdata.view.field.DropdownFieldView;

public final class AmountFieldBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AmountFieldView taxAmountFieldView;

  /**
   * Nullable, so readers of taxRateDropdownView must handle a layout without the currency field.
   */
  @Nullable
  public final DropdownFieldView taxRateDropdownView;

  @NonNull
  public final TextView taxSubtotalTextView;

  /**
   * Arguments map one to one onto the fields in declaration order, and currencyField is the only
   * one allowed to be null.
   */
  public AmountFieldBinding(@NonNull LinearLayout rootView, @NonNull AmountFieldView amountField,
      @Nullable DropdownFieldView currencyField, @NonNull TextView label) {
    this.root = rootView;
    this.taxAmountFieldView = amountField;
    this.taxRateDropdownView = currencyField;
    this.taxSubtotalTextView = label;
  }

}
