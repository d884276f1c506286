package app.tellenix.ui

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity

class TellenixLookupLayoutListener(private val activity: TellenixLookupActivity) : ViewTreeObserver.OnPreDrawListener {

    /* Free space: the difference between the bottom of the button container and the height of the scroll view. */
    override fun onPreDraw(): Boolean {
        // Removed first so the margin is computed only once, on the first pre-draw pass.
        activity.binding.buttonContainer!!.viewTreeObserver.removeOnPreDrawListener(this)

        val freeSpace = activity.binding.scrollView!!.height - activity.binding.buttonContainer!!.bottom
        // A negative value means the buttons extend past the scroll view, and the margin is left
        // unchanged.
        if (freeSpace >= 0) {
            /* Give the link text a bottom margin equal to the free space. */
            val layoutParams: LinearLayout.LayoutParams =
                activity.binding.linkText.layoutParams as LinearLayout.LayoutParams

            layoutParams.bottomMargin = freeSpace
            activity.binding.linkText.layoutParams = layoutParams
        }
        // Returning false cancels this frame, so the next one draws with the new margin.
        return false
    }
}
