/*
 * Closes the app details screen when the bound view is clicked, by handing the click to the
 * activity's back handling.
 */
package app.appdetails;

import android.view.View;

import com.sylatix.smartdata.feedback.view.AppDetailsActivity;

public final class AppDetailsBackListener implements View.OnClickListener {
    public final AppDetailsActivity activity;

    public AppDetailsBackListener(AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
