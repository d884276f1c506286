package app.review;

import android.app.Activity;

import b.f.a.b.a.h.k_2;
import b.f.a.b.a.h.o;

import app.datastore.PreferenceStore;

import java.util.UUID;

import k.u.l;
import k.z.c.i;

/**
 * Counts distinct sessions and requests a review only when the count reaches exactly three.
 */
public final class ReviewPrompter implements ReviewPrompt {
    public final b.f.a.b.a.f.c reviewManager;
    public final PreferenceStore store;

    public ReviewPrompter(PreferenceStore preferenceStore, b.f.a.b.a.f.c reviewManager) {
        this.store = preferenceStore;
        this.reviewManager = reviewManager;
    }

    @Override
    public void checkVersion() {
        // A fresh id on every call lets maybeRequestReview count the next call as a new session.
        this.store.setSessionId(UUID.randomUUID().toString());
        if (this.store.getSessionCount() >= 3) {
            String str = null;
            // This stays null when no reviewed version is stored, so a user who never reviewed
            // keeps their count.
            String currentMajor = this.store.getReviewedVersion() != null ? (String) l.z(k.f0.h.F("1.7.0", new String[]{"."}, false, 0, 6)) : null;
            if (currentMajor != null) {
                String reviewedVersion = this.store.getReviewedVersion();
                if (reviewedVersion != null) {
                    str = (String) l.z(k.f0.h.F(reviewedVersion, new String[]{"."}, false, 0, 6));
                }
                // Reset the session count when the major version differs from the reviewed one
                if (!(str == null || i.a(currentMajor, str))) {
                    this.store.setSessionCount(0);
                }
            }
        }
    }

    @Override
    public void maybeRequestReview(Activity activity) {
        // The same id as the last counted session adds nothing, so a session is counted only once.
        if (!i.a(this.store.getSessionId(), this.store.getCountedSessionId())) {
            this.store.setCountedSessionId(this.store.getSessionId());
            this.store.setSessionCount(this.store.getSessionCount() + 1);
            // The check uses == rather than >=, so the request fires once; resetting the count in
            // checkVersion re-arms it.
            if (this.store.getSessionCount() == 3) {
                b.f.a.b.a.f.h service = this.reviewManager.a;
                b.f.a.b.a.d.f logger = b.f.a.b.a.f.h.a;
                logger.b(4, "requestInAppReview (%s)", new Object[]{service.c});
                o task = null;
                // Both branches assign a task, so task is never null where the listener is
                // attached.
                if (service.b_5 == null) {
                    logger.b(6, "Play Store app is either not installed or not the official version", new Object[0]);
                    b.f.a.b.a.f.e error = new b.f.a.b.a.f.e();
                    o failedTask = new o();
                    failedTask.c(error);
                    task = failedTask;
                } else {
                    k_2 taskSource = new k_2();
                    service.b_5.a(new b.f.a.b.a.f.f(service, taskSource, taskSource));
                    task = taskSource.a;
                }
                task.b(b.f.a.b.a.h.d.a, new ReviewSuccessListener(this, activity));
            }
        }
    }
}
