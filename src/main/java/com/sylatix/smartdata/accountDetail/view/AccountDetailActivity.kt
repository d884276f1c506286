/*
 * Shows one account's name, number, type, available credit and last update date, driven by an
 * injected view model. onCreate injects dependencies and starts the load. It then styles the
 * window, toolbar, shimmer placeholders and card before observing the view model. Each emitted UI
 * state switches between shimmer placeholders while loading and the real views otherwise. A loaded
 * state fills in the texts and hides the credit details when the model says so, and an error state
 * opens a branded error dialog. A separate finish event closes the screen when true.
 */
package com.sylatix.smartdata.accountDetail.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.sylatix.smartdata.AppColors
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.R
import com.sylatix.smartdata.accountDetail.AccountDetailViewModel
import com.sylatix.smartdata.accountDetail.di.AccountDetailModule
import com.sylatix.smartdata.accountDetail.di.AccountDetailViewModelFactory
import com.sylatix.smartdata.accountDetail.model.AccountDetailUiState
import com.sylatix.smartdata.accountDetail.model.ErrorState
import com.sylatix.smartdata.accountDetail.model.LoadedState
import com.sylatix.smartdata.accountDetail.model.LoadingState
import com.sylatix.smartdata.branding.BrandingFontSize
import com.sylatix.smartdata.branding.BrandingHelper
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.databinding.ActivityAccountDetailBinding
import com.sylatix.smartdata.persistence.Datastore
import com.sylatix.smartdata.utilities.DialogUtils
import com.sylatix.smartdata.utilities.ViewUtils
import com.sylatix.smartdata.view.ActivityUtils
import com.sylatix.smartdata.view.BaseActivity

internal class AccountDetailActivity : BaseActivity() {

    internal lateinit var vmFactory: AccountDetailViewModelFactory

    private lateinit var binding: ActivityAccountDetailBinding

    private lateinit var viewModel: AccountDetailViewModel

    internal lateinit var branding: BrandingResources

    internal lateinit var persistence: Datastore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountDetailBinding.inflate(layoutInflater)
        // Must run before the view model is created and before any setup method, since vmFactory
        // and branding are lateinit fields filled by this injection.
        Injector.appComponent(this).accountDetailComponent(AccountDetailModule()).inject(this)
        viewModel = ViewModelProvider(this, vmFactory)[AccountDetailViewModel::class.java]
        // The load request goes out before the layout is set and before the observers are attached
        // in observeViewModel.
        viewModel.load()
        setContentView(binding.root)
        setupWindow()
        setupToolbar()

