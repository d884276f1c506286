/*
 * Shows a paged list of spend alerts whose screen is driven entirely by the view model's state
 * LiveData. onCreate injects dependencies, creates the view model, inflates the binding and sets
 * up the window, toolbar, shimmer, logo and recycler. It then subscribes to state and only after
 * that calls load, so the first state change is already observed. The nested scroll listener
 * shares the canLoadMore flag with the activity to request further pages. One snackbar at a time
 * is kept in a field and replaced on every render, and its dismissal is reported back to the view
 * model.
 */
package com.sylatix.smartdata.spendalerts.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.sylatix.smartdata.AppColors
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.R
import com.sylatix.smartdata.branding.BrandingFontSize
import com.sylatix.smartdata.branding.BrandingHelper
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.databinding.ActivitySpendAlertsBinding
import com.sylatix.smartdata.featureflags.FeatureFlags
import com.sylatix.smartdata.spendalerts.SpendAlertsViewModel
import com.sylatix.smartdata.spendalerts.di.SpendAlertsModule
import com.sylatix.smartdata.spendalerts.di.SpendAlertsViewModelFactory
import com.sylatix.smartdata.spendalerts.model.SpendAlertsState
import com.sylatix.smartdata.utilities.SnackbarFactory
import com.sylatix.smartdata.utilities.applyWindowInsets
import com.sylatix.smartdata.view.ActivityUtils
import com.sylatix.smartdata.view.BaseActivity
import javax.inject.Inject

class SpendAlertsActivity : BaseActivity() {
    private lateinit var viewModel: SpendAlertsViewModel
    /**
     * Stops repeated page requests: the scroll listener sets it false when it requests a page and
     * sets it true again only once the list is scrolled back from its end. State changes never
     * reset it.
     */
    private var canLoadMore: Boolean = true
    private var snackbar: Snackbar? = null
    /**
     * Distance from the end, in items, that the list must move back before paging is re-armed.
     */
    private val preloadThreshold = 4

    @Inject lateinit var viewModelFactory: SpendAlertsViewModelFactory
    @Inject lateinit var brandingResources: BrandingResources
    @Inject lateinit var featureFlags: FeatureFlags

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, because the factory on the next line and brandingResources
        // in the setup methods are injected fields.
        Injector.from(this)
                .plus(SpendAlertsModule())
                .inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[SpendAlertsViewModel::class.java]

        val binding = ActivitySpendAlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWindow(binding)
        setupToolbar(binding)
        setupLoadingShimmer(binding)
        setupBrandImage(binding)

        val adapter = SpendAlertsAdapter(brandingResources)
        setupRecycler(binding, adapter)

        observeState(viewModel, binding, adapter)

