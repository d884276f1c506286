package com.sylatix.smartdata.resources.view

import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.branding.BrandingProvider
import app.device.openUrl
import app.dialog.InactivityAwareActivity
import app.dialog.list.ListItem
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
import app.util.getAppComponentFromActivity
import app.util.getThemedDrawable
import com.sylatix.smartdata.R
import com.sylatix.smartdata.licenses.LicensesActivity
import j.p.j0
import j.p.m0
import j.p.o0
import j.p.p0
import j.t.c.i
import java.util.ArrayList

class ResourcesActivity : InactivityAwareActivity(), ResourceClickListener {

    lateinit var branding: BrandingProvider
    lateinit var analyticsProvider: AnalyticsTracker
    lateinit var viewModelFactory: ResourcesViewModelFactory
    lateinit var binding: ListScreenBinding
    val adapter by lazy {
        ResourceAdapter(branding, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // This has to run before the toolbar reads branding and before viewModelFactory is used
        // below.
        getAppComponentFromActivity().resourcesComponent(ResourcesFactoryHelper()).inject(this)

        window.setBackgroundDrawableResource(R.color.white)
        window.decorView.setOnApplyWindowInsetsListener(ResourcesInsetsListener(this))

        binding.toolbar.run {
            navigationIcon = getThemedDrawable(this@ResourcesActivity, branding)
            setNavigationOnClickListener(ResourcesBackClickListener(this@ResourcesActivity))
        }


        LinearLayoutManager(this, RecyclerView.VERTICAL, false).run {
            val dividerDecoration = i(this@ResourcesActivity, r_2)
            binding.itemList.adapter = adapter
            binding.itemList.layoutManager = this
            binding.itemList.h(dividerDecoration)
        }

        binding.titleText.text = getString(2131820861, org.threeten.bp.LocalDate.now().year.toString())

        // look up the ResourcesViewModel in this activity's store, creating it when missing
        val factory = viewModelFactory
        val store: p0 = viewModelStore
        val canonicalName = ResourcesViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var storedModel: j0? = store.a[key]
        // A stored model is reused; an o0 factory is handed it through b().
        if (ResourcesViewModel::class.java.isInstance(storedModel)) {
            if ((factory as Any) is o0) {
                (factory as o0).b(storedModel)
            }
        } else {
            storedModel = if ((factory as Any) is m0) {
                (factory as m0).c(key, ResourcesViewModel::class.java)
            } else {
                factory.a(ResourcesViewModel::class.java)
            }
            // If the key already held a model, the displaced one gets b() called on it.
            store.a.put(key, storedModel)?.b()
        }
        val viewModel = storedModel as ResourcesViewModel

        viewModel.data.f(this, ResourcesObserver(this))
        // The flag lives on the retained model, so the list is built only once per model, not on
        // every onCreate.
        if (!viewModel.initialized) {
            viewModel.initialized = true
            val list = ArrayList<ListItem>()

            // tellenix links; relative urls are resolved against the base url
            val primaryText = viewModel.tellenixRepository.getTellenixLinks()?.primaryLinkText
            val primaryUrl = viewModel.tellenixRepository.getTellenixLinks()?.primaryLinkUrl
            // An entry is added only when both its text and its url are non-blank.
            val primaryResource = if (!primaryText.isNullOrBlank() && !primaryUrl.isNullOrBlank()) {
                // A url without an http or https scheme is appended straight to the base url, with
                // no separator added. For example, "faq" becomes the base url followed by "faq".
                val fullUrl = if (!URLUtil.isNetworkUrl(primaryUrl)) {
                    viewModel.datastore.getEnvironment().getBaseUrl() + primaryUrl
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

            val secondaryText = viewModel.tellenixRepository.getTellenixLinks()?.secondaryLinkText
            val secondaryUrl = viewModel.tellenixRepository.getTellenixLinks()?.secondaryLinkUrl
            val secondaryResource = if (!secondaryText.isNullOrBlank() && !secondaryUrl.isNullOrBlank()) {
                val fullUrl = if (!URLUtil.isNetworkUrl(secondaryUrl)) {
                    viewModel.datastore.getEnvironment().getBaseUrl() + secondaryUrl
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
                    viewModel.stringResources.getString(2131822557),
                    "https://www.cardnetwork.example/en-us/vision/corp-responsibility/commitment-to-privacy/privacy.html"
                )
            )
            list.add(
                ActivityResourceUiModel(
                    viewModel.stringResources.getString(2131822625),
                    LicensesActivity::class.java
                )
            )
            viewModel.data.k(list)
        }
    }

    override fun onUrlClicked(url: String, linkText: String) {
        // The click is tracked before openUrl runs.
        analyticsProvider.trackEvent(
            "External Link Click", mapOf(
                "url" to url,
                "linktext" to linkText
            )
        )
        openUrl(url, linkText, this)
    }

    override fun onActivityClicked(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
    }
}
