/*
 * Shows a feedback screen where the user picks a topic, opens app details, or copies the feedback
 * address from a snackbar. Dependencies are injected in onCreate before any of them are used. Each
 * topic row gets an email listener built from its string resource id. Whether the copy snackbar is
 * visible is saved in the instance state, so it is shown again after the activity is recreated.
 * The recipient address is worked out again on every read and depends on the stored environment.
 */
package com.sylatix.smartdata.feedback.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import app.analytics.AnalyticsTracker
import app.ui.binding.CollapsingHeaderBinding
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.branding.IssuerContact
import app.datastore.PreferenceStore
import app.device.ErrorSnackbars
import app.dialog.InactivityAwareActivity
import app.environment.Environment
import app.appdetails.EmailFeedbackListener
import app.appdetails.FeedbackBackListener
import app.appdetails.FeedbackInsetsListener
import app.appdetails.FeedbackToAppDetailsListener
import app.ui.validation.MessageAction
import app.util.createCloseIcon
import app.util.createInsetIcon
import app.util.getAppComponent
import app.util.trackEventDefault
import app.util.trackViewDefault

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.sylatix.smartdata.R

import javax.inject.Inject

class FeedbackActivity : InactivityAwareActivity() {
    @Inject
    lateinit var branding: BrandingProvider

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    @Inject
    lateinit var datastore: PreferenceStore

    lateinit var binding: CollapsingHeaderBinding
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CollapsingHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection runs here, so code that uses branding, analyticsProvider or datastore must
        // stay below this line, or the lateinit fields will throw.
        getAppComponent().inject(this)
        setSupportActionBar(binding.toolbar)

        // A null bundle means this is the first creation, so the screen view is tracked once and
        // not again after rotation.
        if (savedInstanceState == null) {
            analyticsProvider.trackViewDefault("Choose Topic Screen")
        }

        // set the window background drawable
        window.setBackgroundDrawableResource(R.color.white)

        // override system insets
        window.decorView.setOnApplyWindowInsetsListener(FeedbackInsetsListener(this))

        // create close icon
        binding.toolbar.navigationIcon = createCloseIcon(this, branding)
        binding.toolbar.setNavigationOnClickListener(FeedbackBackListener(this))

        // style text colors
        binding.issueOrBugText.setTextColor(branding.getColorValue(ColorKey.TEXT_BUTTON))
        binding.featureRequestText.setTextColor(branding.getColorValue(ColorKey.TEXT_BUTTON))
        binding.questionText.setTextColor(branding.getColorValue(ColorKey.TEXT_BUTTON))
        binding.otherText.setTextColor(branding.getColorValue(ColorKey.TEXT_BUTTON))

        // create icons
        binding.appDetailsForwardIcon.setImageDrawable(createInsetIcon(this, R.drawable.ic_chevron_right, branding))

        // setup text options
        bindTopicLink(binding.issueOrBugText, R.string.feedback_topic_issue_or_bug)
        bindTopicLink(binding.featureRequestText, R.string.feedback_topic_feature_request)
        bindTopicLink(binding.questionText, R.string.feedback_topic_question)
        bindTopicLink(binding.otherText, R.string.feedback_topic_other)

        binding.viewAppDetailsLayout.setOnClickListener(FeedbackToAppDetailsListener(this))

        // This reads the flag written by onSaveInstanceState, and the two keys must match.
        if (savedInstanceState?.getBoolean("is_snackbar_showing") == true) {
            showCopyEmailSnackbar()
        }
    }

    /**
     * The listener gets the resource id rather than the displayed text.
     */
    fun bindTopicLink(view: TextView, topicStringResId: Int) {
        view.setText(topicStringResId)
        // view.text is read after setText, so the content description wraps the resolved topic
        // label and not the id.
        view.contentDescription = getString(R.string.feedback_topic_content_description, view.text)
        view.setOnClickListener(EmailFeedbackListener(this, topicStringResId))
    }

    fun showCopyEmailSnackbar() {
        val message = getString(R.string.no_email_found_message_format, toEmailAddress)
        val actionText = getString(R.string.copy_address)
        // On tap, the action logs an event, copies the address as plain text with the address also
        // used as its label, and then dismisses the snackbar.
        val action = MessageAction(message, actionText, false) { _ ->
            analyticsProvider.trackEventDefault("Copy Feedback Email")
            val clip = ClipData.newPlainText(toEmailAddress, toEmailAddress)
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
            snackbar?.dismiss()
        }
        snackbar = ErrorSnackbars.show(action, binding.root)
        // Clearing the field on every kind of dismissal keeps snackbar non-null only while it is
        // showing, and onSaveInstanceState relies on that.
        snackbar?.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                snackbar = null
            }
        })
        snackbar?.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is true only when a snackbar is currently held, which the dismiss callback keeps in
        // step.
        outState.putBoolean("is_snackbar_showing", snackbar != null)
    }

    /**
     * In PRODUCTION the address comes from the issuer contact for the stored issuerKey. Any other
     * environment uses IssuerContact.DEFAULT.
     */
    val toEmailAddress: String
        get() =
            if (datastore.environment == Environment.PRODUCTION)
                IssuerContact.fromGuid(datastore.issuerKey).email
            else IssuerContact.DEFAULT.email
}