        // Called after observeState so the Loading and later states reach renderState.
        viewModel.load()
    }

    override fun onPause() {
        super.onPause()
        // The view model is cleared only when the activity is really finishing, not when it is
        // paused for a configuration change or covered by another screen, so data survives
        // rotation.
        if (isFinishing) {
            viewModel.clear()
        }
    }

    fun setupWindow(binding: ActivitySpendAlertsBinding) {
        window.setBackgroundDrawableResource(AppColors.BACKGROUND)
        window.decorView.applyWindowInsets(views = arrayOf<View>(binding.root))
    }

    fun setupToolbar(binding: ActivitySpendAlertsBinding) {
        binding.toolbar.navigationIcon = BrandingHelper.navigationIcon(this, brandingResources)
        binding.toolbar.navigationContentDescription = getString(R.string.back_button_description)
        binding.toolbar.setNavigationOnClickListener { navigateBack(it) }
    }

    fun setupLoadingShimmer(binding: ActivitySpendAlertsBinding) {
        val shimmerBuilder = com.facebook.shimmer.b.c()
        shimmerBuilder.x(brandingResources.color(BrandingFontSize.MEDIUM))
        shimmerBuilder.y(ContextCompat.getColor(this, AppColors.BACKGROUND))
        binding.loadingShimmerContainer.b(shimmerBuilder.a())

        val placeholders = listOf(binding.placeholderOne, binding.placeholderTwo, binding.placeholderThree, binding.placeholderFour)
        for (placeholder in placeholders) {
            placeholder.background = BrandingHelper.placeholderBackground(this, brandingResources)
        }
    }

    fun setupBrandImage(binding: ActivitySpendAlertsBinding) {
        binding.brandImage.setImageDrawable(BrandingHelper.logo(this, brandingResources))
    }

    fun setupRecycler(binding: ActivitySpendAlertsBinding, adapter: SpendAlertsAdapter) {
        val layoutManager = LinearLayoutManager(this)
        // Swipe refresh is turned off, so the list changes only through load and loadNextPage.
        binding.refreshLayout.isEnabled = false
        binding.spendAlertsRecycler.layoutManager = layoutManager
        binding.spendAlertsRecycler.adapter = adapter
        binding.spendAlertsRecycler.addOnScrollListener(SpendAlertsActivity.PaginationScrollListener(layoutManager, this))
    }

    fun observeState(viewModel: SpendAlertsViewModel,
                     binding: ActivitySpendAlertsBinding,
                     adapter: SpendAlertsAdapter) {
        viewModel.state().observe(this) { state ->
            renderState(binding, adapter, state)
        }
    }

    private fun renderState(binding: ActivitySpendAlertsBinding,
                            adapter: SpendAlertsAdapter,
                            state: SpendAlertsState) {
        // Exactly one of the four views is visible for each of these states, and a state that is
        // none of them hides all four.
        binding.emptyStateContainer.visibility = if (state is SpendAlertsState.Empty) View.VISIBLE else View.GONE
        binding.loadingShimmerContainer.visibility = if (state is SpendAlertsState.Loading) View.VISIBLE else View.GONE
        binding.spendAlertsRecycler.visibility = if (state is SpendAlertsState.Loaded) View.VISIBLE else View.GONE
        binding.spendAlertsError.visibility = if (state is SpendAlertsState.Error) View.VISIBLE else View.GONE

        // The shimmer animation runs only while Loading, so it is not animating while its
        // container is gone.
        if (state is SpendAlertsState.Loading) {
            binding.loadingShimmerContainer.startShimmer()
        } else {
            binding.loadingShimmerContainer.stopShimmer()
        }

        (state as? SpendAlertsState.Loaded)?.let { adapter.setItems(it.items()) }
        (state as? SpendAlertsState.Error)?.let { binding.spendAlertsError.bind(it.errorMessage(), brandingResources) }

        // Only a Loaded state can carry a message, so any other state just removes the current
        // snackbar. The callback is detached before dismiss so that replacing a snackbar in code
        // does not report onSnackbarDismissed.
        val message = (state as? SpendAlertsState.Loaded)?.snackbarMessage()
        snackbar?.apply {
            removeCallback(dismissCallback)
            dismiss()
        }
        snackbar = null
        if (message != null) {
            snackbar = SnackbarFactory.create(
                message = message,
                coordinatorLayout = binding.coordinatorLayout!!
            )
            snackbar?.show()
            // The callback is attached to each new snackbar so that its own dismissal later
            // reaches the view model.
            snackbar?.addCallback(dismissCallback)
        }
    }

    private fun navigateBack(view: View) {
        ActivityUtils.hideKeyboard(this)
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Reads and writes the activity's private canLoadMore, preloadThreshold and viewModel
     * directly, which the nesting allows.
     */
    class PaginationScrollListener(
        private val manager: LinearLayoutManager,
        private val activity: SpendAlertsActivity
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val first = manager.Q()
            val total = manager.a()
            val visible = manager.i2()

            // Allow another page request once the list is back above the preload threshold
            if (!activity.canLoadMore && (first + visible <= total - activity.preloadThreshold)) {
                // Example with total 20 and threshold 4: paging is re-armed once first + visible
                // is 16 or less.
                activity.canLoadMore = true
            }

            // Example: first 15, visible 5, total 20 requests a page. visible > 0 skips the case
            // where nothing is laid out, and the flag is cleared first so later scroll events do
            // not repeat the request.
            if (first + visible >= total && visible > 0 && activity.canLoadMore) {
                activity.canLoadMore = false
                activity.viewModel.loadNextPage()
            }
        }
    }

    /**
     * Tells the view model whenever the current snackbar is dismissed. renderState detaches it
     * before dismissing a snackbar itself, so those dismissals are not reported.
     */
    private val dismissCallback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                viewModel.onSnackbarDismissed()
            }
        }
}
