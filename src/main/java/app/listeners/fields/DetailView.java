package app.listeners.fields;

import app.main.core.fieldvalues.dialog.FieldValuesDialogListener;
import ui.taxrate.TaxRateSelectionListener;
import app.transactiondetail.ReceiptListener;
import app.dialog.date.FormFieldListener;

// Combines every callback the transaction detail screen handles.
public interface DetailView extends FormFieldListener,
        FieldValuesDialogListener, TaxRateSelectionListener, ReceiptListener,
        OptionSelectListener, Refreshable, Retryable {
}
