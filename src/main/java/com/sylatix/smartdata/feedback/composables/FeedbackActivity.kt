/*
 * Shows a list of feedback topics and turns the chosen topic into a prefilled email to support. On
 * a topic click, onItemClicked builds fresh AppDetails and wraps the topic and details in an
 * ACTION_SENDTO intent. If some app can handle that intent, it opens a chooser; if none can, it
 * records an error and shows a snackbar that offers to copy the support address. The snackbar
 * field is non-null only while a snackbar is visible. onSaveInstanceState saves that state so
 * onCreate can show the snackbar again after the activity is recreated.
 */
package com.sylatix.smartdata.feedback.composables

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.R
import com.sylatix.smartdata.analytics.Action
import com.sylatix.smartdata.analytics.Analytics
import com.sylatix.smartdata.analytics.Error
import com.sylatix.smartdata.analytics.Screen
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.compose.BrandedScreen
import com.sylatix.smartdata.feedback.AppDetails
import com.sylatix.smartdata.feedback.AppDetailsCreator
import com.sylatix.smartdata.feedback.model.FeedbackModel
import com.sylatix.smartdata.persistence.Datastore
import com.sylatix.smartdata.persistence.SessionStore
import com.sylatix.smartdata.utilities.ExtrasHelper
import com.sylatix.smartdata.utilities.SnackbarFactory
import com.sylatix.smartdata.view.ActivityUtils
import com.sylatix.smartdata.view.BaseActivity
import com.sylatix.smartdata.view.model.SnackbarMessage
import java.util.Locale
import javax.inject.Inject

class FeedbackActivity : BaseActivity() {

    @Inject lateinit var brandingResources: BrandingResources
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var datastore: Datastore
    @Inject lateinit var sessionStore: SessionStore

    /**
     * This field is set in showCopySnackbar and cleared by its dismiss callback, so whether it is
     * null serves as the "snackbar is showing" flag saved across recreation.
     */
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Injector.get(this).inject(this)

        if (savedInstanceState == null) {
            analytics.trackScreen(Screen.Feedback)
        }

        val model = FeedbackModel()

        enableEdgeToEdge()

        setContent {
            BrandedScreen(brandingResources = brandingResources) {
                FeedbackScreen(
                    model = model,
                    onBack = {
                        ActivityUtils.hideKeyboard(this@FeedbackActivity)
                        onBackPressedDispatcher.onBackPressed()
                    },
                    onItemClick = ::onItemClicked,
                    onAppDetailsClick = ::onAppDetailsClicked,
                )
            }
        }

        // The snackbar is shown again only when restored state says one was visible, and this runs
        // after setContent so the window content is already in place.
        if (savedInstanceState != null && savedInstanceState.getBoolean(EXTRA_SHOW_SNACKBAR)) {
            showCopySnackbar()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(EXTRA_SHOW_SNACKBAR, snackbar != null)
    }

    private fun copyEmailToClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The support address is used as both the clip label and the clip text.
        val clip = ClipData.newPlainText(supportEmail(), supportEmail())
        clipboard.setPrimaryClip(clip)
    }

    /**
     * The session store's address is used when it is non-empty; an empty string falls back to
     * DEFAULT_SUPPORT_EMAIL.
     */
    private fun supportEmail() =
        sessionStore.supportEmail().ifEmpty { DEFAULT_SUPPORT_EMAIL }

    /**
     * Three newlines come before a "---" separator, which leaves space for the user to type above
     * the details. For example, details "X" produce "\n\n\n---\nX".
     */
    private fun buildEmailBody(appDetails: AppDetails) =
        "${NEW_LINE}${NEW_LINE}${NEW_LINE}---${NEW_LINE}%s".format(
            appDetails.toDisplayText(context = this),
        )

    private fun buildFeedbackIntent(topicName: String, appDetails: AppDetails): Intent =
        Intent(Intent.ACTION_SENDTO).apply {
            // A bare "mailto:" URI with ACTION_SENDTO limits resolution to apps that handle
            // mailto. The recipient is passed separately in EXTRA_EMAIL as an array.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail()))
            putExtra(Intent.EXTRA_SUBJECT, buildSubject(topicName))
            putExtra(Intent.EXTRA_TEXT, buildEmailBody(appDetails))
        }

    /**
     * For example, app name "A", title "Feedback", account "acct1" and topic "Bug" give the
     * subject "A Feedback: acct1 - Bug".
     */
    private fun buildSubject(topicName: String) = "%s %s: %s - %s".format(
        getString(R.string.app_name),
        getString(R.string.feedback_title),
        datastore.accountName(),
        topicName,
    )

    private fun onAppDetailsClicked() {
        startActivity(Intent(this, AppDetailsActivity::class.java))
    }

    /**
     * AppDetails are created on each click, so every email carries the details as they are at that
     * moment.
     */
    private fun onItemClicked(@StringRes topicStringResId: Int) {
        val topicName = getString(topicStringResId)
        val appDetails = AppDetailsCreator.create(context = this, datastore = datastore)
        val emailIntent = buildFeedbackIntent(topicName = topicName, appDetails = appDetails)

        // Resolution is checked before starting the chooser, so the chooser never opens without a
        // target. The topic is logged only on this success path, and the fallback shows the user
        // the address instead.
        if (ExtrasHelper.canResolve(emailIntent, this)) {
            logLocalizedTopic(topicStringResId)
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_chooser_title)))
        } else {
            analytics.trackError(Error(Error.Source.App(null, null), Error.Type.NoEmailFound))
            showCopySnackbar()
        }
    }

    /**
     * This takes the resource id rather than the displayed name so the string can be resolved
     * again under a copied configuration. Copying resources.configuration keeps every other
     * setting and leaves the activity's own configuration unchanged.
     */
    private fun logLocalizedTopic(@StringRes topicStringResId: Int) {
        // The topic is logged in US English regardless of the device locale
        val englishConfiguration = Configuration(resources.configuration).apply {
            setLocale(Locale.US)
        }
        val englishContext = createConfigurationContext(englishConfiguration)

        val topic = englishContext.getString(topicStringResId)
        analytics.trackAction(Action.TopicSelected(topic = topic))
    }

    private fun showCopySnackbar() {
        val message = getString(R.string.no_email_app_message, supportEmail())
        val actionMessage = getString(R.string.copy_email_action)

        // The action tracks the click, copies the address and dismisses the snackbar. That
        // dismissal runs onDismissed, which clears the field.
        val messageObject = SnackbarMessage(message, actionMessage, indefinite = false) {
            analytics.trackAction(Action.CopySupportEmail)
            copyEmailToClipboard()
            snackbar?.dismiss()
        }

        val rootView = window.decorView.rootView
        snackbar = SnackbarFactory.create(messageObject, rootView)
        // The field is cleared on every kind of dismissal, so onSaveInstanceState never saves a
        // snackbar as showing after it is gone.
        snackbar?.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                snackbar = null
            }
        })
        snackbar?.show()
    }

    companion object {
        private const val EXTRA_SHOW_SNACKBAR = "is_snackbar_showing"
        private const val DEFAULT_SUPPORT_EMAIL = "support@company.example"
        private const val NEW_LINE = "\n"
    }
}
