/*
 * Binds a dropdown row of a form list to a DropdownFieldView. The constructor gives the field the
 * shared form listener. `bind` copies id, hint, error, display text and required flag from the UI
 * model, and uses `enable` to set whether the field responds to clicks. Unlike the free-text
 * holder, it replaces the displayed text on every bind, focused or not.
 */
package app.transaction.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.date.FormFieldView.FormFieldListener;
import app.transaction.detail.ui.ObroNixDisplayFieldUiModel;
import app.ui.binding.DropdownFieldBinding;

import com.sylatix.smartdata.view.field.DropdownFieldView;

import kotlin.jvm.internal.Intrinsics;

public final class DropdownFieldViewHolder extends RecyclerView.ViewHolder {
    public final static int viewType = 0;
    public final FormFieldListener listener;
    public final DropdownFieldView dropdownField;

    public DropdownFieldViewHolder(DropdownFieldBinding binding, FormFieldListener listener) {
        super(binding.root);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.listener = listener;
        DropdownFieldView dropdownFieldView = binding.dropdownFieldView;
        Intrinsics.checkNotNullExpressionValue(dropdownFieldView, "binding.dropdownFieldView");
        this.dropdownField = dropdownFieldView;
        dropdownField.setListener(listener);
    }

    public final void bind(ObroNixDisplayFieldUiModel uiModel, boolean enable) {
        Intrinsics.checkNotNullParameter(uiModel, "uiModel");
        dropdownField.setFieldId(uiModel.fieldId);
        dropdownField.setHint(uiModel.fieldName);
        dropdownField.setError(uiModel.selectedValue);
        // The listener is detached while the display text is written so the update is not reported
        // as a user selection, then it is reattached.
        dropdownField.setListener(null);
        dropdownField.setText(uiModel.displayText);
        dropdownField.setListener(listener);
        dropdownField.setRequired(uiModel.required);
        // When `enable` is false the field stops reacting to clicks; the other bound values still
        // show.
        dropdownField.setClickEnabled(enable);
    }
}
