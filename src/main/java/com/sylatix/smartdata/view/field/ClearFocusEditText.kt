package com.sylatix.smartdata.view.field

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import app.dialog.date.ClearFocusEditorActionListener
import app.dialog.date.HideKeyboardOnFocusLoss
import com.google.android.material.textfield.TextInputEditText

/**
 * A custom [TextInputEditText] that automatically clears focus whenever an action is emitted
 * from the keyboard or using a hardware back press.
 */
internal class ClearFocusEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : TextInputEditText(context, attrs) {
    /**
     * Every route that clears focus here, whether the IME action or BACK, ends in the focus
     * listener hiding the keyboard. Assigning another onFocusChangeListener later replaces it and
     * loses that behavior.
     */
    init {
        //setup listener that will clear focus from here whenever the IME action is emitted
        setOnEditorActionListener(ClearFocusEditorActionListener(this))

        //setup focus change listener that automatically hides the keyboard whenever focus is lost
        onFocusChangeListener = HideKeyboardOnFocusLoss(this)
    }

    /**
     * A listener that is capable of monitoring key press events at an 'IME' (Input Method Editor) level
     * which happen before the [InputConnection] listens to the key event. If the key is the BACK button,
     * then clear focus from this view.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        //if the BACK button was pressed while focused, then clear the focus
        if (keyCode == KeyEvent.KEYCODE_BACK) clearFocus()

        //ensure all other super properties remain unchanged
        return super.onKeyPreIme(keyCode, event)
    }
}
