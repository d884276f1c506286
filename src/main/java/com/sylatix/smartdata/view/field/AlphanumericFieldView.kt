package com.sylatix.smartdata.view.field

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import app.dialog.date.FormFieldView
import com.google.android.material.textfield.TextInputLayout
import com.sylatix.smartdata.R

/**
 * A [FormFieldView] instance for accepting alphanumeric values
 */
internal class AlphanumericFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FormFieldView(context, attrs, 0) {
    /**
     * The clear icon takes the layout's end-icon slot, and the content description gives screen
     * readers a spoken label for it.
     */
    init {
        //setup the raw input type as a multi-line text field with the filter variation
        inputEditText.setRawInputType(
            InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_VARIATION_FILTER
        )

        //set the 'end icon' mode to CLEAR_TEXT, with a content description of 'clear'
        textInputLayout.run {
            endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            setEndIconContentDescription(R.string.common_clear)
        }
    }
}
