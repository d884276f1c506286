/*
 * Builds the user-ID lookup screen and reacts to its view model. onCreate picks a form layout by
 * font scale, injects dependencies, and creates the view model. It then colours the views from the
 * branding provider, plays or skips the intro animation, and attaches the listeners. Three flags
 * from the view model are bound through TellenixStateObserver, which the activity creates in
 * onCreate, and errors from the view model open an error dialog. When the link flag turns true,
 * the screen opens AuthActivity and finishes itself.
 */
package com.sylatix.smartdata.tellenixLookup

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import androidx.constraintlayout.motion.widget.MotionLayout
import app.tellenix.ui.ApiSwitcherClickListener
import app.tellenix.ui.TellenixAnimationListener
import app.tellenix.ui.TellenixBinding
import app.tellenix.ui.TellenixInsetsListener
import app.tellenix.ui.TellenixLookupLayoutListener
import app.tellenix.ui.TellenixLookupViews
import app.tellenix.ui.TellenixLookupViewModel
import app.tellenix.ui.DevSwitcherTapListener
import app.tellenix.ui.LegacyTellenixLookupViews
import app.tellenix.ui.LoginClickListener
import app.tellenix.ui.MotionTransitionListener
import app.tellenix.ui.PrivacyLinkClickListener
import app.tellenix.ui.UserIdFocusListener
import app.tellenix.ui.UserIdTextWatcher
import app.tellenix.viewmodel.TellenixPlaceholder
import app.tellenix.viewmodel.TellenixViewModelFactory
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.device.AccessibilityClassNameDelegate
import app.device.AlertDialogsKt.buildErrorDialog
import app.environment.Environment
import app.environment2.ApiEnvironmentSelectListener
import app.ui.binding.FormBinding
import app.ui.binding.ScrollFormBinding
import app.ui.validation.LoadError
import app.util.createDefaultRipple
import app.util.createRoundedBackground
import app.util.createTintedIcon
import app.util.getAppComponentFromActivity
import app.util.trackViewDefault
import com.sylatix.smartdata.BuildConfig
import com.sylatix.smartdata.R
import com.sylatix.smartdata.auth.AuthActivity
import androidx.appcompat.app.AppCompatActivity
import j.p.c0_2
import javax.inject.Inject

class TellenixLookupActivity : AppCompatActivity(), ApiEnvironmentSelectListener {

    companion object {
        /**
         * Starting value for retryCount.
         */
        const val NOT_SET = 0
    }

    @Inject
    lateinit var branding: BrandingProvider

    @Inject
    lateinit var viewModelFactory: TellenixViewModelFactory

    lateinit var binding: TellenixBinding
    lateinit var vm: TellenixLookupViewModel
    @JvmField
    var startTime: Long = 0
    @JvmField
    var retryCount: Int = NOT_SET

