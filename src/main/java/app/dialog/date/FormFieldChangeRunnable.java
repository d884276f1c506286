/*
 * Runnable wrapper around notifyValueChanged, posted by FormFieldView's focus listener to report a
 * value later.
 */
package app.dialog.date;

public final class FormFieldChangeRunnable implements Runnable {
    public final FormFieldView $field;

    public FormFieldChangeRunnable(FormFieldView formFieldView) {
        this.$field = formFieldView;
    }

    @Override
    public final void run() {
        FormFieldView.notifyValueChanged(this.$field);
    }
}
