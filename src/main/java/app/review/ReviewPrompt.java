/*
 * Contract with a version check and a per-activity review request, implemented by ReviewPrompter.
 */
package app.review;

import android.app.Activity;

public interface ReviewPrompt {
    void checkVersion();

    void maybeRequestReview(Activity activity);
}
