/*
 * Round indicator for whether an item is selected: a white oval with a stroke when unselected, and
 * a check icon on a brand colour when selected. The constructor binds the image and starts it in
 * the unselected look. updateBackground switches looks at once, while animateSelection cross-fades
 * between them. Both check paths read the two colour-key fields at call time, so changing a key
 * affects only drawables built afterwards.
 */
package com.sylatix.smartdata.transactions.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.util.createInsetIcon
import app.ui.binding.IconBinding
import app.branding.BrandingProvider
import app.branding.ColorKey
import com.sylatix.smartdata.R

class SelectionStateIndicatorView : FrameLayout {
    var selectedCheckBrandColor: ColorKey = ColorKey.PRIMARY_ICON
    var selectedBackgroundBrandColor: ColorKey = ColorKey.FULL_BRAND

    private lateinit var binding: IconBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_selection_state_indicator, this)

        var found = false
        // Set only once the image is known to be missing, and used only to name it in the
        // exception.
        var foundId = View.NO_ID

        findViewById<ImageView>(R.id.indicator_image)?.let { indicatorImage ->
            found = true
            binding = IconBinding(this, indicatorImage)
        }
        if (!found) {
            foundId = R.id.indicator_image
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        foundId
                    )
                }"
            )
        }

        binding.indicatorImage.background = getUnselectedModeDrawable()
    }

    fun updateBackground(
        isSelected: Boolean, brandingResources: BrandingProvider
    ) {
        if (isSelected) {
            binding.indicatorImage.background = createCheckDrawable(brandingResources)
        } else {
            binding.indicatorImage.background = getUnselectedModeDrawable()
        }
    }

    private fun getUnselectedModeDrawable(): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
            setStroke(
                context.resources.getDimensionPixelSize(R.dimen.selection_state_indicator_stroke_width),
                context.getColor(R.color.selection_indicator_stroke)
            )
        }

    /**
     * Colours are resolved through the provider from the current key fields; with the defaults,
     * FULL_BRAND fills the background and PRIMARY_ICON tints the check.
     */
    fun createCheckDrawable(
        brandingResources: BrandingProvider
    ): Drawable = createInsetIcon(
        context,
        R.drawable.ic_check,
        brandingResources,
        backgroundColor = brandingResources.getColorValue(selectedBackgroundBrandColor),
        drawableColor = brandingResources.getColorValue(selectedCheckBrandColor)
    )

    fun animateSelection(
        isSelected: Boolean,
        brandingResources: BrandingProvider,
        duration: Int
    ) {
        val initialDrawable: Drawable
        val finalDrawable: Drawable

        // The start drawable is always the opposite of the target, so selecting fades from the
        // oval to the check and deselecting fades back, whatever background was showing before.
        if (isSelected) {
            initialDrawable = getUnselectedModeDrawable()
            finalDrawable = createCheckDrawable(brandingResources)
        } else {
            initialDrawable = createCheckDrawable(brandingResources)
            finalDrawable = getUnselectedModeDrawable()
        }

        val transitionDrawable = TransitionDrawable(arrayOf(initialDrawable, finalDrawable))
        binding.indicatorImage.background = transitionDrawable
        // The duration is in milliseconds; the TransitionDrawable stays as the background until
        // updateBackground or another animation replaces it.
        transitionDrawable.startTransition(duration)
    }
}
