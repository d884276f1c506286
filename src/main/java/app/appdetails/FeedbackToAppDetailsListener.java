/*
 * Opens the app details screen from the feedback screen: a click starts AppDetailsActivity through
 * an explicit intent that uses the feedback activity as its context.
 */
package app.appdetails;

import android.content.Intent;
import android.view.View;

import com.sylatix.smartdata.feedback.view.AppDetailsActivity;
import com.sylatix.smartdata.feedback.view.FeedbackActivity;

public final class FeedbackToAppDetailsListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackToAppDetailsListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, AppDetailsActivity.class));
    }
}
