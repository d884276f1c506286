package com.sylatix.smartdata.auth

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsTracker
import app.branding.BrandingProvider
import app.device.AlertDialogsKt.buildAlertDialog
import app.model.field.AlertDialogUiModel
import app.util.getAppComponentFromActivity
import app.util.trackEventDefault
import com.sylatix.smartdata.R

/**
 * # Root Detected Activity
 *
 * Shown when device rooting or jailbreaking has been detected; the dialog's button closes the app.
 */
class RootDetectedActivity : AppCompatActivity() {

    lateinit var branding: BrandingProvider
    lateinit var analyticsProvider: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before branding and analyticsProvider are read; both are lateinit and would
        // throw otherwise.
        getAppComponentFromActivity(this).injectRootDetectedActivity(this)

        // Set up the dialog builder with its message, positive button and click action
        val alertDialogParams = AlertDialogUiModel(
            title = R.string.detection_dialog_title,
            message = R.string.detection_dialog_message,
            positiveButtonText = R.string.detection_dialog_ok,
            clickAction = { finishAffinity() },
            cancelable = false
        )
        val dialogBuilder = AlertDialog.Builder(this)
        val dialog = buildAlertDialog(
            dialogBuilder,
            alertDialogParams,
            branding
        )

        dialog.show()

        analyticsProvider.trackEventDefault("Jailbreak or Rooting Detected")
    }
}
