/*
 * Starts the debug screen directly by its intent and exercises each tool on it: brand-colour
 * entry, tellenix picking, fake root, logo choice, going back to the lookup, and a forced crash.
 * Results are read through PreferencesStore, which holds the same preferences the screen writes,
 * and through Robolectric shadows for started activities, dialogs and toasts. idleUntil alternates
 * main-looper idling with real sleeps so that background work such as backend calls and root
 * checks can finish. Analytics effects are checked by noting how many hub events exist before an
 * action and searching only the newer ones.
 */
package com.sylatix.smartdata.debug

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.branding.Tellenix
import app.datastore.PreferencesStore
import app.environment.Environment
import app.util.getDebugLogoDir
import backend.BackendServer
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.microsoft.appcenter.AppCenter
import com.adobe.marketing.mobile.UserProfile
import com.sylatix.smartdata.R
import com.sylatix.smartdata.auth.RootDetectedActivity
import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.Device

/** The debug screen, started by its intent as the manifest registers it (nothing in the app routes to it). */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val store = PreferencesStore(app)

    /**
     * setup drives create, start and resume, so the views are laid out and clickable when it
     * returns.
     */
    private fun open() = Robolectric.buildActivity(DebugActivity::class.java, Intent(app, DebugActivity::class.java)).setup()

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds of real time. The main looper is
     * idled before each check so that posted results are seen; a condition never met ends in an
     * AssertionError.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** The process lifecycle outlives the test: the screen is closed and the process seen stopped, as after the user leaves. */
    private fun leave(vararg screens: ActivityController<*>) {
        // Each controller goes through pause, stop and destroy in that order, and the one-second
        // idle lets delayed lifecycle callbacks run before the next test.
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The actions tracked through MobileCore among these events of the Adobe SDK's stand-in. */
    private fun actions(events: List<Event>) = events.map { (it.i.values["trackaction"] as? Map<*, *>)?.get("action") }

    @Test
    fun brandColourShowsItsDerivedColoursAndContrast() {
        val screen = open().get()
        val entry = screen.findViewById<EditText>(R.id.brand_color_entry)!!
        // 0x7FFF0000 is 2,147,418,112, just under Int.MAX_VALUE 2,147,483,647, so it parses. Alpha
        // 0x7F is 127/255, so green and blue blend to 255 × (1 − 127/255) = 128, hex 80, which
        // gives ff8080.
        entry.setText("7FFF0000")
        screen.findViewById<View>(R.id.branding_color_setter)!!.performClick()

        // Half-transparent red is shown as the red blended over white; luminance and contrast come from the red.
        assertEquals("ff8080", entry.text.toString())
        // 0.21 matches the relative luminance of pure red, 0.2126, and 4.00 matches (1 + 0.05) /
        // (0.2126 + 0.05) ≈ 4.00, red's contrast against white.
        assertEquals("0.21", screen.findViewById<TextView>(R.id.luminance_value)!!.text)
        assertTrue(screen.findViewById<TextView>(R.id.contrast_value)!!.text.startsWith("4.00 ("))
        assertTrue(screen.findViewById<View>(R.id.brand_color_metadata_layout)!!.isShown)
        // The stored value is the opaque blended colour, with no alpha bits.
        assertEquals(0xff8080, store.getBrandingColor("key_full_brand"))

        // Eight digits past Int.MAX_VALUE do not parse: nothing is stored.
        entry.setText("80FF0000")
        screen.findViewById<View>(R.id.branding_color_setter)!!.performClick()
        assertEquals("Invalid branding color", ShadowToast.getTextOfLatestToast())
        // The earlier value survives, so a rejected entry leaves the store as it was.
        assertEquals(0xff8080, store.getBrandingColor("key_full_brand"))
    }

    @Test
    fun pickedTellenixIsStoredWithItsLinksAndReachesTheAnalyticsUserProperties() {
        // The environment is set before the screen opens, so the tellenix lookup goes to the
        // backend started below, as the request check later confirms.
        store.setApiEnvironment(Environment.MOCK)
        Device.connect(app)
        // The server is stopped in finally, so a failed assertion still shuts it down before the
        // next test.
        val backend = BackendServer.start(BackendServer.PORT, Paths.get("stubs/backend/data.json"))
        // Other tests of this sandbox may have set the same property.
        UserProfile.a.attributes.remove("tellenix")
        try {
            val screen = open().get()
            val spinner = screen.findViewById<Spinner>(R.id.tellenix_spinner)!!
            // The spinner position is used as the enum ordinal, so the spinner's order must follow
            // Tellenix's declaration order.
            spinner.setSelection(Tellenix.HUNTINGTON.ordinal)
            // Both parts are needed: the hidden progress bar shows the fetch has ended, and the
            // stored tellenix shows the pick was saved, not merely selected.
            idleUntil { !screen.findViewById<View>(R.id.progress_bar)!!.isShown && store.getTellenix() == Tellenix.HUNTINGTON }

            // Picking a tellenix also replaces the full brand colour with that tellenix's own.
            assertEquals(Tellenix.HUNTINGTON.brandColor, store.getBrandingColor("key_full_brand"))
            // The picked tellenix's links are fetched from the stand-in and stored.
            assertTrue(backend.requests.toString(), "GET /sdportal/rest/tellenix/huntington" in backend.requests)
            assertEquals("Privacy", store.tellenixLinks.privacyPolicyTitle)
            // The auth state is reset: the analytics user properties reach the Adobe SDK's stand-in.
            assertEquals("huntington", UserProfile.a.attributes["tellenix"])
        } finally {
            backend.stop()
        }
    }

    @Test
    fun forcedRootSendsTheNextRootCheckToTheRootScreenWhoseOkClosesTheApp() {
        Device.installProviders(app)
        // The user starts signed in, so the later assertFalse shows the root check ended the
        // session.
        store.setLoggedIn(true)
        val debug = open()
        val button = debug.get().findViewById<Button>(R.id.fake_root_btn)!!
        assertEquals("Enable Fake Root", button.text)
        // The button toggles: its label flips and the flag is saved in the store.
        button.performClick()
        assertEquals("Disable Fake Root", button.text)
        assertTrue(store.isFakeRootEnabled())

        // The user leaves the app and comes back: the process starts again and checks for root.
        debug.pause().stop()
        // One second of idle lets the app be seen in the background before it returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        debug.start().resume()
        var next: Intent? = null
        // The root screen is started from the application context, so the application's shadow
        // records it; the first one found is kept.
        idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(RootDetectedActivity::class.java.name, next!!.component!!.className)
        assertFalse(store.isLoggedIn())

        val hub = MobileCore.a.b
        // Events already in the hub are counted, so only those raised once the root screen opens
        // are searched.
        val before = hub.events.size
        val root = Robolectric.buildActivity(RootDetectedActivity::class.java, next).setup()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.detection_dialog_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // A dialog that cannot be cancelled ignores back and outside touches, so OK is the only
        // way out.
        assertFalse(shadowOf(dialog).isCancelable)
        // The screen's own tracking call reaches the Adobe SDK's stand-in.
        assertTrue(actions(hub.events.drop(before)).contains("Jailbreak or Rooting Detected"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(root.get().isFinishing)
        // Both screens are wound down so that later tests start with the process seen as stopped.
        leave(debug, root)
    }

    @Test
    fun pickedLogoIsCopiedAndShownThenTheDefaultIsRestored() {
        val screen = open().get()
        val logo = screen.findViewById<ImageButton>(R.id.change_logo_btn)!!
        logo.performClick()
        val chooser = shadowOf(screen).nextStartedActivityForResult
        // The logo button starts a chooser for a result with request code 104; the chooser wraps a
        // GET_CONTENT intent in EXTRA_INTENT.
        assertEquals(104, chooser.requestCode)
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        // A gallery app answers with its image.
        val picked = File(app.cacheDir, "brand.png")
        // A real 60×20 PNG is written so the screen has decodable bytes to copy.
        picked.outputStream().use { Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        // The uri's path is the file's absolute path, which Gallery opens directly.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/" + picked.path)))

        // The display name from Gallery's cursor becomes the stored file name.
        assertEquals("brand.png", store.getLogoFileName())
        // Equal lengths show the bytes were copied into the debug logo directory.
        assertEquals(picked.length(), File(app.getDebugLogoDir(), "brand.png").length())
        // The shown bitmap is 300 wide while the file is 60 wide, so the screen scales the image
        // it shows.
        assertEquals(300, (logo.drawable as BitmapDrawable).bitmap.width)

        screen.findViewById<View>(R.id.default_logo_btn)!!.performClick()
        assertNull(store.getLogoFileName())
        // After the default is restored, the button no longer shows the 300-wide picked bitmap.
        assertFalse(logo.drawable is BitmapDrawable && (logo.drawable as BitmapDrawable).bitmap.width == 300)
    }

    @Test
    fun backToTheLookupLogsOutAndTracksTheLogout() {
        store.setLoggedIn(true)
        // The user starts signed in with a tellenix set, so the clearing of both by logout can be
        // seen.
        store.setTellenix(Tellenix.BAML)
        val screen = open().get()
        // Each resumed screen has the Application's callbacks collect lifecycle data.
        assertTrue(MobileCore.lifecycleRunning)
        val hub = MobileCore.a.b
        // Only events after this count are searched for the logout action.
        val before = hub.events.size
        screen.findViewById<View>(R.id.nav_to_tellenix)!!.performClick()

        var next: Intent? = null
        idleUntil { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        assertEquals(TellenixLookupActivity::class.java.name, next!!.component!!.className)
        // The flags must be exactly NEW_TASK and CLEAR_TASK: the lookup starts a fresh task and
        // carries no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next!!.flags)
        assertTrue(screen.isFinishing)
        assertFalse(store.isLoggedIn())
        assertFalse(store.isTellenixSet())
        // The logout's event reached the Adobe SDK (its stand-in's event hub) through CompositeTracker and AdobeTracker.
        assertTrue(actions(hub.events.drop(before)).contains("Logout"))
    }

    @Test
    fun crashButtonCrashesAsItSaysWithCrashReportingStarted() {
        val screen = open().get()
        // performClick runs the handler on this thread, so the thrown exception is caught here
        // instead of failing the test.
        val crash = runCatching { screen.findViewById<View>(R.id.crash_btn)!!.performClick() }.exceptionOrNull()
        assertEquals("Test crash invoked from Debug Drawer", crash!!.message)
        // The Application class started AppCenter with Crashes, which takes the uncaught crash.
        assertTrue(AppCenter.isConfigured())
        // Polls until AppCenter's handler has become the default uncaught-exception handler, since
        // it may be installed after configuration.
        idleUntil { Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name == "com.microsoft.appcenter.crashes.UncaughtExceptionHandler" }
    }

    /** Another app's provider of picked files: a file's name and bytes, by its path. */
    class Gallery : ContentProvider() {
        /**
         * Returning true lets the provider attach.
         */
        override fun onCreate() = true
        /**
         * Returns one row holding only the display name, whatever projection is asked for;
         * uri.path must not be null.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(File(uri.path!!).name)) }
        /**
         * Opens the file at the uri's path read-only; a missing file makes open throw.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        /**
         * Nothing is ever written: insert returns null, while delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
