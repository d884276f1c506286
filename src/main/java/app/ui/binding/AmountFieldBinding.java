package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylatix.smartdata.view.field.AmountFieldView;
import com.sylatix.smartdata.view.field.DropdownFieldView;

/**
 * Amount input row with a label, an amount field and an optional currency dropdown.
 */
public final class AmountFieldBinding {
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final AmountFieldView b;

  /**
   * Nullable, so readers of c must handle a layout without the currency field.
   */
  @Nullable
  public final DropdownFieldView c;

  @NonNull
  public final TextView d;

  public AmountFieldBinding(@NonNull LinearLayout rootView, @NonNull AmountFieldView amountField,
      @Nullable DropdownFieldView currencyField, @NonNull TextView label) {
    this.a = rootView;
    this.b = amountField;
    this.c = currencyField;
    this.d = label;
  }

}
