/*
 * A keypad key view inflates its own layout and shows its label in an inner text view. Its label
 * and view tag come from the first styleable attribute, or are null when there are no attributes.
 * The text view gets a rounded background in the branding's MEDIUM colour, with the branding
 * ripple drawn on top as the foreground.
 */
package com.sylatix.smartdata.view.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.util.createDefaultRipple
import app.util.createRoundedBackground
import app.util.getAppComponent
import com.sylatix.smartdata.R
import javax.inject.Inject

class NumberKeypadButton : FrameLayout {

    @Inject lateinit var brandingResources: BrandingProvider
    private lateinit var textView: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Injection runs first because brandingResources is read further down in this constructor.
        context.getAppComponent().inject(this)
        LayoutInflater.from(context).inflate(R.layout.view_number_keypad_button, this, true)

        // This must be assigned before displayText is set below, since its setter writes straight
        // to textView.
        textView = findViewById<TextView>(R.id.text)!!

        when (attrs) {
            null -> {
                displayText = null
                tag = null
            }
            else -> {
                with(context.theme.obtainStyledAttributes(attrs, R.styleable.NumberKeypadButton, 0, 0)) {
                    // Index 0 is the first attribute of the NumberKeypadButton styleable; this
                    // gives null when the attribute is absent.
                    val text = getString(0)
                    displayText = text
                    tag = text
                    recycle()
                }
            }
        }

        // Is this the best way to draw rounded corners?
        textView.background = context.resources
            .getDimension(R.dimen.number_keypad_button_corner_radii)
            .let { createRoundedBackground(it, brandingResources.getColorValue(ColorKey.MEDIUM)) }
        foreground = createDefaultRipple(context, brandingResources)
    }

    /**
     * The getter reads back from the view, so after setting null it returns an empty string, not
     * null.
     */
    var displayText: String?
        get() = textView.text.toString()
        set(value) {
            textView.text = value
        }
}
