/*
 * Handles a click by passing it to the feedback activity's back handling, so the clicked view acts
 * like the system Back key.
 */
package app.appdetails;

import android.view.View;

import com.sylatix.smartdata.feedback.view.FeedbackActivity;

public final class FeedbackBackListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
