/*
 * Robolectric tests that start the feedback, app-details and resources screens and check what each
 * one hands to the system: an email chooser, a clipboard clip, or a web page. The init block
 * writes the shared preferences store before any activity is built, so every screen reads a
 * signed-in user with a user id, an account guid and a pair of links. The first link is relative
 * and the second is absolute. Each test builds its activity, clicks one view and inspects the
 * intent, clip or loaded URL that results.
 */
package com.sylatix.smartdata.feedback

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.branding.Tellenix
import app.datastore.PreferencesStore
import app.environment.Environment
import app.model.tellenix.TellenixLinks
import android.webkit.WebView
import com.sylatix.smartdata.R
import com.sylatix.smartdata.feedback.view.AppDetailsActivity
import com.sylatix.smartdata.feedback.view.FeedbackActivity
import com.sylatix.smartdata.resources.view.ResourcesActivity
import com.sylatix.smartdata.web.WebViewActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer pages, each started as the drawer starts it, with the store as sign-in leaves it. */
@RunWith(RobolectricTestRunner::class)
class DrawerPagesTest {
    /**
     * The test application context; the store and every screen read the same preferences through
     * it.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * JUnit makes a new instance for each test, so this runs before every test method. The store
     * must hold the environment and sign-in values before an activity's setup reads them.
     */
    init {
        PreferencesStore(app).apply {
            setApiEnvironment(Environment.MOCK)
            setTellenix(Tellenix.MASTERCARD)
            setLoggedIn(true)
            setUserId("alice")
            setAccountGuid("a-alice")
            setTellenixLinks(TellenixLinks("Privacy policy", "static/privacy.html", "Terms of use", "http://127.0.0.1:8089/static/terms.html"))
        }
    }

    @Test
    fun aFeedbackTopicOpensTheEmailChooserWithAddressSubjectAndBody() {
        // A resolvable mail app for the SENDTO mailto intent, so the package manager reports a
        // handler and the screen goes on to the chooser.
        val mail = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.question_text)!!.performClick()

        // The chooser wraps the actual email intent in EXTRA_INTENT, which the assertions below
        // unwrap.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf(activity.toEmailAddress), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        val subject = email.getStringExtra(Intent.EXTRA_SUBJECT)!!
        // The subject must begin with the app name and end with the user id, a dash and the topic
        // string looked up by its resource id.
        assertTrue(subject, subject.startsWith(app.getString(R.string.app_name)) && subject.endsWith("alice - " + activity.getString(2131822690)))
        val body = email.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body starts with empty lines and a dashed separator before the appended details, and
        // those details must include the user id.
        assertTrue(body, body.startsWith("\n\n\n---\n") && body.contains("alice"))
    }

    @Test
    fun appDetailsCopyPutsTheDetailsOnTheClipboard() {
        val activity = Robolectric.buildActivity(AppDetailsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.copy_text)!!.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The clip must equal what appDetails.describe builds for this activity, so the copied
        // text and the built text have one source.
        assertEquals(activity.appDetails.describe(activity), clip.getItemAt(0).text.toString())
        assertTrue(clip.getItemAt(0).text.toString().contains("alice"))
    }

    @Test
    fun aResourceLinkOpensTheWebPage() {
        val activity = Robolectric.buildActivity(ResourcesActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.item_list)!!
        // Measure and layout are forced by hand so the RecyclerView creates its first row; without
        // them there is no child to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // The tellenix's relative link gets the environment's base URL.
        assertEquals(Environment.MOCK.baseUrl + "static/privacy.html", intent.getStringExtra("args_url"))
        // The title extra is the first link's label as stored in init.
        assertEquals("Privacy policy", intent.getStringExtra("args_title"))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The web screen, started with the same intent, loads the args_url value into its WebView,
        // as the shadow's last loaded URL shows.
        assertEquals(intent.getStringExtra("args_url"), shadowOf(page.findViewById<WebView>(R.id.webview)!!).lastLoadedUrl)
    }
}
