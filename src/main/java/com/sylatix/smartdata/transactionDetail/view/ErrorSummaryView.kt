/*
 * Custom view that inflates the submit-error summary, binds its icon, item container and two text
 * views, and shows a list of error strings as a red bulleted block under a singular or plural
 * heading. The constructor either fills binding or throws, and showErrors writes both texts
 * through it. getCombinedContentDescription reads back whatever the last showErrors wrote.
 */
package com.sylatix.smartdata.transactionDetail.view

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.SummaryBinding
import com.sylatix.smartdata.R
import com.sylatix.smartdata.accessibility.MaxSizeTextView

class ErrorSummaryView : FrameLayout {

    lateinit var binding: SummaryBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_submit_error_summary, this)

        // Before each search, the chain records the id it is about to look up, so a null result
        // leaves missingId naming exactly that view. For example, if the icon and item container
        // exist but submit_error_message does not, the exception names submit_error_message.
        var found = false
        // Id of the first required view that could not be found
        var missingId = R.id.error_icon

        findViewById<ImageView>(R.id.error_icon)?.let { errorIcon ->
            missingId = R.id.error_summary_item
            findViewById<FrameLayout>(R.id.error_summary_item)?.let { errorsSummaryItem ->
                missingId = R.id.submit_error_message
                findViewById<MaxSizeTextView>(R.id.submit_error_message)?.let { submitErrorMessage ->
                    missingId = R.id.submit_errors
                    findViewById<MaxSizeTextView>(R.id.submit_errors)?.let { submitErrors ->
                        found = true
                        binding = SummaryBinding(
                            this,
                            errorIcon,
                            errorsSummaryItem,
                            submitErrorMessage,
                            submitErrors
                        )
                    }
                }
            }
        }
        if (!found) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(missingId)
                }"
            )
        }
    }

    fun showErrors(errors: List<String>) {
        // An empty list collapses the view to zero height while still setting it visible, and a
        // non-empty list wraps its content. This needs existing layout params, which a view placed
        // in a parent has.
        layoutParams = layoutParams.apply {
            height = if (errors.isEmpty()) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        visibility = View.VISIBLE

        SpannableStringBuilder().apply {
            errors.forEach { error ->
                if (isNotEmpty()) {
                    append("\n")
                }
                val startIndex = length
                append(error)
                // The span covers only the item just appended, from its start to the current end.
                // EXCLUSIVE_EXCLUSIVE keeps the next newline and item out of it, so each line gets
                // exactly one bullet. The overload with a bullet radius is only available from API
                // 28, so older versions use the default radius.
                setSpan(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        BulletSpan(
                            context.resources.getDimensionPixelSize(R.dimen.submit_error_summary_bullet_margin),
                            context.getColor(R.color.error_red),
                            context.resources.getDimensionPixelSize(R.dimen.submit_error_summary_bullet_radius)
                        )
                    } else {
                        BulletSpan(
                            context.resources.getDimensionPixelSize(R.dimen.submit_error_summary_bullet_margin),
                            context.getColor(R.color.error_red)
                        )
                    },
                    startIndex,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            binding.submitErrors.text = this
        }

        binding.submitErrorMessage.setText(
            if (errors.size > 1) {
                R.string.transaction_submit_error_plural
            } else {
                R.string.transaction_submit_error_singular
            }
        )
    }

    /**
     * Joins the heading and the bulleted items with ". " so a screen reader speaks them as one
     * description.
     */
    fun getCombinedContentDescription(): String =
        "${binding.submitErrorMessage.text}. ${binding.submitErrors.text}"
}