        // The same list drives both branding and the loading visibility toggle, so a placeholder
        // added here gets both.
        val shimmerLayouts = listOf(
            binding.accountNameShimmer,
            binding.accountNumberShimmer,
            binding.accountTypeShimmer,
            binding.accountCard.availableCreditLabelShimmer,
            binding.accountCard.availableCreditValueShimmer,
            binding.lastUpdateDateShimmer
        )
        applyShimmerBranding(shimmerLayouts)
        observeViewModel(shimmerLayouts)
        styleCardView()
    }

    private fun setupWindow() {
        window.setBackgroundDrawableResource(AppColors.background)
        ViewUtils.applyWindowInsets(window.decorView, arrayOf(binding.root))
    }

    private fun setupToolbar() {
        binding.toolbar.navigationIcon = BrandingHelper.navigationIcon(context = this, branding = branding)

        // Accessibility
        binding.toolbar.navigationContentDescription = getString(R.string.navigate_back)

        binding.toolbar.setNavigationOnClickListener {
            closeAndRefresh(this, it)
        }
    }

    private fun styleCardView() {
        binding.accountCard.cardContainer.background = BrandingHelper.cardBackground(this, branding)
        binding.accountCard.cardContainer.outlineAmbientShadowColor = branding.color(BrandingFontSize.FULL_BRAND)
        binding.accountCard.cardContainer.outlineSpotShadowColor = branding.color(BrandingFontSize.FULL_BRAND)
    }

    private fun applyShimmerBranding(shimmerLayouts: List<ShimmerFrameLayout>) {
        // One builder, given the brand's medium colour and the background colour, produces a
        // separate Shimmer for each layout.
        val shimmerBuilder = Shimmer.ColorHighlightBuilder()
            .x(branding.color(BrandingFontSize.MEDIUM))
            .y(ContextCompat.getColor(this, AppColors.background))
        shimmerLayouts.forEach { view ->
            view.setShimmer(shimmerBuilder.build())
            // Assumes each shimmer layout has at least one child; getChildAt(0) returns null
            // otherwise and this assignment would throw.
            view.getChildAt(0).background = BrandingHelper.shimmerBackground(this, branding)
        }
    }

    private fun observeViewModel(shimmerLayouts: List<ShimmerFrameLayout>) {
        viewModel.uiState()
            .observe(
                this,
                FunctionObserver<AccountDetailUiState> { d1 ->
                    renderState(shimmerLayouts, d1 as AccountDetailUiState)
                }
            )
        viewModel.finishEvent().observe(
            this,
            FunctionObserver<Boolean> { finish ->
                finish as Boolean
                // Only a true value finishes the activity; false emissions are ignored.
                finishIfRequested(finish)
            }
        )
    }

    private fun renderState(shimmerLayouts: List<ShimmerFrameLayout>, d1: AccountDetailUiState) {
        with(binding) {
            val isLoading = d1 is LoadingState
            shimmerLayouts.forEach { shimmer ->
                shimmer.visibility = if (isLoading) View.VISIBLE else View.GONE
                if (isLoading) shimmer.c() else shimmer.d()
            }
            listOf(
                accountNameLayout,
                accountNumberLayout,
                accountTypeLayout,
                accountCard.availableCreditLabel,
                cardDetailExplainer,
                lastUpdateDate
            ).forEach { view ->
                view.visibility = if (isLoading) View.GONE else View.VISIBLE
            }
        }
        // Runs after the generic visibility pass, so the loaded-state binders can override it.
        // With showCreditDetails false, lastUpdateDate, availableCreditLabel and
        // cardDetailExplainer first turn VISIBLE in the loop above and are then set GONE here,
        // while the spacer turns VISIBLE.
        when (d1) {
            is LoadedState -> {
                bindAccountTexts(d1)
                bindLastUpdateDate(d1)
                bindAvailableCredit(d1)
                bindCardDetailExplainer(d1)
            }
            is ErrorState -> {
                // A new dialog is shown for every ErrorState emission, built from the state's
                // error and the brand resources.
                DialogUtils.createErrorDialog(
                    AlertDialog.Builder(this),
                    d1.error(),
                    branding
                ).show()
            }
            LoadingState -> {
                // Do nothing, shimmers are already taking care of displaying the loading state
            }
        }
    }

    private fun bindAccountTexts(uiModel: LoadedState) {
        binding.accountNameText.text = uiModel.accountName()
        binding.accountNumberText.text = uiModel.accountNumber()
        binding.accountTypeText.text = uiModel.accountType()
    }

    private fun bindLastUpdateDate(uiModel: LoadedState) {
        binding.lastUpdateDate.visibility = if (uiModel.showCreditDetails()) View.VISIBLE else View.GONE
        // A missing date becomes an empty string for both the text and the accessibility
        // description.
        val lastUpdateDate = uiModel.lastUpdateDate() ?: ""
        binding.lastUpdateDate.text = lastUpdateDate
        binding.lastUpdateDate.contentDescription = lastUpdateDate
    }

    private fun bindAvailableCredit(uiModel: LoadedState) {
        binding.accountCard.availableCreditLabel
            .visibility = if (uiModel.showCreditDetails()) View.VISIBLE else View.GONE
        // availableCreditValue is not in the renderState content list, so this is the only place
        // its visibility is set.
        binding.accountCard.availableCreditValue
            .visibility = if (uiModel.showCreditDetails()) View.VISIBLE else View.GONE
        binding.accountCard.availableCreditValue.text = uiModel.availableCredit()
        binding.accountCard.cardNameText.text = uiModel.cardName()
    }

    private fun bindCardDetailExplainer(uiModel: LoadedState) {
        binding.cardDetailExplainer.visibility = if (uiModel.showCreditDetails()) View.VISIBLE else View.GONE
        // The spacer always takes the opposite visibility of the explainer, so exactly one of the
        // two is shown.
        binding.spacer
            .visibility = if (uiModel.showCreditDetails()) View.GONE
        else {
            View.VISIBLE
        }
    }

    private fun finishIfRequested(finish: Boolean) {
        if (finish) {
            finish()
        }
    }

    companion object {
        /**
         * Hides the soft keyboard first, then makes the activity's j().l() call.
         */
        private fun closeAndRefresh(activity: AccountDetailActivity, view: View) {
            ActivityUtils.hideKeyboard(activity = activity)
            activity.j().l()
        }
    }
}
