/*
 * Shows a shimmering placeholder while the expense list loads. applyBranding sets the shimmer
 * colours and the placeholder backgrounds from BrandingResources. setLoading then switches
 * visibility between this skeleton and whatever list views the caller passes in, so only one of
 * them is shown at a time.
 */
package com.sylatix.smartdata.view.loadingskeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.facebook.shimmer.Shimmer
import com.sylatix.smartdata.AppColors
import com.sylatix.smartdata.R
import com.sylatix.smartdata.branding.BrandingFontSize
import com.sylatix.smartdata.branding.BrandingHelper
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.databinding.ExpenseListLoadingSkeletonBinding

internal class ExpenseListLoadingSkeleton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    val binding = ExpenseListLoadingSkeletonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Apply branding to the shimmer and the placeholder views.
     */
    fun applyBranding(brandingResources: BrandingResources) {
        // The shimmer is built from the branding colour for the medium font size and the app's
        // shimmer colour, then given to the container.
        binding.shimmerContainer.b(
            Shimmer.ColorHighlightBuilder()
                .x(brandingResources.colorFor(BrandingFontSize.MEDIUM))
                .y(ContextCompat.c(context, AppColors.shimmerColor))
                .a()
        )
        binding.placeholderSecond.background = BrandingHelper.placeholderBackground(context, brandingResources)
        // Only the fourth placeholder gets the alternate background. The other three share the
        // standard one.
        binding.placeholderFourth.background =
            BrandingHelper.placeholderAlternateBackground(context, brandingResources)
        binding.placeholderFirst.background = BrandingHelper.placeholderBackground(context, brandingResources)
        binding.placeholderThird.background = BrandingHelper.placeholderBackground(context, brandingResources)
    }

    /**
     * Set skeleton and hide list for loading or set list and hide skeleton for not loading.
     */
    fun setLoading(isLoading: Boolean, vararg expenseListViews: View) {
        // GONE removes the list views from layout, not just from sight. If no views are passed,
        // only the skeleton itself is toggled.
        if (isLoading) {
            expenseListViews.forEach { view ->
                view.visibility = View.GONE
            }
            visibility = View.VISIBLE
            // Screen-reader users hear that loading started, since the skeleton shows this only
            // visually.
            binding.shimmerContainer.announceForAccessibility(resources.getString(R.string.loading_expenses_announcement))
            binding.shimmerContainer.c()
        } else {
            expenseListViews.forEach { view ->
                view.visibility = View.VISIBLE
            }
            visibility = View.GONE
            binding.shimmerContainer.d()
        }
    }
}
