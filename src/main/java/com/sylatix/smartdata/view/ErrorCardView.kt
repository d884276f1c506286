/*
 * A card that inflates the error layout, binds its views once at construction and fills them from
 * a LoadError on request. showError sets the texts and icon and installs a listener that calls the
 * error's retry callback. It then colours the retry text from branding and announces the retry
 * action. Binding fails at construction, naming the missing view's resource.
 */
package com.sylatix.smartdata.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.ui.binding.HeaderBinding2
import app.ui.validation.LoadError
import com.sylatix.smartdata.R

class ErrorCardView(
    context: Context,
    attrs: AttributeSet
) : CardView(context, attrs) {
    @JvmField val binding: HeaderBinding2

    init {
        LayoutInflater.from(context).inflate(R.layout.view_error_card, this)
        // Must come after inflate, because the lookups search the children that inflate just
        // added.
        binding = bindViews()
        radius = resources.getDimension(R.dimen.error_card_corner_radius)
    }

    // Looks up every view of the inflated layout, failing on the first one that is missing
    private fun bindViews(): HeaderBinding2 {
        // missingId moves ahead before each lookup, so a failure still names that view; a missing
        // error_message_body leaves missingId at R.id.error_message_body.
        var missingId = R.id.alert_icon
        val icon = findViewById<ImageView>(R.id.alert_icon)
        if (icon != null) {
            missingId = R.id.error_layout
            val layout = findViewById<ConstraintLayout>(R.id.error_layout)
            if (layout != null) {
                missingId = R.id.error_message_body
                val body = findViewById<TextView>(R.id.error_message_body)
                if (body != null) {
                    missingId = R.id.error_message_title
                    val title = findViewById<TextView>(R.id.error_message_title)
                    if (title != null) {
                        missingId = R.id.error_retry
                        val retry = findViewById<TextView>(R.id.error_retry)
                        if (retry != null) {
                            return HeaderBinding2(this, icon, layout, body, title, retry)
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun showError(loadError: LoadError?, brandingResources: BrandingProvider) {
        // The views take crossed fields: subtitle gets the error title, title gets the body, and
        // value gets the retry text.
        binding.subtitle.text = loadError?.title
        binding.title.text = loadError?.body
        binding.value.text = loadError?.retryText
        // When the error gives no icon, the image view keeps whatever it showed before.
        loadError?.iconResId?.let { binding.icon.setImageResource(it) }

        setOnClickListener(ErrorCardClickListener(loadError, this))
        binding.value.setTextColor(brandingResources.getColorValue(ColorKey.TEXT_BUTTON))

        // This reads title.text after it was set above, so the announcement carries the error
        // body.
        announceForAccessibility(context.getString(R.string.retry_button, binding.title.text))
    }
}
