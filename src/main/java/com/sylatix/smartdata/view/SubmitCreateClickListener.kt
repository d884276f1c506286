/*
 * Turns a click into a call to the listener's onTimeout, ignoring which view was clicked.
 */
package com.sylatix.smartdata.view

import android.view.View
import app.dialog.TimeoutListener

class SubmitCreateClickListener(
    private val listener: TimeoutListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onTimeout()
    }
}
