/*
 * Bridges the date picker dialog to a DateFieldView: stores the chosen date on the field, then
 * reports it to the field's listener with the field id.
 */
package app.dialog.date;

import com.sylatix.smartdata.view.field.DateFieldView;

public final class DateFieldChangeListener implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    public final DateFieldView $dateField;

    public DateFieldChangeListener(DateFieldView dateFieldView) {
        this.$dateField = dateFieldView;
    }

    // The picker's month is zero-based, hence the +1.
    @Override
    public final void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog gVar, int i, int i2, int i3) {
        org.threeten.bp.LocalDate date = org.threeten.bp.LocalDate.of(i, i2 + 1, i3);
        // The date is stored before the listener runs, so a listener that reads the field sees the
        // new value; date fields skip the text-watcher path, so this is how they report.
        this.$dateField.setDate(date);
        FormFieldView.FormFieldListener listener = this.$dateField.getListener();
        if (listener != null) {
            DateFieldView dateFieldView = this.$dateField;
            listener.onDateSelected(dateFieldView, dateFieldView.getFieldId(), date);
        }
    }
}
