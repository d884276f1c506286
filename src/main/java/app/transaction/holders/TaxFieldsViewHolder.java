/*
 * Holds a tax row with an amount field, a rate dropdown and a subtotal text, and wires it up once
 * at construction. Each view reference is cached after a non-null check. The amount field and the
 * dropdown get fixed field ids and the same form listener, and the amount field gets IME option 6.
 * The keypad and string resources are kept as fields, and the holder has no `bind` of its own.
 */
package app.transaction.holders;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.date.FormFieldView.FormFieldListener;
import app.format.StringResources;
import app.ui.binding.AmountFieldBinding;

import com.sylatix.smartdata.view.field.AmountFieldView;
import com.sylatix.smartdata.view.field.DropdownFieldView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

import kotlin.jvm.internal.Intrinsics;

public final class TaxFieldsViewHolder extends RecyclerView.ViewHolder {
    public final NumberKeypadView numberKeypad;
    public final app.format.StringResources stringResources;
    public final FormFieldListener listener;
    public final LinearLayout taxRow;
    public final AmountFieldView taxAmountField;
    public final DropdownFieldView taxRateDropdown;
    public final TextView taxSubtotal;

    public TaxFieldsViewHolder(AmountFieldBinding binding, NumberKeypadView numberKeypadView, StringResources stringResources, FormFieldListener listener) {
        super(binding.root);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(numberKeypadView, "numberKeypadView");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        this.numberKeypad = numberKeypadView;
        this.stringResources = stringResources;
        this.listener = listener;

        LinearLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // `taxRow` is the binding's root view, which is also this holder's item view.
        this.taxRow = root;
        AmountFieldView taxAmountFieldView = binding.taxAmountFieldView;
        Intrinsics.checkNotNullExpressionValue(taxAmountFieldView, "binding.taxAmountFieldView");
        this.taxAmountField = taxAmountFieldView;
        DropdownFieldView taxRateDropdownView = binding.taxRateDropdownView;
        Intrinsics.checkNotNullExpressionValue(taxRateDropdownView, "binding.taxRateDropdownView");
        this.taxRateDropdown = taxRateDropdownView;
        TextView taxSubtotalTextView = binding.taxSubtotalTextView;
        Intrinsics.checkNotNullExpressionValue(taxSubtotalTextView, "binding.taxSubtotalTextView");
        this.taxSubtotal = taxSubtotalTextView;
        // These ids are fixed rather than taken from a model, so every tax row reports the same
        // two ids to the listener.
        this.taxAmountField.setFieldId("tax_field");
        this.taxRateDropdown.setFieldId("tax_rate_dropdown");
        // The IME option is set once here and is not changed later by this class.
        this.taxAmountField.setImeOption(6);
        // Both fields report to the same listener, which is not null-checked and may be null.
        this.taxAmountField.setListener(listener);
        this.taxRateDropdown.setListener(listener);
    }
}
