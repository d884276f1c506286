/*
 * Builds a screen that shows app, device, locale and environment details about the running
 * install. onCreate injects dependencies, inflates the layout, finds each required view and packs
 * them into a MainScreenBinding. It then sets up the toolbar, logs a screen view, builds an
 * AppDetails from the preference store and writes its fields into the value labels. The binding
 * and appDetails fields are set only inside onCreate, and the back, insets and copy listeners are
 * each handed the activity itself.
 */
package com.sylatix.smartdata.feedback.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.analytics.AnalyticsTracker
import app.appdetails.AppDetailsBackListener
import app.appdetails.AppDetailsInsetsListener
import app.appdetails.CopyDetailsClickListener
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.datastore.PreferenceStore
import app.dialog.InactivityAwareActivity
import app.feedback.AppDetails
import app.feedback.AppDetailsFactory
import app.ui.binding.MainScreenBinding
import app.util.createBackArrowIcon
import app.util.getAppComponent
import app.util.trackViewDefault
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.sylatix.smartdata.R
import com.sylatix.smartdata.accessibility.MaxSizeTextView
import javax.inject.Inject

/**
 * binding and appDetails are lateinit, so reading either before onCreate has assigned it throws
 * UninitializedPropertyAccessException.
 */
class AppDetailsActivity : InactivityAwareActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The injected fields below stay unset until the inject call in onCreate, and reading them
     * earlier throws.
     */
    @Inject
    lateinit var branding: BrandingProvider

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    @Inject
    lateinit var datastore: PreferenceStore

    lateinit var binding: MainScreenBinding
    lateinit var appDetails: AppDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before anything below uses branding, analyticsProvider or datastore.
        getAppComponent().inject(this)

        val view = layoutInflater.inflate(R.layout.activity_app_details, null, false)
        // The cast throws ClassCastException if the layout's root is changed to anything other
        // than a CoordinatorLayout.
        val rootLayout = view as CoordinatorLayout

        // Every child view of the layout must be present, otherwise inflation fails
        fun <T : View> findRequiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws with the missing ID's resource name, so renaming or removing an ID in
        // the layout crashes the screen as soon as it opens.
        val appNameFieldLabel = findRequiredView<MaxSizeTextView>(R.id.app_name_field_label)
        val appNameValueLabel = findRequiredView<MaxSizeTextView>(R.id.app_name_value_label)
        val appVersionFieldLabel = findRequiredView<MaxSizeTextView>(R.id.app_version_field_label)
        val appVersionValueLabel = findRequiredView<MaxSizeTextView>(R.id.app_version_value_label)
        val tellenixFieldLabel = findRequiredView<MaxSizeTextView>(R.id.tellenix_field_label)
        val tellenixValueLabel = findRequiredView<MaxSizeTextView>(R.id.tellenix_value_label)
        val copyText = findRequiredView<MaxSizeTextView>(R.id.copy_text)
        val currentLocaleFieldLabel = findRequiredView<MaxSizeTextView>(R.id.current_locale_field_label)
        val deviceFieldLabel = findRequiredView<MaxSizeTextView>(R.id.device_field_label)
        val deviceValueLabel = findRequiredView<MaxSizeTextView>(R.id.device_value_label)
        val environmentFieldLabel = findRequiredView<MaxSizeTextView>(R.id.environment_field_label)
        val environmentValueLabel = findRequiredView<MaxSizeTextView>(R.id.environment_value_label)
        val localeValueLabel = findRequiredView<MaxSizeTextView>(R.id.locale_value_label)
        val osVersionFieldLabel = findRequiredView<MaxSizeTextView>(R.id.os_version_field_label)
        val osVersionValueLabel = findRequiredView<MaxSizeTextView>(R.id.os_version_value_label)
        val toolbar = findRequiredView<Toolbar>(R.id.toolbar)
        val toolbarLayout = findRequiredView<CollapsingToolbarLayout>(R.id.toolbar_layout)
        val userIdFieldLabel = findRequiredView<MaxSizeTextView>(R.id.user_id_field_label)
        val userIdValueLabel = findRequiredView<MaxSizeTextView>(R.id.user_id_value_label)

        // Arguments are positional and most share the MaxSizeTextView type, so swapping two still
        // compiles but puts text in the wrong label; the root layout fills both of the first two
        // slots.
        binding = MainScreenBinding(
            rootLayout, rootLayout,
            appNameFieldLabel, appNameValueLabel, appVersionFieldLabel, appVersionValueLabel, tellenixFieldLabel,
            tellenixValueLabel, copyText, currentLocaleFieldLabel, deviceFieldLabel, deviceValueLabel,
            environmentFieldLabel, environmentValueLabel, localeValueLabel, osVersionFieldLabel, osVersionValueLabel,
            toolbar, toolbarLayout, userIdFieldLabel, userIdValueLabel
        )
        setContentView(rootLayout)
        // The toolbar comes from rootLayout, which was attached just before this call.
        setSupportActionBar(binding.toolbar)

        // A saved state is present only when the activity is recreated, for example after
        // rotation, so the screen view is logged once per real visit.
        if (savedInstanceState == null) {
            analyticsProvider.trackViewDefault("App Details Screen")
        }

        // This must run before the value labels are filled below, since they read from appDetails.
        appDetails = AppDetailsFactory.create(this, datastore)

        window.setBackgroundDrawableResource(R.color.white)
        window.decorView.setOnApplyWindowInsetsListener(AppDetailsInsetsListener(this))

        this.binding.toolbar.navigationIcon = createBackArrowIcon(this, branding)

        this.binding.toolbar.setNavigationOnClickListener(AppDetailsBackListener(this))

        this.binding.copyText.setOnClickListener(CopyDetailsClickListener(this))
        // Using one branding color for both the text and the compound drawable tint keeps the copy
        // icon matching its label.
        binding.copyText.setTextColor(branding.getColorValue(ColorKey.TEXT_BUTTON))
        binding.copyText.compoundDrawableTintList =
            ColorStateList.valueOf(branding.getColorValue(ColorKey.TEXT_BUTTON))

        // Each value label gets the matching AppDetails field; the field labels keep whatever text
        // the layout gives them.
        this.binding.userIdValue.text = appDetails.userId
        this.binding.deviceValue.text = appDetails.deviceName
        this.binding.appNameValue.text = appDetails.appName
        this.binding.osVersionValue.text = appDetails.osVersion
        this.binding.localeValue.text = appDetails.currentLocale
        this.binding.appVersionValue.text = appDetails.appVersion
        this.binding.tellenixValue.text = appDetails.tellenixIssuer
        this.binding.environmentValue.text = appDetails.apiEnvironment
    }
}
