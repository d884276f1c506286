/*
 * Passes a click on the error card to the error's retry callback, handing it the card; a null
 * error or callback does nothing.
 */
package com.sylatix.smartdata.view

import android.view.View
import app.ui.validation.LoadError

class ErrorCardClickListener(
    private val loadError: LoadError?,
    private val errorCard: ErrorCardView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        loadError?.retryRunnable?.invoke(errorCard)
    }
}
