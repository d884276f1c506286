package app.dialog

import android.app.Dialog
import android.os.Bundle
import com.sylatix.smartdata.R
import androidx.appcompat.app.AppCompatDialogFragment

// Dialog spanning the full width, wrapping its height and sitting at the bottom of the screen.
open class FullWidthDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.DialogTheme)
        val currentWindow = dialog.window!!
        val lp = currentWindow.attributes
        if (lp != null) {
            // -1 is MATCH_PARENT and -2 below is WRAP_CONTENT; the 80 passed to setGravity is
            // Gravity.BOTTOM.
            lp.width = -1
        }
        if (lp != null) {
            lp.height = -2
        }
        val window = dialog.window!!
        // Writing the attributes back makes the window apply the edited size.
        window.attributes = lp
        val window2 = dialog.window!!
        window2.setGravity(80)
        return dialog
    }
}
