package com.sylatix.smartdata.view.field

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import app.branding.ColorKey
import app.format.LocaleNumbers
import app.dialog.date.DateFieldClickListener
import app.dialog.date.FormFieldView
import com.sylatix.smartdata.R
import org.threeten.bp.LocalDate

/**
 * A [FormFieldView] instance that is designed for displaying and accepting dates
 */
class DateFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FormFieldView(context, attrs, 0) {

    //the date associated with the field
    @JvmField
    var date: LocalDate? = null

    //the icon shown at the end of the input field
    @JvmField
    val calendarIcon: Drawable?

    //the click listener that is invoked when the view is clicked. By default, this is set to a
    //[DateFieldClickListener]
    @JvmField
    var dateClickListener: View.OnClickListener = DateFieldClickListener(this@DateFieldView)

    //whether to restrict future dates or not
    var restrictFutureDates: Boolean = false

    init {
        //initialize the calendar icon
        calendarIcon = context.getDrawable(R.drawable.ic_calendar)
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.form_field_calendar_icon_size)
        calendarIcon?.setBounds(0, 0, iconSize, iconSize)
        calendarIcon?.setTint(brandingResources.getColorValue(ColorKey.SECONDARY_ICON))

        //apply the icon to the input field
        inputEditText.apply {
            // Non-focusable with TYPE_NULL, so a tap never opens a keyboard and reaches only the
            // click listener.
            setCompoundDrawablesRelative(null, null, calendarIcon, null)
            isFocusableInTouchMode = false
            isFocusable = false
            inputType = InputType.TYPE_NULL
            setRawInputType(InputType.TYPE_NULL)
            // The listener is read once here. Reassigning dateClickListener later takes effect
            // only on the next setClickEnabled(true).
            setOnClickListener(dateClickListener)
        }

        //apply the initial (empty) date
        setDate(date)
    }

    /**
     * Set the edit ability of this instance
     */
    fun setClickEnabled (editsEnabled: Boolean) {
        if (editsEnabled) {
            inputEditText.setOnClickListener(dateClickListener)
        } else {
            inputEditText.setOnClickListener(null)
        }
    }

    /**
     * Sets the date associated with this instance. If the date is `null`, then the field will display no text. If
     * the date is non-null, then it will be formatted using the localized date formatter.
     */
    fun setDate(date: LocalDate?) {
        this.date = date
        // A null date clears the text. The date is stored first, so it is already updated when
        // text changes.
        text = date?.let(LocaleNumbers.localizedDateFormatter::format)
    }

    /**
     * setEnabled only shows or hides the icon. Click handling is switched separately through
     * setClickEnabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            inputEditText.setCompoundDrawablesRelative(null, null, calendarIcon, null)
        } else {
            inputEditText.setCompoundDrawablesRelative(null, null, null, null)
        }
    }

    companion object {
        const val DEFAULT_INPUT_TYPE = 0
    }
}
