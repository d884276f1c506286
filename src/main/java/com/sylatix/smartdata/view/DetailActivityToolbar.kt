/*
 * Toolbar view for a transaction detail screen that inflates its own layout into this
 * ConstraintLayout. setup applies branding and click handlers to the close button, save button,
 * progress spinner and status shimmer, then sets the first save-button state and elevation. render
 * applies a UIModel to the title, the reviewer line and the status chip, and can be called again
 * whenever the model changes. setSaveButtonState switches the save button and spinner between its
 * states. updateElevation and onScroll control the shadow: it is hidden through a transparent
 * outline in portrait, and in landscape the elevation grows with scrolling.
 */
package com.sylatix.smartdata.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannedString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import com.sylatix.smartdata.AppColors
import com.sylatix.smartdata.R
import com.sylatix.smartdata.branding.BrandingFontSize
import com.sylatix.smartdata.branding.BrandingHelper
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.databinding.DetailActivityToolbarBinding
import com.sylatix.smartdata.domain.transactions.TransactionStatus
import com.sylatix.smartdata.utilities.fadeIn
import com.sylatix.smartdata.utilities.fadeOut

class DetailActivityToolbar @JvmOverloads constructor(context: Context,
                            attrs: AttributeSet? = null,
                            defStyleAttr: Int = 0,
                            defStyleRes: Int = 0
                            ) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding = DetailActivityToolbarBinding.inflate(LayoutInflater.from(context), this)

    companion object

    /**
     * reviewerName and reviewedDate may be null. The reviewer line is shown only when the status
     * is APPROVED and reviewedDate is not null.
     */
    data class UIModel(
        @StringRes val titleRes: Int,
        val status: TransactionStatus,
        val isLoading: Boolean,
        val reviewerName: SpannableString?,
        val reviewedDate: String?
    )

    /**
     * Title, reviewer line and status are refreshed together on every call. The status shimmer is
     * crossfaded out only on the first render that is no longer loading.
     */
    fun render(uiModel: UIModel) {
        binding.title.text = resources.getString(uiModel.titleRes)
        setupReviewerView(uiModel)
        setupTransactionStatus(uiModel)
    }

    fun setup (
                brandingResources: BrandingResources,
               initialSaveButtonState: SaveButtonState,
               onCloseButtonPressed: OnClickListener,
               onSaveButtonPressed: OnClickListener,
    ) {
        binding.closeButton.setup(brandingResources, onCloseButtonPressed)
        binding.progress.indeterminateTintList = ColorStateList.valueOf(brandingResources.color(BrandingFontSize.SECONDARY_ICON))
        binding.saveButton.apply{
            setTextColor(brandingResources.color(BrandingFontSize.TEXT_BUTTON))
            foreground = BrandingHelper.ripple(brandingResources)
            setOnClickListener(onSaveButtonPressed)
        }
        // The initial save state is applied before elevation and shimmer setup, and these steps do
        // not depend on each other.
        setSaveButtonState(initialSaveButtonState)
        updateElevation()
        setupShimmer(brandingResources)
    }

    fun onScroll(
        verticalScrollOffset: Int,
        expandedHeaderContainerHeight: Int) {
        updateElevationOnScroll(verticalScrollOffset, expandedHeaderContainerHeight)
    }

    fun updateElevation() {
        // In portrait the outline is made transparent, so any elevation casts no visible shadow.
        // In landscape the elevation starts at 0 and updateElevationOnScroll raises it later.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.root.outlineProvider = TransparentOutlineProvider()
        } else {
            binding.root.elevation = 0f
        }
    }

    /**
     * Builds the reviewer line in two passes. First the icon and name are set so the view can
     * measure them. Then, just before drawing, the date is appended, on a new line if icon and
     * name already take more than one line.
     */
    fun setReviewerText(reviewerName: SpannableString?, reviewerDate: String?, icon: Drawable?) {
        // Cleared first so that no text from an earlier call stays visible before the new text is
        // measured.
        binding.reviewerText.text = ""
        var left: SpannableString = SpannableString("")

        if (icon != null) {
            // Dummy icon span inserted to align text to left of icon.
            left = SpannableString("  ")

            val iconSpan = ReviewerIconSpan(
                icon,
                binding.reviewerText.lineSpacingExtra
            )

            // The span covers only the first of the two spaces, leaving the second as a gap
            // between the icon and the name.
            left.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        var right: SpannedString = SpannedString("")
        if (reviewerName != null) {
            right = buildSpannedString {
                append(reviewerName)
                append(" ")
            }
        }

        binding.reviewerText.text =
            buildSpannedString { append(left); append(right) }
        // Force wrap to second line below icon-verb only if line wrapping occurs.
        binding.reviewerText.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself, so the date is added once per call. Returning
                    // true lets the frame draw with the updated text.
                    viewTreeObserver.removeOnPreDrawListener(this)

                    binding.reviewerText.run {
                        // Without a date, the text set above stays as it is, with only the icon
                        // and the name.
                        if (reviewerDate != null) {
                            val dateOnNewLine = if (lineCount > 1) "\n" else ""
                            text = buildSpannedString {
                                append(left)
                                append(right)
                                append(dateOnNewLine) // if lineCount > 1, append newline
                                append(reviewerDate)
                            }
                        }
                    }

                    return true
                }
            })
    }

    /**
     * INVISIBLE hides the button and leaves the spinner and enabled flag unchanged. DISABLED shows
     * it at 0.3 alpha and not clickable. LOADING hides it but keeps its space, shows the spinner
     * and keeps it disabled. Only ENABLED makes it clickable at full alpha.
     */
    fun setSaveButtonState(buttonState: SaveButtonState) {
        if(buttonState == SaveButtonState.INVISIBLE) {
            binding.saveButton.visibility = View.GONE
        } else {
            val saveButtonAlpha = if (buttonState == SaveButtonState.DISABLED) {
                0.3f
            } else {
                1f
            }
            val (saveButtonAndroidState, progressAndroidState) = if (buttonState == SaveButtonState.LOADING) {
                View.INVISIBLE to View.VISIBLE
            } else {
                View.VISIBLE to View.INVISIBLE
            }
            if(buttonState == SaveButtonState.LOADING) {
                // Announced because the button disappears while loading, so screen reader users
                // still hear that saving started.
                binding.saveButton.announceForAccessibility(resources.getString(R.string.save_loading_announcement))
            }
            binding.saveButton.alpha = saveButtonAlpha
            binding.saveButton.visibility = saveButtonAndroidState
            binding.progress.visibility = progressAndroidState
            binding.saveButton.isEnabled = buttonState == SaveButtonState.ENABLED
        }
    }

    fun setNavigationDisabled(navigationDisabled: Boolean) {
         binding.closeButton.isEnabled = !navigationDisabled
    }

    fun updateElevationOnScroll(scrollOffset: Int, expandedHeaderContainerHeight: Int) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // raise the toolbar over 25 px of scrolling once the offset passes 20% of the header height
            val scrollRangeMax =
                expandedHeaderContainerHeight * 0.2f

            // Example: with a header height of 500 the ramp starts at 100. An offset of 110 gives
            // 0.4, so the elevation is 6.4. At an offset of 125 or more it is 16.
            val elevation = when {
                scrollOffset < scrollRangeMax -> 0f
                scrollOffset >= scrollRangeMax && scrollOffset < scrollRangeMax + 25 ->
                    (scrollOffset - scrollRangeMax).toFloat() / 25
                else -> 1f
            }

            binding.root.elevation = elevation * 16
        }
    }

    private fun setupReviewerView(uiModel: UIModel) {
        // Reviewer text should only display when documents is approved
        binding.reviewerText.visibility = if(uiModel.status == TransactionStatus.APPROVED && uiModel.reviewedDate != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The text is rebuilt even when the line is hidden, so it is already current if a later
        // render shows it.
        setReviewerText(uiModel.reviewerName, uiModel.reviewedDate, BrandingHelper.reviewerIcon(context))

        val reviewerText = uiModel.reviewerName
        // A content description is set only when a non-blank reviewer name exists. Otherwise it is
        // cleared so no stale description stays.
        if(reviewerText != null && !reviewerText.isBlank()) {
            binding.reviewerText.contentDescription = resources.getString(R.string.reviewer_content_description, "$reviewerText ${uiModel.reviewedDate}")
        } else {
            binding.reviewerText.contentDescription = null
        }
    }

    private fun setupShimmer(brandingResources: BrandingResources) {
        val shimmerContainer = binding.shimmerViewContainer
        // Uses the branding MEDIUM color and the app background color, the same pair as the spend
        // alerts loading shimmer.
        val shimmerBuilder = com.facebook.shimmer.b.c().apply {
            x(brandingResources.color(BrandingFontSize.MEDIUM))
            y(ContextCompat.getColor(context, AppColors.BACKGROUND))
        }
        shimmerContainer.b(shimmerBuilder.a())
        binding.shimmerBackground.background = BrandingHelper.placeholderBackground(context, brandingResources)
    }

    private fun setupTransactionStatus(uiModel: UIModel) {
        val showStatusShimmer = uiModel.isLoading
        val statusView = binding.status

        // While loading, the chip is INVISIBLE rather than GONE, so it keeps its space under the
        // shimmer. The crossfade runs only when the chip is not already visible, so later renders
        // do not fade it again.
        if(showStatusShimmer) {
            binding.shimmerViewContainer.alpha = 1.0f
            binding.shimmerViewContainer.visibility = View.VISIBLE
            statusView.visibility = View.INVISIBLE
        } else if (statusView.visibility != View.VISIBLE) { // If we are NOT currently showing the actual text/chip
            statusView.visibility = View.VISIBLE
            fadeOut(binding.shimmerViewContainer)
            fadeIn(statusView)
        }

        // The text is set even while the shimmer covers the chip, so it is current when revealed.
        // labelRes can give null, which leaves the chip without text.
        statusView.text = uiModel.status.labelRes()?.let { statusView.resources.getString(it) }
        statusView.compoundDrawableTintList = ColorStateList.valueOf(ContextCompat.getColor(statusView.context, uiModel.status.colorRes()))
        statusView.contentDescription = statusView.resources.getString(R.string.status_content_description, statusView.text)
    }

    // Implement transparent outline provider to bypass drawing of unwanted shadow.
    class TransparentOutlineProvider () : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.alpha = 0F
        }
    }
}
