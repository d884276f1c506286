/*
 * Click handler for a dropdown field: focuses the field, then reports the click with the field id
 * to its listener, if one is set.
 */
package app.dialog.date;

import android.view.View;

import com.sylatix.smartdata.view.field.DropdownFieldView;

public final class FieldClickListener implements View.OnClickListener {
    public final DropdownFieldView $fieldView;

    public FieldClickListener(DropdownFieldView dropdownFieldView) {
        this.$fieldView = dropdownFieldView;
    }

    @Override
    public final void onClick(View view) {
        // Focus is requested first so the field is already focused when the listener reacts.
        this.$fieldView.requestFocus();
        FormFieldView.FormFieldListener listener = this.$fieldView.getListener();
        if (listener != null) {
            DropdownFieldView dropdownFieldView = this.$fieldView;
            listener.onFieldClicked(dropdownFieldView, dropdownFieldView.getFieldId());
        }
    }
}
