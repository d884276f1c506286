/*
 * Click handler that sends a view click to the licenses activity's back-press handling, so the
 * clicked view acts like the back key.
 */
package app.licenses.ui;

import android.view.View;

import com.sylatix.smartdata.licenses.LicensesActivity;

public final class BackClickListener implements View.OnClickListener {
  public final LicensesActivity activity;

    public BackClickListener(LicensesActivity licensesActivity) {
        activity = licensesActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
