/*
 * Runs a settings screen with a toolbar and a biometrics switch, built with view binding. onCreate
 * injects the dependencies, creates the view model, then inflates and brands the layout. It wires
 * two observers: a finish event that closes the activity, and a status whose text is copied onto
 * the switch label. Every onResume asks the view model to refresh, so the label is recomputed each
 * time the screen returns to the foreground. The steps in onCreate must keep their order, because
 * the fields they use are lateinit and are filled only by injection.
 */
package com.sylatix.smartdata.security.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.sylatix.smartdata.Injector
import com.sylatix.smartdata.R
import com.sylatix.smartdata.branding.BrandingFontSize
import com.sylatix.smartdata.branding.BrandingResources
import com.sylatix.smartdata.branding.background
import com.sylatix.smartdata.branding.navigationIcon
import com.sylatix.smartdata.branding.thumbTint
import com.sylatix.smartdata.branding.trackTint
import com.sylatix.smartdata.databinding.ActivitySecurityBinding
import com.sylatix.smartdata.security.BiometricsManager
import com.sylatix.smartdata.security.SecurityViewModel
import com.sylatix.smartdata.security.di.SecurityModule
import com.sylatix.smartdata.security.di.SecurityViewModelFactory
import com.sylatix.smartdata.utilities.applyInsets
import com.sylatix.smartdata.view.BaseActivity
import com.sylatix.smartdata.view.hideKeyboard
import javax.inject.Inject

class SecurityActivity : BaseActivity() {
    @Inject
    lateinit var brandingResources: BrandingResources

    @Inject
    lateinit var securityConfig: BiometricsManager

    @Inject
    lateinit var vmFactory: SecurityViewModelFactory
    /**
     * Set in onCreate and read in onResume, which the lifecycle always runs after onCreate.
     */
    lateinit var viewModel: SecurityViewModel

    fun observeFinish(viewModel: SecurityViewModel) {
        // With the activity as lifecycle owner, the observer is dropped when the activity is
        // destroyed. Only a true value finishes the activity, and false is ignored.
        viewModel.getFinishEvent().observe(this) { done ->
            if (done) {
                finish()
            }
        }
    }

    fun observeStatus(viewModel: SecurityViewModel, binding: ActivitySecurityBinding) {
        // The switch label is replaced with the text of each status emitted, so the status text is
        // the only source of the label.
        viewModel.status.observe(this) { status -> binding.biometricSwitch.text = status.text }
    }

    fun applyBranding(binding: ActivitySecurityBinding) {
        binding.biometricSwitch.thumbTintList = thumbTint(this, brandingResources)
        binding.biometricSwitch.trackTintList = trackTint(this, brandingResources)
        // The switch background uses the colour stored under BrandingFontSize.LIGHT, while the
        // thumb and track tints come from the shared branding helpers.
        binding.biometricSwitch.background =
            background(null, brandingResources[BrandingFontSize.LIGHT])
    }

    fun setupToolbar(binding: ActivitySecurityBinding) {
        binding.toolbar.navigationIcon = navigationIcon(this, brandingResources)
        binding.toolbar.navigationContentDescription = getString(R.string.navigate_back)
        binding.toolbar.setNavigationOnClickListener {
            // The keyboard is hidden first, and then back is routed through the dispatcher, so any
            // registered callbacks run before the default finish.
            hideKeyboard(this)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before ViewModelProvider, because vmFactory and brandingResources are
        // lateinit and have no value until injection.
        Injector.from(this).securityComponent(SecurityModule()).inject(this)
        viewModel = ViewModelProvider(this, vmFactory)[SecurityViewModel::class.java]
        val binding = ActivitySecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Insets are applied from the decor view onto the binding root, so the content is not
        // drawn under the system bars.
        window.decorView.applyInsets(binding.root)
        setupToolbar(binding)
        applyBranding(binding)
        observeFinish(viewModel)
        observeStatus(viewModel, binding)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume, not only once in onCreate, keeps the status current after
        // the user returns from another screen or app.
        viewModel.refresh()
    }
}
