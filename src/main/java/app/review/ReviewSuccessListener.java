package app.review;

import android.app.Activity;
import android.content.Intent;

import b.f.a.b.a.h.k_2;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewSuccessListener implements b.f.a.b.a.h.b_2 {
    public final ReviewPrompter prompter;
    public final Activity activity;

    @Override
    public void a(Object obj) {
        ReviewInfo reviewInfo = (ReviewInfo) obj;
        b.f.a.b.a.f.c manager = this.prompter.reviewManager;
        Activity activity = this.activity;
        // The extra keys below are read by the wrapper activity and must stay exactly as written.
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", reviewInfo.a());
        // Passes the current system UI visibility so the dialog matches the calling window.
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        k_2 taskSource = new k_2();
        intent.putExtra("result_receiver", new b.f.a.b.a.f.b_2(manager.b, taskSource));
        activity.startActivity(intent);
        // This is recorded as soon as the dialog is started, whether or not a review is actually
        // left.
        this.prompter.store.setReviewedVersion("1.7.0");
    }

    public ReviewSuccessListener(ReviewPrompter reviewPrompter, Activity activity) {
        this.prompter = reviewPrompter;
        this.activity = activity;
    }
}
