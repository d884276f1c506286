/*
 * Completes the review request: when the Play review request succeeds, it launches the review flow
 * on the stored Activity and records the version.
 */
package app.review;

import android.app.Activity;


import com.google.android.play.core.review.ReviewInfo;

public final class ReviewSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<ReviewInfo> {
    public final ReviewPrompter prompter;
    public final Activity activity;

    @Override
    public void onSuccess(ReviewInfo reviewInfo) {
        this.prompter.reviewManager.launchReviewFlow(this.activity, reviewInfo);
        // Written right after the launch call whatever the user does; ReviewPrompter.checkVersion
        // later compares its major part with "1.7.0".
        this.prompter.store.setReviewedVersion("1.7.0");
    }

    public ReviewSuccessListener(ReviewPrompter reviewPrompter, Activity activity) {
        this.prompter = reviewPrompter;
        this.activity = activity;
    }
}
