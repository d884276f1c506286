/*
 * A button built on a MotionLayout that binds its views and changes its look through
 * setButtonState. setup must run before setButtonState with LOADING or ANIMATING and before
 * completeAnimation, because those read the lateinit buttonType. setup also brands the background,
 * icon, label and spinner and sends clicks to a TimeoutListener. Loading swaps the icon for a
 * progress bar in the start constraint set. completeAnimation moves the motion layout to its end
 * state and announces the completed text.
 */
package com.sylatix.smartdata.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.branding.ContrastLevel
import app.dialog.ButtonState
import app.dialog.SubmitButtonAccessibilityDelegate
import app.dialog.TimeoutListener
import app.ui.binding.MotionBinding
import app.util.createDefaultRipple
import app.util.createInsetIcon
import app.util.fadeAlpha
import com.sylatix.smartdata.R
import com.sylatix.smartdata.accessibility.MaxSizeTextView
import androidx.core.view.ViewCompat

class SubmitCreateButtonView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    /**
     * Filled in init right after inflation, because bindViews searches the children that inflate
     * added.
     */
    @JvmField
    val binding: MotionBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_submit_create_button, this)
        binding = bindViews()
    }

    /**
     * Set only by setup; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var buttonType: ButtonType
    /**
     * Holds the last applied state, so setButtonState runs its fade only when entering DISABLED or
     * ENABLED from a different state.
     */
    private var buttonState = ButtonState.INVISIBLE

    // Looks up every view of the inflated layout, failing on the first one that is missing
    private fun bindViews(): MotionBinding {
        // missingId moves ahead before each lookup, so the thrown message names the first view
        // that was not found.
        var missingId = R.id.submit_create_button_background
        val background = findViewById<View>(R.id.submit_create_button_background)
        if (background != null) {
            missingId = R.id.submit_create_button_completed_label
            val completedLabel = findViewById<MaxSizeTextView>(R.id.submit_create_button_completed_label)
            if (completedLabel != null) {
                missingId = R.id.submit_create_button_label
                val label = findViewById<MaxSizeTextView>(R.id.submit_create_button_label)
                if (label != null) {
                    missingId = R.id.submit_create_button_layout
                    val layout = findViewById<MotionLayout>(R.id.submit_create_button_layout)
                    if (layout != null) {
                        missingId = R.id.submit_create_icon
                        val icon = findViewById<ImageView>(R.id.submit_create_icon)
                        if (icon != null) {
                            missingId = R.id.submit_create_loading
                            val loading = findViewById<ProgressBar>(R.id.submit_create_loading)
                            if (loading != null) {
                                missingId = R.id.submitted_created_icon
                                val checkIcon = findViewById<ImageView>(R.id.submitted_created_icon)
                                if (checkIcon != null) {
                                    return MotionBinding(
                                        this,
                                        background,
                                        completedLabel,
                                        label,
                                        layout,
                                        icon,
                                        loading,
                                        checkIcon
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Switches between icon and progress bar by editing the start constraint set and nudging
     * progress. It announces the type's content description only when loading starts; leaving
     * loading is silent.
     */
    private fun setAnimating(animating: Boolean) {
        val loadingVisible = if (animating) View.VISIBLE else View.GONE
        val iconVisible = if (animating) View.GONE else View.VISIBLE

        // getConstraintSet may return null, and then both visibilities stay as they were.
        binding.layout.getConstraintSet(R.id.start)?.apply {
            setVisibility(R.id.submit_create_icon, iconVisible)
            setVisibility(R.id.submit_create_loading, loadingVisible)
        }
        // Progress changes on every call while staying at the start: any value above 0 becomes 0,
        // and 0 becomes 1e-05.
        binding.layout.progress =
            if (binding.layout.progress > 0F) 0F else 1e-05F


        if (animating) {
            binding.root.announceForAccessibility(context.getString(buttonType.contentDescriptionResId))
        }
    }

    /**
     * Sets the branded ripple as foreground and writes the branding background colour into the
     * BackgroundColor custom attribute of the background view in the start set.
     */
    private fun setupSubmitButtonRoot(brandingResources: BrandingProvider) {
        binding.root.foreground =
            createDefaultRipple(context, brandingResources)

        binding.layout.getConstraintSet(R.id.start)?.apply {
            setColorValue(
                R.id.submit_create_button_background,
                "BackgroundColor",
                brandingResources.getColorValue(ColorKey.BACKGROUND)
            )
        }
    }

    /**
     * Cancels any running view animation, then sets visibility, alpha and enabled for the new
     * state. DISABLED ends at alpha 0.1 and ENABLED at 1, and each calls fadeAlpha (300 ms and 750
     * ms) only on a change of state. Going from DISABLED to DISABLED keeps 0.1 with no fade.
     * LOADING and ANIMATING look the same. INVISIBLE uses GONE, so the button takes no space.
     */
    fun setButtonState(state: ButtonState) = with(binding.root) {
        animate().cancel()
        when (state) {
            ButtonState.DISABLED -> {
                visibility = View.VISIBLE
                alpha = 0.1f
                isEnabled = false
                if (buttonState != ButtonState.DISABLED) {
                    fadeAlpha(this, 300L, 0F, alpha)
                }
            }
            ButtonState.ENABLED -> {
                visibility = View.VISIBLE
                alpha = 1f
                isEnabled = true
                // Brings the icon back if the button was loading before.
                setAnimating(false)
                if (buttonState != ButtonState.ENABLED) {
                    fadeAlpha(this, 750L, 0F, alpha)
                }
            }
            ButtonState.LOADING, ButtonState.ANIMATING -> {
                alpha = 1f
                visibility = View.VISIBLE
                isEnabled = false
                setAnimating(true)
            }
            ButtonState.INVISIBLE -> visibility = View.GONE
            else -> Unit
        }
        buttonState = state
    }

    /**
     * Announces the completed text and runs the motion transition to its end; it needs setup first
     * for buttonType.
     */
    fun completeAnimation() {
        val complete = buttonType.completedResId
        binding.root.announceForAccessibility(context.getString(complete))
        binding.layout.transitionToEnd()
    }

    fun setup(
        buttonType: ButtonType,
        clickListener: TimeoutListener,
        brandingResources: BrandingProvider
    ) {
        this.buttonType = buttonType
        setupSubmitButtonRoot(brandingResources)
        // HIGH and NON_COMPLIANT contrast both get a plain white-tinted icon with extra padding.
        // Every other level gets an inset icon in the full brand colour on white, with zero
        // padding.
        val contrastLevel = brandingResources.contrastLevel
        val drawable: Drawable
            val padding =
                    if (contrastLevel == ContrastLevel.HIGH || contrastLevel == ContrastLevel.NON_COMPLIANT) resources.getDimensionPixelSize(
                    R.dimen.submit_button_icon_padding_high_contrast
                ) else 0

            if (contrastLevel == ContrastLevel.HIGH || contrastLevel == ContrastLevel.NON_COMPLIANT) {
                val icon = VectorDrawableCompat.create(resources, buttonType.iconResId, null)
                icon?.setTint(resources.getColor(R.color.white, null))
                drawable = LayerDrawable(arrayOf(icon))
            } else {
                drawable = createInsetIcon(
                    context,
                    buttonType.iconResId,
                    brandingResources,
                    R.dimen.submit_button_icon_size,
                    arrayOf(
                        R.dimen.submit_button_icon_insets,
                        R.dimen.submit_button_icon_insets,
                        R.dimen.submit_button_icon_insets,
                        R.dimen.submit_button_icon_insets
                    ),
                    drawableColor = brandingResources.getColorValue(ColorKey.FULL_BRAND),
                    backgroundColor = context.getColor(R.color.white)
                )
            }

        binding.icon.setPadding(padding, padding, padding, padding)
        binding.icon.setImageDrawable(drawable)

        // Replaces the root's accessibility delegate with one built around this view.
        ViewCompat.setAccessibilityDelegate(
            binding.root,
            SubmitButtonAccessibilityDelegate(this)
        )

        // The completion check mark is ic_check for every button type.
        binding.checkIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_check, null))

        binding.label.setText(buttonType.textResId)
        binding.completedLabel.setText(buttonType.completedResId)
        binding.label.setTextColor(brandingResources.getColorValue(ColorKey.PRIMARY_TEXT))
        // The spinner uses the label's primary text colour.
        binding.loading.indeterminateTintList =
            ColorStateList.valueOf(brandingResources.getColorValue(ColorKey.PRIMARY_TEXT))

        // A click anywhere on the root reaches the listener's onTimeout.
        binding.root.setOnClickListener(
            SubmitCreateClickListener(
                clickListener
            )
        )
    }

    /**
     * The MotionLayout's configured transition duration, in milliseconds.
     */
    fun getTransitionTimeMs(): Long = binding.layout.transitionTimeMs

    /**
     * Each type supplies the label, the announcement made when loading starts, the completed label
     * that is also announced on completion, and the icon. UPDATE uses create_screen_body_text as
     * its loading announcement.
     */
    enum class ButtonType(
        @StringRes val textResId: Int,
        @StringRes val contentDescriptionResId: Int,
        @StringRes val completedResId: Int,
        @DrawableRes val iconResId: Int
    ) {
        SUBMIT(
            R.string.button_text_submit,
            R.string.verify_button,
            R.string.button_text_submitted,
            iconResId = R.drawable.ic_submit
        ),
        CREATE(
            R.string.button_text_create,
            R.string.verification_code_button,
            R.string.button_text_created,
            iconResId = R.drawable.ic_check
        ),
        UPDATE(
            R.string.button_text_update,
            R.string.create_screen_body_text,
            R.string.button_text_updated,
            iconResId = R.drawable.ic_edit_icon
        )
    }
}
