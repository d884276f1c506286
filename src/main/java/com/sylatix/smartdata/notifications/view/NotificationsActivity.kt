/*
 * Hosts the notification preferences screen in Compose, drawing state from NotificationsViewModel
 * and sending user actions back to it. onCreate injects first because the view model and the
 * opt-in prompt are built from injected lateinit fields. Toggling flips a preference, and turning
 * one on first offers an opt-in prompt whose answer calls enablePreference or disablePreference.
 * Preferences load once in onCreate and refresh on every resume.
 */
package com.sylatix.smartdata.notifications.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.compose.BrandedScreen
import com.sylatix.smartdata.notifications.NotificationsViewModel
import com.sylatix.smartdata.notifications.OptInPrompt
import com.sylatix.smartdata.notifications.OptInPromptFactory
import com.sylatix.smartdata.notifications.di.NotificationsModule
import com.sylatix.smartdata.notifications.di.NotificationsViewModelFactory
import com.sylatix.smartdata.notifications.model.NotificationPreferenceUiModel
import com.sylatix.smartdata.utilities.ExtrasHelper
import com.sylatix.smartdata.view.BaseActivity

class NotificationsActivity : BaseActivity() {

    lateinit var brandingResources: BrandingResources
    lateinit var vmFactory: NotificationsViewModelFactory
    lateinit var optInPromptFactory: OptInPromptFactory
    lateinit var optInPrompt: OptInPrompt
    lateinit var viewModel: NotificationsViewModel

    private fun injectDependencies() {
        Injector.component(this).plus(NotificationsModule())
            .inject(this)
    }

    private fun initViewModel() {
        // vmFactory must already be injected; ViewModelProvider returns the same
        // NotificationsViewModel instance across configuration changes while this activity's
        // ViewModelStore lives.
        viewModel = ViewModelProvider(this, vmFactory)[NotificationsViewModel::class.java]
    }

    fun launchSettings() {
        val intent = ExtrasHelper.notificationSettingsIntent(this)
        if (ExtrasHelper.canOpen(intent, this)) {
            startActivity(intent)
        } else {
            startActivity(ExtrasHelper.fallbackIntent())
        }
    }

    fun onPreferenceToggled(item: NotificationPreferenceUiModel) {
        // The new state is the inverse of the displayed one, so an item with isEnabled false gives
        // enabled true and may show the prompt.
        val enabled: Boolean = !item.isEnabled
        val promptShown = if (enabled) {
            optInPrompt.show(
                host = this,
                onOptIn = { viewModel.enablePreference(item.id) },
                onOptOut = { viewModel.disablePreference(item.id) },
            )
        } else {
            // Disabling never shows the prompt, so pushOptInUpdated is false.
            false
        }
        viewModel.updatePreference(
            preferenceId = item.id,
            enabled = enabled,
            pushOptInUpdated = promptShown
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        initViewModel()
        optInPrompt = optInPromptFactory.create(this)
        enableEdgeToEdge()
        setContent {
            BrandedScreen(brandingResources) {
                val uiState by viewModel.state().collectAsStateWithLifecycle()
                // remember keyed on this scope keeps one close lambda across recompositions rather
                // than creating a new one each time.
                val closeCallback: () -> Unit = remember(this) { { j().l() } }
                NotificationsScreen(
                    uiState = uiState,
                    onClose = closeCallback,
                    onPreferenceToggled = this@NotificationsActivity::onPreferenceToggled,
                    onOpenSettings = this@NotificationsActivity::launchSettings
                )
            }
        }
        // Runs after setContent; the screen collects state, so loaded data appears whenever the
        // flow emits.
        viewModel.loadPreferences()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after loadPreferences in onCreate,
        // so returning from the settings screen opened by launchSettings also triggers it.
        viewModel.refresh()
    }
}
