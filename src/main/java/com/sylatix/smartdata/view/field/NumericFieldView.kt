/*
 * Ties a form field to a shared on-screen number keypad. Gaining focus configures the keypad,
 * registers this field as one of its listeners and shows it. Losing focus unregisters the field
 * and hides the keypad unless keypadAlwaysVisible is set. Keypad callbacks then edit the edit text
 * at its current selection. The sign is held in isNegative, not in the text, and is mirrored onto
 * the keypad's positive/negative state. setKeypad has to run before focus arrives, since every
 * keypad step is skipped while keypad is null.
 */
package com.sylatix.smartdata.view.field

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import app.dialog.date.FormFieldView
import app.transaction.detail.ui.ObroNixNumericFieldUiModel
import app.ui.keypad.FieldType
import app.ui.keypad.KeypadInputField
import app.ui.keypad.KeypadListener
import com.sylatix.smartdata.view.keyboard.NumberKeypadView

/**
 * A [FormFieldView] for numbers typed on the app's own [NumberKeypadView] instead of the system
 * keyboard: gaining focus shows the keypad and listens to it, losing focus hides it. Key, delete and
 * sign presses edit this field. [AmountFieldView] builds on it for monetary amounts.
 */
open class NumericFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FormFieldView(context, attrs, defStyleAttr), KeypadInputField, KeypadListener {

    /** Whether the number is negative; the keypad's sign button flips it. */
    @get:JvmName("getNegative")
    @set:JvmName("setNegative")
    var isNegative: Boolean = false

    /** The keypad this field types on, handed in by the screen. */
    var keypad: NumberKeypadView? = null
        private set

    /** When true the keypad stays configured for this field even while it has no focus. */
    var keypadAlwaysVisible: Boolean = false

    /** Spoken in place of the caption, when set. */
    var captionContentDescription: String? = null

    init {
        // the keypad replaces the system keyboard
        inputEditText.showSoftInputOnFocus = false
    }

    /**
     * The JvmName annotations rename the property's accessors to getNegative/setNegative, so on
     * the JVM they don't clash with this interface method, which answers from the property.
     */
    override fun isNegative(): Boolean = isNegative

    /**
     * Always false here, so updateKeypad disables the keypad's sign button for plain numeric
     * fields.
     */
    override fun isSignEnabled(): Boolean = false

    override fun setKeypad(keypadView: NumberKeypadView) {
        keypad = keypadView
        // Without keypadAlwaysVisible the keypad is configured later, on focus, instead of here.
        if (keypadAlwaysVisible) updateKeypad()
    }

    override fun getView(): FormFieldView = this

    open fun getFieldType(): FieldType = FieldType.NUMERIC

    /**
     * Copies only the text to another numeric field. The sign is not carried over, and fields of
     * other types are left untouched.
     */
    override fun <K : KeypadInputField> setContentOnField(field: K) {
        if (field is NumericFieldView) field.setText(getText())
    }

    /** Sets the keypad's sign and decimal keys for this field. */
    open fun updateKeypad() {
        keypad?.setSignButtonEnabled(isSignEnabled())
        keypad?.setAssociatedTransactionPositive(!isNegative)
        keypad?.enableDecimalSeparator = true
    }

    override fun onFocusGained() {
        keypad?.let {
            updateKeypad()
            // The contains check stops a repeated focus gain from registering this field twice,
            // which would apply each key press twice.
            if (!it.listeners.contains(this)) it.listeners.add(this)
            it.show()
        }
    }

    override fun onFocusLost() {
        keypad?.let {
            // The listener is removed even when the keypad stays visible, so keys stop editing
            // this field once focus leaves.
            it.listeners.remove(this)
            if (!keypadAlwaysVisible) it.hide()
        }
    }

    /** Fills the field from a numeric cost-allocation field. */
    fun setContent(uiModel: ObroNixNumericFieldUiModel) {
        setFieldId(uiModel.fieldId)
        setHint(uiModel.fieldName)
        applyMaxLength(uiModel.maxLength, true)
        setText(uiModel.text)
        setError(uiModel.errorMessage)
        setImeOption(if (uiModel.lastImeField) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT)
    }

    fun setInputEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun setKeypadEnabled(enabled: Boolean) {
        inputEditText.isFocusable = enabled
        inputEditText.isFocusableInTouchMode = enabled
    }

    override fun onKeyPressed(key: String) {
        val text = inputEditText.text ?: return
        // A selection of -1 is raised to 0, and end is kept at least start. With "12" and its
        // first character selected (0 to 1), key "5" gives "52".
        val start = inputEditText.selectionStart.coerceAtLeast(0)
        val end = inputEditText.selectionEnd.coerceAtLeast(start)
        // the field's input filters still apply, so a key that would break them is dropped
        text.replace(start, end, key)
    }

    override fun onDeletePressed() {
        val text = inputEditText.text ?: return
        val start = inputEditText.selectionStart.coerceAtLeast(0)
        val end = inputEditText.selectionEnd.coerceAtLeast(start)
        // A selection is deleted as a whole. Otherwise one character before the caret goes, so
        // "123" with the caret at 3 becomes "12", and a caret at 0 changes nothing.
        if (start != end) text.delete(start, end) else if (start > 0) text.delete(start - 1, start)
    }

    override fun onSignChanged() {
        // The flip is pushed to the keypad and reported to the field's listener, because the text
        // itself doesn't change.
        isNegative = !isNegative
        keypad?.setAssociatedTransactionPositive(!isNegative)
        listener?.onFieldChanged(this)
    }

    override fun onHide() {
        // The keypad hiding itself drops focus, so the field doesn't keep focus without a keypad.
        clearFocus()
    }
}
