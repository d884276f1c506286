/*
 * Sits between a row's tap and the dialog's own listener. It passes the selection on unchanged
 * when a listener is set, then closes the dialog.
 */
package app.fieldvalues;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardingFieldCallback implements FieldValuesDialog.Listener {
  public final FieldValuesDialog host;

  @Override
  public void onValuesSelected(String fieldId, String valueId, String value, String description) {
    // fieldId must be non-null, which is why the row click handler substitutes an empty string.
    Intrinsics.checkNotNullParameter(fieldId, "fieldId");
    FieldValuesDialog.Listener listener = this.host.listener;
    if (listener != null) {
      listener.onValuesSelected(fieldId, valueId, value, description);
    }
    // Runs whether or not a listener exists, so a tap always closes the dialog.
    this.host.dismissDialog(false, false);
  }

  public ForwardingFieldCallback(FieldValuesDialog fieldValuesDialog) {
    this.host = fieldValuesDialog;
  }
}
