/*
 * Reports a result for the host dialog's field with no value chosen, sending only the field id
 * with null valueId, value and description. It then closes the dialog.
 */
package app.fieldvalues;

import android.view.View;

import app.obronix.field.ObroNixField;

public final class SubmitClickListener implements View.OnClickListener {
  public final ObroNixField field;
  public final FieldValuesDialog host;

  @Override
  public final void onClick(View view) {
    FieldValuesDialog.Listener listener = this.host.listener;
    if (listener != null) {
      listener.onValuesSelected(this.field.getId(), (String) null, (String) null, (String) null);
    }
    // Runs even when no listener is set, so the click always closes the dialog.
    this.host.dismissDialog(false, false);
  }

  public SubmitClickListener(FieldValuesDialog fieldValuesDialog, ObroNixField obroNixField) {
    this.host = fieldValuesDialog;
    this.field = obroNixField;
  }
}
