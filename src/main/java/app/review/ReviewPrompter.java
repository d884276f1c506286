/*
 * Counts distinct app sessions in a PreferenceStore and asks the Play review manager for a review
 * flow when the count reaches 3. checkVersion stores a fresh session id and may reset the count;
 * maybeRequestReview counts that id at most once. The reviewed version written by
 * ReviewSuccessListener is what checkVersion compares against the literal "1.7.0".
 */
package app.review;

import kotlin.text.StringsKt;
import android.app.Activity;


import app.datastore.PreferenceStore;

import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewPrompter implements ReviewPrompt {
    public final com.google.android.play.core.review.ReviewManager reviewManager;
    public final PreferenceStore store;

    public ReviewPrompter(PreferenceStore preferenceStore, com.google.android.play.core.review.ReviewManager reviewManager) {
        this.store = preferenceStore;
        this.reviewManager = reviewManager;
    }

    @Override
    public void checkVersion() {
        this.store.setSessionId(UUID.randomUUID().toString());
        if (this.store.getSessionCount() >= 3) {
            String str = null;
            // The current major comes from the literal, so "1.7.0" yields "1"; it is null when no
            // version has been reviewed yet, and then the count is never reset.
            String currentMajor = this.store.getReviewedVersion() != null ? (String) CollectionsKt.firstOrNull(StringsKt.split("1.7.0", new String[]{"."}, false, 0)) : null;
            if (currentMajor != null) {
                String reviewedVersion = this.store.getReviewedVersion();
                if (reviewedVersion != null) {
                    // Example: a reviewed "0.9.2" gives "0", which differs from "1", so the count
                    // drops to 0 and three more counted sessions trigger a new request; a reviewed
                    // "1.5.0" gives "1" and keeps the count.
                    str = (String) CollectionsKt.firstOrNull(StringsKt.split(reviewedVersion, new String[]{"."}, false, 0));
                }
                // Reset the session count when the major version differs from the reviewed one
                if (!(str == null || Intrinsics.areEqual(currentMajor, str))) {
                    this.store.setSessionCount(0);
                }
            }
        }
    }

    @Override
    public void maybeRequestReview(Activity activity) {
        // Repeated calls within one session id are ignored, so each checkVersion call allows at
        // most one increment.
        if (!Intrinsics.areEqual(this.store.getSessionId(), this.store.getCountedSessionId())) {
            this.store.setCountedSessionId(this.store.getSessionId());
            this.store.setSessionCount(this.store.getSessionCount() + 1);
            // Equality rather than at-least means the request fires once on the step to 3; later
            // sessions keep counting past it unless checkVersion resets the count.
            if (this.store.getSessionCount() == 3) {
                this.reviewManager.requestReviewFlow().addOnSuccessListener(new ReviewSuccessListener(this, activity));
            }
        }
    }
}
