/*
 * Shows a screen with the app details and lets the user copy them to the clipboard. onCreate
 * injects dependencies and builds one AppDetails snapshot with AppDetailsCreator. It maps that
 * snapshot through Localization into the AppDetailsModel that the Compose screen renders, then
 * wires up the copy and back callbacks. The same appDetails field later supplies the clipboard
 * text.
 */
package com.sylatix.smartdata.feedback.composables

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.R
import com.sylatix.smartdata.analytics.Action
import com.sylatix.smartdata.analytics.Analytics
import com.sylatix.smartdata.analytics.Screen
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.compose.BrandedScreen
import com.sylatix.smartdata.feedback.AppDetails
import com.sylatix.smartdata.feedback.AppDetailsCreator
import com.sylatix.smartdata.feedback.model.AppDetailsModel
import com.sylatix.smartdata.localization.Localization
import com.sylatix.smartdata.persistence.Datastore
import com.sylatix.smartdata.view.BaseActivity
import javax.inject.Inject

class AppDetailsActivity : BaseActivity() {

    @Inject lateinit var brandingResources: BrandingResources
    @Inject lateinit var stringResources: Localization
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var datastore: Datastore

    private lateinit var appDetails: AppDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run before any @Inject field is read below, because reading an unset
        // lateinit field throws.
        Injector.get(this).inject(this)

        // The screen view is tracked only on a fresh launch, so recreating the activity after a
        // configuration change or a state restore does not count the visit twice.
        if (savedInstanceState == null) {
            analytics.trackScreen(Screen.AppDetails)
        }

        appDetails = AppDetailsCreator.create(this, datastore)
        val model = AppDetailsModel.map(stringResources, appDetails)

        enableEdgeToEdge()

        setContent {
            BrandedScreen(brandingResources = brandingResources) {
                AppDetailsScreen(
                    model = model,
                    onCopyClick = ::onCopyClicked,
                    onBack = { onBackPressedDispatcher.onBackPressed() },
                )
            }
        }
    }

    /**
     * The clip text comes from the AppDetails snapshot taken in onCreate, formatted by
     * toDisplayText, and not from the mapped model that the screen displays.
     */
    private fun copyAppDetailsToClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            getString(R.string.app_details_clip_label),
            appDetails.toDisplayText(context = this),
        )
        clipboard.setPrimaryClip(clip)
    }

    /**
     * The copy happens first, then the action is tracked, and the toast confirms the copy to the
     * user.
     */
    private fun onCopyClicked() {
        copyAppDetailsToClipboard()
        analytics.trackAction(Action.CopyAppDetails)
        Toast.makeText(this, R.string.app_details_copied, Toast.LENGTH_LONG).show()
    }
}
