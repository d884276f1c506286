/*
 * Display callbacks for the split detail page covering amount and tax errors, percent mode, amount
 * caption and total amount, plus FormFieldListener's methods.
 */
package app.splitdetail.fields;

import app.dialog.date.FormFieldView;

/**
 * Interface for the Split detail page.
 */
public interface SplitDetailView extends FormFieldView.FormFieldListener {
    void showAmountError(String error);
    void setPercentMode(boolean percentMode);
    void showTaxError(String error);
    void showAmountCaption(String caption);
    void showTotalAmount(String totalAmount);
}
