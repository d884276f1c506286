/*
 * Shows a Compose list of resource items and routes each tap either to another screen or to an
 * external link. onCreate injects the dependencies, obtains the view model and starts its load,
 * then renders a branded screen that re-reads the view model's uiState whenever it changes. A
 * navigate item starts the activity class it carries. A link item first records a LinkClickedEvent
 * through analytics and then hands the URL to ExtrasHelper.
 */
package com.sylatix.smartdata.resources.composables

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.analytics.Analytics
import com.sylatix.smartdata.analytics.events.LinkClickedEvent
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.compose.BrandedScreen
import com.sylatix.smartdata.resources.ResourcesViewModel
import com.sylatix.smartdata.resources.di.ResourcesModule
import com.sylatix.smartdata.resources.di.ResourcesViewModelFactory
import com.sylatix.smartdata.resources.model.ResourceUiModel
import com.sylatix.smartdata.utilities.ExtrasHelper
import com.sylatix.smartdata.view.BaseActivity
import javax.inject.Inject

class ResourcesActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ResourcesViewModelFactory

    @Inject
    lateinit var brandingResources: BrandingResources

    @Inject
    lateinit var analytics: Analytics

    private lateinit var viewModel: ResourcesViewModel

    private fun injectDependencies() {
        Injector.from(this)
            .resourcesComponent(ResourcesModule())
            .inject(this)
    }

    private fun initViewModel() {
        // ViewModelProvider keeps one ResourcesViewModel per activity owner across configuration
        // changes, but load() is called on every onCreate, so it runs again after a recreation
        // such as rotation.
        viewModel = ViewModelProvider(this, viewModelFactory)[ResourcesViewModel::class.java]
        viewModel.load()
    }

    fun navigateTo(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
    }

    private fun onItemClicked(item: ResourceUiModel) {
        // The two ResourceUiModel variants map to the two actions: NavigateItem starts an activity
        // and LinkItem opens a URL.
        when (item) {
            is ResourceUiModel.NavigateItem -> navigateTo(item.activityClass)
            is ResourceUiModel.LinkItem -> openLink(item.url, item.linkText)
        }
    }

    fun openLink(url: String, linkText: String) {
        // The click is tracked before the URL is handed off, so the event is sent whatever happens
        // when the link is opened.
        trackLinkClick(url, linkText)
        ExtrasHelper.openUrl(url, linkText, this)
    }

    fun trackLinkClick(url: String, linkText: String) {
        analytics.track(LinkClickedEvent(url, linkText))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initViewModel, because viewModelFactory is a lateinit field
        // and reading it earlier throws UninitializedPropertyAccessException.
        injectDependencies()
        initViewModel()
        enableEdgeToEdge()
        setContent {
            BrandedScreen(brandingResources = brandingResources) {
                // collectAsStateWithLifecycle collects only while the activity is at least
                // STARTED, so the screen stops reading state in the background.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                ResourcesScreen(
                    uiState = uiState,
                    onBackPressed = onBackPressedDispatcher::onBackPressed,
                    onItemClick = ::onItemClicked,
                )
            }
        }
    }
}
