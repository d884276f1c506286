/*
 * Closes the host FieldValuesDialog when clicked, without reporting any selection to the dialog's
 * listener.
 */
package app.fieldvalues;

import android.view.View;

public final class CollapseClickListener implements View.OnClickListener {
  public final FieldValuesDialog host;

  @Override
  public final void onClick(View view) {
    this.host.dismissDialog(false, false);
  }

  public CollapseClickListener(FieldValuesDialog fieldValuesDialog) {
    this.host = fieldValuesDialog;
  }
}
