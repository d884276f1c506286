package com.sylatix.smartdata.view.field

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import app.branding.ColorKey
import app.dialog.date.FieldClickListener
import app.dialog.date.FormFieldView
import com.sylatix.smartdata.R

/**
 * A [FormFieldView] instance that shows a dropdown indicator and reacts to clicks instead of text input
 */
internal class DropdownFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FormFieldView(context, attrs, 0) {
    //the dropdown indicator icon shown at the end of the input field
    @JvmField
    val dropdownIcon: Drawable? = context.getDrawable(R.drawable.ic_dropdown)

    //the click listener that is invoked when the view is clicked. By default, this is set to a
    //[FieldClickListener]
    @JvmField
    val dropdownClickListener: View.OnClickListener = FieldClickListener(this@DropdownFieldView)

    init {
        //size and tint the dropdown icon
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.form_field_calendar_icon_size)
        dropdownIcon?.setBounds(0, 0, iconSize, iconSize)
        dropdownIcon?.setTint(brandingResources.getColorValue(ColorKey.SECONDARY_ICON))

        //apply the icon to the input field
        inputEditText.apply {
            // Non-focusable with TYPE_NULL, so taps open no keyboard and go only to
            // dropdownClickListener.
            setCompoundDrawablesRelative(null, null, dropdownIcon, null)
            isFocusableInTouchMode = false
            isFocusable = false
            inputType = InputType.TYPE_NULL
            setRawInputType(InputType.TYPE_NULL)
            setOnClickListener(dropdownClickListener)
        }
    }

    override fun shouldNotifyListener(): Boolean = false

    /**
     * Set the edit ability of this instance
     */
    fun setClickEnabled (editsEnabled: Boolean) {
        if (editsEnabled) {
            // dropdownClickListener is a val, so re-enabling always restores the same listener
            // installed at init.
            inputEditText.setOnClickListener(dropdownClickListener)
        } else {
            inputEditText.setOnClickListener(null)
        }
    }

    /**
     * setEnabled only shows or hides the dropdown icon. Clicks stay governed by setClickEnabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            inputEditText.setCompoundDrawablesRelative(null, null, dropdownIcon, null)
        } else {
            inputEditText.setCompoundDrawablesRelative(null, null, null, null)
        }
    }
}
