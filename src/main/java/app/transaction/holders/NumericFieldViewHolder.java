/*
 * Binds a numeric input row of a form list to a NumericFieldView that takes its input from a
 * shared NumberKeypadView. The constructor gives the field the form listener. `bind` attaches the
 * keypad, writes the model's content only while the field lacks focus (with the listener
 * detached), and then sets the required flag and whether input is enabled.
 */
package app.transaction.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.date.FormFieldView.FormFieldListener;
import app.transaction.detail.ui.ObroNixNumericFieldUiModel;
import app.ui.binding.NumericFieldBinding;

import com.sylatix.smartdata.view.field.NumericFieldView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

import kotlin.jvm.internal.Intrinsics;

public final class NumericFieldViewHolder extends RecyclerView.ViewHolder {
    public final static int viewType = 0;
    public final FormFieldListener listener;
    public final NumberKeypadView keypad;
    public final NumericFieldView numericField;

    public NumericFieldViewHolder(NumericFieldBinding binding, FormFieldListener listener, NumberKeypadView keypad) {
        super(binding.root);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(keypad, "keypadView");
        this.listener = listener;
        this.keypad = keypad;
        NumericFieldView numericFieldView = binding.numericFieldView;
        Intrinsics.checkNotNullExpressionValue(numericFieldView, "binding.numericFieldView");
        this.numericField = numericFieldView;
        numericField.setListener(listener);
    }

    public final void bind(ObroNixNumericFieldUiModel uiModel, boolean enabled) {
        Intrinsics.checkNotNullParameter(uiModel, "uiModel");
        // The keypad is attached on every bind, not only in the constructor, so a reused holder
        // always points at this holder's keypad.
        numericField.setKeypad(this.keypad);
        // Content is left alone while the field has focus, so values the user is entering on the
        // keypad are not overwritten by a rebind.
        if (!numericField.hasFocus()) {
            numericField.setListener(null);
            numericField.setContent(uiModel);
            numericField.setListener(this.listener);
        }

        numericField.setRequired(uiModel.required);
        // The required flag and input state are applied on every bind, whether or not the content
        // was written.
        numericField.setInputEnabled(enabled);
    }
}
