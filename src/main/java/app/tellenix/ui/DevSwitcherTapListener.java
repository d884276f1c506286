/*
 * Counts quick clicks using a timestamp and a counter stored on the activity. Once enough clicks
 * come close together, it shows EnvironmentSwitcherDialog with dev environments included and
 * resets the counter.
 */
package app.tellenix.ui;

import android.os.Bundle;
import android.view.View;

import app.environment2.EnvironmentSwitcherDialog;

import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity;

public final class DevSwitcherTapListener implements View.OnClickListener {
    public final TellenixLookupActivity activity;

    @Override
    public final void onClick(View view) {
        // Five taps, each within two seconds of the last, open the switcher with dev environments
        long now = System.currentTimeMillis();
        // A gap over two seconds restarts the count at 1. Taps at 0, 1.5, 3, 4 and 5.5 s reach 5
        // on the last tap.
        if (now - activity.startTime > 2000L) {
            activity.retryCount = 1;
        } else {
            activity.retryCount++;
        }
        // startTime holds the latest tap, not the first, so the two-second window slides forward
        // with each tap.
        activity.startTime = System.currentTimeMillis();
        if (activity.retryCount >= 5) {
            EnvironmentSwitcherDialog dialog = new EnvironmentSwitcherDialog();
            Bundle arguments = new Bundle();
            arguments.putBoolean("args_show_dev_environments", true);
            dialog.setArguments(arguments);
            dialog.show(activity.getSupportFragmentManager(), "api_switcher_dialog");
            // After a reset to 0, the next tap counts as 1 whether quick or slow, so five more
            // taps are needed.
            activity.retryCount = 0;
        }
    }

    public DevSwitcherTapListener(TellenixLookupActivity activity) {
        this.activity = activity;
    }
}
