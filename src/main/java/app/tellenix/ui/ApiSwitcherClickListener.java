/*
 * On click, shows an EnvironmentSwitcherDialog with dev environments turned off through its
 * arguments bundle, tagged api_switcher_dialog in the activity's support fragment manager.
 */
package app.tellenix.ui;

import android.os.Bundle;
import android.view.View;

import app.environment2.EnvironmentSwitcherDialog;

import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity;

public final class ApiSwitcherClickListener implements View.OnClickListener {
    public final TellenixLookupActivity activity;

    @Override
    public final void onClick(View view) {
        EnvironmentSwitcherDialog dialog = new EnvironmentSwitcherDialog();
        Bundle arguments = new Bundle();
        // DevSwitcherTapListener opens the same dialog under the same tag with this flag set to
        // true.
        arguments.putBoolean("args_show_dev_environments", false);
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "api_switcher_dialog");
    }

    public ApiSwitcherClickListener(TellenixLookupActivity activity) {
        this.activity = activity;
    }
}
