/*
 * Binds a list row's description field to a SplitDetailView. The constructor finds the field in
 * the row view and attaches a listener that forwards each typed value to the view's showTaxError.
 * It also sets the keyboard action to Done.
 */
package app.split.view;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.date.FormFieldView;
import app.splitdetail.fields.SplitDetailView;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.view.field.AlphanumericFieldView;

import org.threeten.bp.LocalDate;

/** Displays the description field for a single split transaction. */
public final class SplitDescriptionViewHolder extends RecyclerView.ViewHolder {

    public final SplitDetailView onSplitUpdatedListener;
    public final AlphanumericFieldView descriptionField;
    public final FormFieldView.FormFieldListener fieldListener;

    public SplitDescriptionViewHolder(View itemView, SplitDetailView onSplitUpdatedListener) {
        super(itemView);
        this.onSplitUpdatedListener = onSplitUpdatedListener;
        // findViewById returns null when the layout lacks split_description_field, and the
        // setListener call below then throws NullPointerException.
        descriptionField = (AlphanumericFieldView) itemView.findViewById(R.id.split_description_field);
        fieldListener = new FormFieldView.FormFieldListener() {
            @Override
            public void onValueChanged(FormFieldView fieldView, String fieldId, String value) {
                // Only value changes are forwarded; the other three callbacks do nothing.
                SplitDescriptionViewHolder.this.onSplitUpdatedListener.showTaxError(value);
            }

            @Override
            public void onFieldChanged(FormFieldView fieldView) {
            }

            @Override
            public void onFieldClicked(FormFieldView fieldView, String fieldId) {
            }

            @Override
            public void onDateSelected(FormFieldView fieldView, String fieldId, LocalDate date) {
            }
        };
        descriptionField.setListener(fieldListener);
        // IME_ACTION_DONE makes the soft keyboard's action key read Done rather than moving to
        // another field.
        descriptionField.setImeOption(EditorInfo.IME_ACTION_DONE);
    }
}
