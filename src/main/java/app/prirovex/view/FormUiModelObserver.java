/*
 * Copies each FensaRixFormUiModel passed to a into the activity's form view. It wires the activity
 * in as the form's field listener and the activity's number keypad into the amount field. The
 * amount and merchant fields are rewritten only when they lack focus, so a value being edited
 * there is not replaced, while the date field is always rewritten. While the amount or merchant
 * content is set, that field's listener is detached and then reattached.
 */
package app.prirovex.view;

import kotlin.jvm.internal.Intrinsics;
import app.prirovex.model.FensaRixFormUiModel;
import app.dialog.date.FormFieldView;

import com.sylatix.smartdata.fensaRix.view.FensaRixActivity;
import com.sylatix.smartdata.fensaRix.view.FensaRixFormView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

import j.p.c0_2;

import java.util.Objects;

public final class FormUiModelObserver implements c0_2 {
    public final FensaRixActivity $activity;

    public FormUiModelObserver(FensaRixActivity fensaRixActivity) {
        this.$activity = fensaRixActivity;
    }

    @Override // j.p.c0_2
    public void a(Object o) {
        FensaRixFormUiModel fensaRixFormUiModel2 = (FensaRixFormUiModel) o;
        FensaRixFormView fensaRixFormView = this.$activity.getBinding().formView;
        Intrinsics.checkNotNullExpressionValue(fensaRixFormUiModel2, "formUiModel");
        FensaRixActivity fensaRixActivity = this.$activity;
        NumberKeypadView numberKeypadView = fensaRixActivity.getBinding().numberKeypadView;
        Intrinsics.checkNotNullExpressionValue(numberKeypadView, "binding.numberKeypadView");
        Objects.requireNonNull(fensaRixFormView);
        Intrinsics.checkNotNullParameter(fensaRixFormUiModel2, "uiModel");
        Intrinsics.checkNotNullParameter(fensaRixActivity, "formFieldListener");
        Intrinsics.checkNotNullParameter(numberKeypadView, "numberKeypadView");
        // The listener is set before any field is touched, because each field below reattaches
        // fensaRixFormView.listener after writing its content.
        fensaRixFormView.listener = fensaRixActivity;
        // Each call installs a new FormTouchListener, replacing the one the previous call set on
        // the container.
        fensaRixFormView.binding.container.setOnTouchListener(new FormTouchListener(fensaRixFormView, numberKeypadView));
        if (!fensaRixFormView.binding.amountField.hasFocus()) {
            // Detaching first means no listener is attached while setContent writes the model's
            // amount into the field.
            fensaRixFormView.binding.amountField.setListener(null);
            fensaRixFormView.binding.amountField.setContent(fensaRixFormUiModel2.amount);
            fensaRixFormView.binding.amountField.setKeypad(numberKeypadView);
            FormFieldView formFieldView4 = fensaRixFormView.binding.amountField;
            FormFieldView.FormFieldListener formFieldListener = fensaRixFormView.listener;
            if (formFieldListener != null) {
                formFieldView4.setListener(formFieldListener);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("formFieldListener");
                throw null;
            }
        }
        if (!fensaRixFormView.binding.merchantNameInput.hasFocus()) {
            fensaRixFormView.binding.merchantNameInput.setListener(null);
            // A null merchant is passed straight to setText.
            fensaRixFormView.binding.merchantNameInput.setText(fensaRixFormUiModel2.merchant);
            FormFieldView merchantField = fensaRixFormView.binding.merchantNameInput;
            FormFieldView.FormFieldListener formFieldListener2 = fensaRixFormView.listener;
            if (formFieldListener2 != null) {
                merchantField.setListener(formFieldListener2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("formFieldListener");
                throw null;
            }
        }
        // Unlike the other two fields, the date is set without a focus check and without first
        // detaching the listener.
        fensaRixFormView.binding.dateField.setDate(fensaRixFormUiModel2.date);
        FormFieldView formFieldView5 = fensaRixFormView.binding.dateField;
        FormFieldView.FormFieldListener formFieldListener3 = fensaRixFormView.listener;
        if (formFieldListener3 != null) {
            formFieldView5.setListener(formFieldListener3);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("formFieldListener");
            throw null;
        }
    }
}
