package com.sylatix.smartdata.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sylatix.smartdata.R
import com.sylatix.smartdata.branding.BrandingHelper
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.databinding.ToolbarCloseButtonBinding

/**
 * Close button for the toolbar, with a branded icon.
 */
internal class ToolbarCloseButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * The layout is inflated with this view as its parent, so the icon exists from construction,
     * before applyBranding runs.
     */
    val binding = ToolbarCloseButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Init view with branding and on click behaviour.
     */
    fun applyBranding(
        brandingResources: BrandingResources,
        onCloseButtonPressed: View.OnClickListener
    ) {
        binding.root.apply {
            // The label and the click listener sit on the same root view, so the spoken
            // description belongs to the touch target.
            contentDescription = resources.getString(R.string.toolbar_close_button_description)
            setOnClickListener(onCloseButtonPressed)
        }
        binding.closeButtonIcon.apply {
            setImageDrawable(BrandingHelper.closeIcon(context, brandingResources))
        }
    }

    /**
     * Update the ToolbarCloseButton to display enable/disable styling.
     *
     * @param enabled true for enabled, false for disabled styling
     */
    override fun setEnabled(enabled: Boolean) {
        // Disabled styling dims the whole button, icon included, to 30% opacity; enabled is fully
        // opaque.
        binding.root.alpha = if (enabled) 1.0f else 0.3f
        super.setEnabled(enabled)
        // The icon's enabled state is set to match this view's, so both always show the same
        // state.
        binding.closeButtonIcon.isEnabled = enabled
    }
}