    /**
     * Callback of ApiEnvironmentSelectListener. It saves the chosen environment in the view
     * model's datastore and configures analytics for the same environment.
     */
    override fun onEnvironmentSelected(apiEnvironment: Environment) {
        vm.datastore.setApiEnvironment(apiEnvironment)
        vm.analyticsProvider.configure(apiEnvironment)
        Timber.d("Switched API Environment to ${apiEnvironment.name}")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fontScale = resources.configuration.fontScale
        // A font scale above 1 gets the scroll-form layout, so 1.3 inflates ScrollFormBinding
        // while 1.0 inflates the legacy FormBinding.
        binding =
            if (fontScale > 1f) {
                TellenixLookupViews(ScrollFormBinding.inflate(layoutInflater, null, false))
            } else {
                val formBinding =
                    FormBinding.inflate(layoutInflater, null, false)
                LegacyTellenixLookupViews(formBinding)
            }

        setContentView(binding.rootView)

        // Injection must run before branding or viewModelFactory is read below, because reading a
        // lateinit property before it is assigned throws.
        getAppComponentFromActivity(this).plus(TellenixPlaceholder()).inject(this)

        viewModelFactory.let {
            vm = it.create(TellenixLookupViewModel::class.java)
        }

        binding.rootView.background =
            ColorDrawable(branding.getColorValue(ColorKey.LIGHT))

        window.decorView.setOnApplyWindowInsetsListener(TellenixInsetsListener(this))

        // The intro animation is skipped when requested, on recreation, or while accessibility services run
        val skipAnimation =
            (
                intent.getBooleanExtra("skip_animation", false) || (savedInstanceState != null) ||
                    (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)?.isEnabled == true
                )

        // Uses the same LIGHT colour as the root background.
        binding.animationView.background = ColorDrawable(
            branding.getColorValue(ColorKey.LIGHT)
        )

        val isMotionLayout = binding.rootView is MotionLayout
        // A MotionLayout root either jumps to its end state when skipping or gets a transition
        // listener. Any other root hides the logo only when skipping, and otherwise takes no
        // action here.
        when {
            isMotionLayout -> {
                if (skipAnimation) {
                    // A min progress of 1 and a layout progress of 1 put both the animation and
                    // the motion at their final frame.
                    binding.animationView.setMinProgress(1f)
                    (binding.rootView as MotionLayout).progress = 1f
                } else {
                    (binding.rootView as MotionLayout).setTransitionListener(
                        MotionTransitionListener()
                    )
                }
            }
            skipAnimation -> hideLogoAndAwaitLayout()
        }

        // The listener is told whether the root is a MotionLayout, and it is attached even when
        // the animation is skipped.
        binding.animationView.addAnimatorListener(
            TellenixAnimationListener(
                isMotionLayout,
                this
            )
        )

        binding.animationView.playAnimation()

        // The divider gets the login click listener below, so it is styled as a rounded,
        // button-like control with a ripple.
        binding.divider.background = createRoundedBackground(
            resources.getDimension(R.dimen.tellenix_lookup_button_corner_radii),
            branding.getColorValue(ColorKey.BACKGROUND)
        )
        binding.divider.foreground = createDefaultRipple(this, branding)
        binding.helpIcon.background = createTintedIcon(
            this,
            R.drawable.ic_arrow_forward,
            branding.getColorValue(ColorKey.PRIMARY_ICON),
            null
        )

        binding.titleView.setTextColor(branding.getColorValue(ColorKey.PRIMARY_TEXT))
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(
            branding.getColorValue(ColorKey.PRIMARY_TEXT)
        )

        binding.divider.setOnClickListener(LoginClickListener(this))
        // Passes Button::class.java to the delegate for this clickable divider.
        binding.divider.accessibilityDelegate =
            AccessibilityClassNameDelegate(Button::class.java)

        binding.linkText.setOnClickListener(PrivacyLinkClickListener(this))

        binding.errorView.text =
            getString(R.string.copyright_notice, org.threeten.bp.LocalDate.now().year.toString())
        binding.errorView.setOnClickListener(DevSwitcherTapListener(this))

        binding.subtitleView.text =
            getString(R.string.menu_item_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE.toString())

        binding.userIdField.addTextChangedListener(UserIdTextWatcher(this))
        binding.userIdField.onFocusChangeListener = UserIdFocusListener(this)
        // Taps on the logo go to ApiSwitcherClickListener; the chosen environment comes back
        // through onEnvironmentSelected, since this activity implements
        // ApiEnvironmentSelectListener.
        binding.logoView.setImageDrawable(getDrawable(R.drawable.environment_switch))
        binding.logoView.setOnClickListener(ApiSwitcherClickListener(this))

        // The first argument picks the branch in TellenixStateObserver: 0 for canContinue, 1 for
        // isLoading, 2 for isLinkEnabled.
        vm.canContinue.observe(
            this,
            TellenixStateObserver(0, this)
        )
        vm.isLoading.observe(
            this,
            TellenixStateObserver(1, this)
        )
        vm.isLinkEnabled.observe(
            this,
            TellenixStateObserver(2, this)
        )
        vm.tellenix.observe(
            this,
            object : c0_2<Any?> {
                override fun a(o: Any?) {
                    // A null value means there is no error, so a dialog is built and shown only
                    // for a non-null LoadError.
                    val error = o as LoadError?
                    if (error != null) {
                        buildErrorDialog(
                            androidx.appcompat.app.AlertDialog.Builder(this@TellenixLookupActivity),
                            error,
                            branding
                        ).show()
                    }
                }
            }
        )
        // The screen view is tracked only on first creation, so recreating the activity does not
        // log it twice.
        if (savedInstanceState == null) {
            vm.analyticsProvider.trackViewDefault(
                name = "Tellenix Lookup"
            )
        }
    }

    /**
     * Hides the animation view and, when buttonContainer is not null, registers
     * TellenixLookupLayoutListener for that container's next pre-draw pass.
     */
    fun hideLogoAndAwaitLayout() {
        binding.animationView.visibility = View.GONE
        binding.buttonContainer.let {
            it?.viewTreeObserver?.addOnPreDrawListener(
                TellenixLookupLayoutListener(this)
            )
        }
    }

    // Observes one of the view model's flags; [kind] selects which one
    class TellenixStateObserver(private val kind: Int, private val owner: Any) : c0_2<Any?> {
        override fun a(o: Any?) {
            // Each branch casts owner to TellenixLookupActivity and the value to Boolean, so a
            // different owner or a null value throws.
            when (kind) {

                0 -> {
                    (owner as TellenixLookupActivity).binding.divider.apply {
                        val boolean = (o as Boolean)
                        isEnabled = boolean
                        // A disabled divider is dimmed to 30 percent opacity, and an enabled one
                        // is fully opaque.
                        alpha = if (boolean) 1.0f else 0.3f
                    }
                }

                1 -> {
                    (owner as TellenixLookupActivity).let {
                        val isLoading = o as Boolean
                        // TYPE_NULL while loading stops text entry in the user-ID field, and
                        // TYPE_CLASS_TEXT brings it back afterwards.
                        it.binding.userIdField.inputType =
                            if (isLoading) InputType.TYPE_NULL else InputType.TYPE_CLASS_TEXT
                        it.binding.helpIcon.visibility = if (isLoading) View.GONE else View.VISIBLE
                        it.binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                        // Screen readers hear the loading string only when loading starts, not
                        // when it ends.
                        if (isLoading) {
                            it.binding.progressBar.announceForAccessibility(
                                it.getString(R.string.shared_loading)
                            )
                        }
                    }
                }

                2 -> {
                    // A false value does nothing, so only the change to true navigates.
                    val isLinkEnabled = o as Boolean

                    if (isLinkEnabled) {
                        (owner as TellenixLookupActivity).apply {
                            startActivity(
                                Intent(
                                    this,
                                    AuthActivity::class.java
                                ).also {
                                    // This extra tells the next screen that backing out should
                                    // return to tellenix lookup.
                                    it.putExtra("back_nav_to_tellenix", true)
                                    // Assigning flags replaces any flags already on the intent.
                                    it.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                            )
                            // Finishing removes this screen from the back stack after AuthActivity
                            // starts.
                            finish()
                        }
                    }
                }

                else -> throw NullPointerException()
            }
        }
    }
}
