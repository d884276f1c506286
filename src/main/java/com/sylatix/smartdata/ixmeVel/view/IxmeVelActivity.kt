/*
 * Activity that shows a branded loading screen while a view model processes the Transaction list
 * passed in its intent. onCreate inflates the layout, then injects dependencies through a
 * subcomponent built around that list. It then builds a brand-tinted layered illustration, gets
 * the view model and routes its UI model to IxmeVelResultObserver. The view model's
 * updateInProgress flag makes sure initialize is launched only when the flag is false.
 * onBackPressed reads the same UI model to decide whether leaving is allowed.
 */
package com.sylatix.smartdata.ixmeVel.view

import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.ixmevel.IxmeVelViewModel
import app.ixmevel.model.IxmeVelPayload
import app.ixmevel.model.IxmeVelViewModelFactory
import app.ixmevel.state.IxmeVelFinishedState
import app.ixmevel.ui.IxmeVelInsetsListener
import app.ixmevel.ui.IxmeVelResultObserver
import app.bulkedit2.Transaction
import app.ui.binding.HeaderBinding as ActivityIxmeVelBinding
import app.dialog.InactivityAwareActivity
import app.util.getAppComponentFromActivity
import com.sylatix.smartdata.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class IxmeVelActivity : InactivityAwareActivity() {

    @Inject
    lateinit var viewModelFactory: IxmeVelViewModelFactory

    @Inject
    lateinit var brandingResources: BrandingProvider

    private lateinit var viewModel: IxmeVelViewModel
    private lateinit var binding: ActivityIxmeVelBinding

    /**
     * Back is ignored only while the current UI model is an IxmeVelFinishedState with isLoading
     * true; any other state, including a null value, falls through to the default handling.
     */
    override fun onBackPressed() {
        val model = viewModel.ixmeVelUiModel.value
        if (model !is IxmeVelFinishedState || !model.isLoading) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIxmeVelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty list, so injection and initialization still run with no
        // transactions.
        val transactions = intent.getParcelableArrayListExtra<Transaction>("args_transactions") ?: emptyList()
        // Must run before the injected fields are read below, because touching an unset lateinit
        // property throws.
        getAppComponentFromActivity(this).plus(IxmeVelPayload(transactions)).inject(this)
        window.setBackgroundDrawableResource(R.color.white)
        window.decorView.setOnApplyWindowInsetsListener(IxmeVelInsetsListener(binding.root))

        // Loading illustration: backings stacked with the brand-tinted layers
        with(binding.loadingIndicatorIllustration) {
            val brandingProvider: BrandingProvider = brandingResources

            // The background, credit card and plane layers get the FULL_BRAND tint, while both
            // backings keep their own drawable colors.
            val loadingBackgroundInternal = this@IxmeVelActivity.resources
                .getDrawable(R.drawable.bulk_submit_loading_illustration, null)!!
                .apply {
                    setTint(brandingProvider.getColorValue(ColorKey.FULL_BRAND))
                }
            val creditCardBacking = this@IxmeVelActivity.resources
                .getDrawable(R.drawable.bulk_submit_loading_illustration_credit_card_backing, null)!!
            val creditCard = this@IxmeVelActivity.resources
                .getDrawable(R.drawable.bulk_submit_loading_illustration_credit_card, null)!!
                .apply {
                    setTint(brandingProvider.getColorValue(ColorKey.FULL_BRAND))
                }
            val planeBacking = this@IxmeVelActivity.resources
                .getDrawable(R.drawable.bulk_submit_loading_illustration_airplane_backing, null)!!
            val plane = this@IxmeVelActivity.resources
                .getDrawable(R.drawable.bulk_submit_loading_illustration_airplane, null)!!
                .apply {
                    setTint(brandingProvider.getColorValue(ColorKey.FULL_BRAND))
                }
            // LayerDrawable draws the array in order, first at the bottom, so each backing sits
            // directly under the shape it supports.
            setImageDrawable(LayerDrawable(arrayOf(loadingBackgroundInternal, creditCardBacking, creditCard, planeBacking, plane)))
        }
        binding.loadingIndicatorText.setTextColor(brandingResources.getColorValue(ColorKey.TEXT_BUTTON))
        binding.loadingIndicatorSpinner.indeterminateTintList = ColorStateList.valueOf(brandingResources.getColorValue(ColorKey.SECONDARY_ICON))
        // ViewModelProvider hands back the same instance while this activity's store is kept,
        // including across recreation, which the flag check below relies on.
        viewModel = ViewModelProvider(this, viewModelFactory).get(IxmeVelViewModel::class.java)
        viewModel.ixmeVelUiModel.observe(this, IxmeVelResultObserver(this))
        if (!viewModel.updateInProgress.value) {
            // The flag is set before launching, so a later onCreate that reaches this same view
            // model finds it true and skips a second initialize.
            viewModel.updateInProgress.value = true
            viewModel.viewModelScope.launch {
                viewModel.initialize()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
