/*
 * Lists legal and informational links and opens the one the user taps. onCreate injects
 * dependencies and sets up the toolbar and a vertical list with dividers. It then builds the
 * entries once per ViewModel: up to two links from the datastore's getTellenixLinks, a fixed
 * privacy page and a licenses screen. Taps come back through openUrl, which records an analytics
 * event before launching the link, and through openActivity, which starts the given screen.
 */
package com.sylatix.smartdata.resources.view

import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.branding.BrandingProvider
import app.device.UrlLauncherKt
import app.dialog.InactivityAwareActivity
import app.model.field.TimestampedAmount
import app.resources.ResourcesViewModel
import app.resources.factory.ResourcesFactoryHelper
import app.resources.factory.ResourcesViewModelFactory
import app.resources.model.ActivityResourceUiModel
import app.resources.model.UrlResourceUiModel
import app.resources.ui.ResourceAdapter
import app.resources.ui.ResourceClickListener
import app.resources.ui.ResourcesBackClickListener
import app.resources.ui.ResourcesInsetsListener
import app.resources.ui.ResourcesObserver
import app.ui.binding.ListScreenBinding
import app.util.createBackArrowIcon
import app.util.getAppComponent
import com.sylatix.smartdata.R
import com.sylatix.smartdata.licenses.LicensesActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import java.util.ArrayList

class ResourcesActivity : InactivityAwareActivity(), ResourceClickListener {

    /**
     * These fields are not assigned in this class, so the inject call in onCreate must fill them
     * before branding, viewModelFactory or the adapter are read.
     */
    lateinit var branding: BrandingProvider
    lateinit var analyticsProvider: AnalyticsTracker
    lateinit var viewModelFactory: ResourcesViewModelFactory
    lateinit var binding: ListScreenBinding
    /**
     * The adapter is built on first access, which is the assignment in onCreate after injection,
     * so branding is already set by then.
     */
    val adapter by lazy {
        ResourceAdapter(branding, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        getAppComponent().createResourcesFactoryApi(ResourcesFactoryHelper()).inject(this)

        window.setBackgroundDrawableResource(R.color.white)
        window.decorView.setOnApplyWindowInsetsListener(ResourcesInsetsListener(this))

        binding.toolbar.run {
            navigationIcon = createBackArrowIcon(this@ResourcesActivity, branding)
            setNavigationOnClickListener(ResourcesBackClickListener(this@ResourcesActivity))
        }


        // The list scrolls vertically and is not reversed, and the divider uses the same
        // orientation so its lines fall between rows.
        LinearLayoutManager(this, RecyclerView.VERTICAL, false).run {
            val dividerDecoration = DividerItemDecoration(this@ResourcesActivity, RecyclerView.VERTICAL)
            binding.itemList.adapter = adapter
            binding.itemList.layoutManager = this
            binding.itemList.addItemDecoration(dividerDecoration)
        }

        // The year comes from the device clock through LocalDate.now(), so the notice shows the
        // year in which the screen was created.
        binding.titleText.text = getString(R.string.copyright_notice, org.threeten.bp.LocalDate.now().year.toString())

        // look up the ResourcesViewModel in this activity's store, creating it when missing
        val viewModel = ViewModelProvider(this, viewModelFactory).get(ResourcesViewModel::class.java)

        viewModel.uiModels.observe(this, ResourcesObserver(this))
        // The flag is set before the list is built, so a later onCreate that gets the same
        // ViewModel back from the store skips the rebuild.
        if (!viewModel.isLoaded) {
            viewModel.isLoaded = true
            val list = ArrayList<TimestampedAmount>()

            // tellenix links; relative urls are resolved against the base url
            val primaryText = viewModel.datastore.getTellenixLinks()?.privacyPolicyTitle
            val primaryUrl = viewModel.datastore.getTellenixLinks()?.privacyPolicyUrl
            // An entry is added only when both the title and the url are non-blank, and a null
            // links object makes both values null, which drops the entry.
            val primaryResource = if (!primaryText.isNullOrBlank() && !primaryUrl.isNullOrBlank()) {
                val fullUrl = if (!URLUtil.isNetworkUrl(primaryUrl)) {
                    viewModel.datastore.getEnvironment().baseUrl + primaryUrl
                } else {
                    primaryUrl
                }
                UrlResourceUiModel(primaryText, fullUrl)
            } else {
                null
            }
            if (primaryResource != null) {
                list.add(primaryResource)
            }

            val secondaryText = viewModel.datastore.getTellenixLinks()?.termsAndConditionsTitle
            val secondaryUrl = viewModel.datastore.getTellenixLinks()?.termsAndConditionsUrl
            // The same rules apply as for the primary entry: both values must be non-blank, and a
            // non-network url gets the base url prepended.
            val secondaryResource = if (!secondaryText.isNullOrBlank() && !secondaryUrl.isNullOrBlank()) {
                val fullUrl = if (!URLUtil.isNetworkUrl(secondaryUrl)) {
                    viewModel.datastore.getEnvironment().baseUrl + secondaryUrl
                } else {
                    secondaryUrl
                }
                UrlResourceUiModel(secondaryText, fullUrl)
            } else {
                null
            }
            if (secondaryResource != null) {
                list.add(secondaryResource)
            }

            // The fixed entries always come after the tellenix links. The order is primary,
            // secondary, privacy, licenses, so the list holds 2 to 4 items.
            list.add(
                UrlResourceUiModel(
                    viewModel.stringResources.getString(R.string.resources_privacy),
                    "https://www.cardnetwork.example/en-us/vision/corp-responsibility/commitment-to-privacy/privacy.html"
                )
            )
            list.add(
                ActivityResourceUiModel(
                    viewModel.stringResources.getString(R.string.resources_licenses),
                    LicensesActivity::class.java
                )
            )
            // The list is handed over only once every entry has been added, and only on the first
            // build for this ViewModel.
            viewModel.uiModels.k(list)
        }
    }

    override fun openUrl(url: String, linkText: String) {
        // The event is recorded before the launch call, under the name External Link Click, with
        // the url and the link text as its two properties.
        analyticsProvider.trackEvent(
            "External Link Click", mapOf(
                "url" to url,
                "linktext" to linkText
            )
        )
        UrlLauncherKt.openUrl(url, linkText, this)
    }

    override fun openActivity(activityClass: Class<*>) {
        // The Intent is explicit and carries no extras, so the started screen receives only its
        // class.
        startActivity(Intent(this, activityClass))
    }
}
