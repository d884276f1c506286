/*
 * Runs ReviewPrompter against Play's FakeReviewManager over three sessions, each begun with
 * checkVersion and followed by two submits. It checks that a reviewed version is stored only after
 * the third session. A session count of 3 at the end shows that repeated submits within one
 * session do not add to it.
 */
package app.transactions.ui

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.datastore.PreferencesStore
import app.review.ReviewPrompter
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewPromptTest {
    @Test
    fun reviewIsAskedForOnTheThirdSessionWithASuccessfulSubmit() {
        val store = PreferencesStore(ApplicationProvider.getApplicationContext())
        val prompter = ReviewPrompter(store, FakeReviewManager(ApplicationProvider.getApplicationContext()))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        for (session in 1..3) {
            prompter.checkVersion()
            // A second submit in the same session counts once.
            prompter.maybeRequestReview(activity)
            prompter.maybeRequestReview(activity)
            // The review flow completes on the main looper, so it is idled before reviewedVersion
            // is read.
            shadowOf(Looper.getMainLooper()).idle()
            if (session < 3) assertNull(store.reviewedVersion)
        }
        assertEquals(3, store.sessionCount)
        assertEquals("1.7.0", store.reviewedVersion)
    }
}
