/*
 * Click handler that copies the host activity's app details, as text from describe, to the
 * clipboard under the app-details title, logs an analytics event, then shows a long confirmation
 * toast.
 */
package app.appdetails

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.util.trackEventDefault
import com.sylatix.smartdata.R
import com.sylatix.smartdata.feedback.view.AppDetailsActivity

/**
 * Copies the app details to the clipboard
 */
class CopyDetailsClickListener(private val activity: AppDetailsActivity) : View.OnClickListener {

    override fun onClick(button: View) {

        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The title string becomes the clip's label, and the describe text is what gets pasted.
        val clip = ClipData.newPlainText(activity.getString(R.string.title_app_details), activity.appDetails.describe(activity))
        clipboardManager.setPrimaryClip(clip)
        activity.analyticsProvider.trackEventDefault("Copy App Details")

        Toast.makeText(activity, R.string.toast_copied_to_clipboard, Toast.LENGTH_LONG).show()
    }
}
