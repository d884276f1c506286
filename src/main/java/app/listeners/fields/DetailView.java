package app.listeners.fields;

import app.fieldvalues.FieldValuesDialog;
import ui.taxrate.TaxRateSelectionListener;
import app.transactiondetail.ReceiptListener;
import app.dialog.date.FormFieldView.FormFieldListener;

// Combines every callback the transaction detail screen handles.
public interface DetailView extends FormFieldListener,
        FieldValuesDialog.Listener, TaxRateSelectionListener, ReceiptListener,
        OptionSelectListener, Refreshable, Retryable {
}
