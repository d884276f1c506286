/*
 * Binds one free-text row of a form list to an AlphanumericFieldView. The constructor hands the
 * shared form listener to the field. `bind` copies the row's id, hint, error, length limit, text,
 * IME option and required flag from the UI model, then sets whether the field can be focused. Text
 * is written only while the field lacks focus, and the listener is detached around that write so
 * the change made by code is not reported back as user input.
 */
package app.transaction.holders;

import kotlin.text.StringsKt;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.date.FormFieldView.FormFieldListener;
import app.dialog.date.FormFieldView;
import app.transaction.detail.ui.ObroNixTextFieldUiModel;
import app.ui.binding.AlphanumericFieldBinding;

import com.sylatix.smartdata.view.field.AlphanumericFieldView;

import kotlin.jvm.internal.Intrinsics;

public final class AlphanumericFieldViewHolder extends RecyclerView.ViewHolder {
    public final static int viewType = 0;
    public final FormFieldListener listener;
    public final AlphanumericFieldView alphanumericField;

    public AlphanumericFieldViewHolder(AlphanumericFieldBinding binding, FormFieldListener listener) {
        super(binding.root);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.listener = listener;
        AlphanumericFieldView alphanumericFieldView = binding.alphanumericFieldView;
        Intrinsics.checkNotNullExpressionValue(alphanumericFieldView, "binding.alphanumericFieldView");
        this.alphanumericField = alphanumericFieldView;
        alphanumericField.setListener(listener);
    }

    public final void bind(ObroNixTextFieldUiModel uiModel, boolean enabled) {
        Intrinsics.checkNotNullParameter(uiModel, "uiModel");
        alphanumericField.setFieldId(uiModel.fieldId);
        alphanumericField.setHint(uiModel.fieldName);
        String errorMessage = uiModel.errorMessage;
        // `hasError` is true only for a non-null message with at least one non-whitespace
        // character, so null, "" and "   " all count as no error.
        boolean hasError = !(errorMessage == null || StringsKt.isBlank(errorMessage));
        alphanumericField.setError(uiModel.errorMessage);
        // The second argument is the inverse of `hasError`; for example, an error of "Required"
        // passes false here.
        alphanumericField.applyMaxLength(uiModel.maxLength, !hasError);

        // A focused field keeps the user's in-progress text, so a rebind during typing does not
        // overwrite it or move the cursor.
        if (!alphanumericField.hasFocus()) {
            // The listener is removed so `setText` is not reported as an edit, then put back so
            // later typing is reported again.
            alphanumericField.setListener(null);
            alphanumericField.setText(uiModel.fieldText);
            alphanumericField.setListener(listener);
        }

        // The row marked as the last IME field gets option 6, and every other row gets 0.
        alphanumericField.setImeOption(uiModel.lastImeField ? 6 : 0);
        alphanumericField.setRequired(uiModel.required);
        FormFieldView formFieldView = alphanumericField;
        // When `enabled` is false, the inner edit text can take focus neither by key navigation
        // nor by touch, so it cannot be edited.
        formFieldView.inputEditText.setFocusable(enabled);
        formFieldView.inputEditText.setFocusableInTouchMode(enabled);
    }
}
