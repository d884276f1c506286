/*
 * Builds a full-width dialog from a layout, wires its close icon, then fills text rows from a
 * parcelable in the fragment arguments. setupDialog must run first, because it injects branding
 * and assigns dialogView, which fetchCurrencyConversionInfo reads. Calling that method earlier
 * throws on the uninitialized lateinit. Everything shown comes from the arguments; no loading
 * takes place.
 */
package app.currency.click

import android.app.Dialog
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.branding.BrandingProvider
import app.currency.model.CurrencyConversionInfo
import app.dialog.FullWidthDialogFragment
import app.util.createCloseIcon
import app.util.getAppComponent
import com.sylatix.smartdata.R
import javax.inject.Inject

/**
 * Shows how a foreign-currency transaction was converted: the posted currency, the original amount and
 * currency, the rate and the date, from the CurrencyConversionInfo in "args_ui_model".
 */
class CurrencyConversionInfoDialog : FullWidthDialogFragment() {

    @Inject
    lateinit var branding: BrandingProvider

    private lateinit var dialogView: ViewGroup

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Injection comes first because createCloseIcon below reads branding, and reading a
        // lateinit before it is set throws.
        requireContext().getAppComponent().injectCurrencyConversionInfoDialog(this)
        dialogView = layoutInflater.inflate(R.layout.dialog_currency_conversion_info, null) as ViewGroup
        dialog.setContentView(dialogView)
        // The window is sized after setContentView so the dialog spans the screen width and its
        // height wraps the content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setTitle(getString(R.string.currency_conversion_title))
        // The !! assumes the layout holds this id; if the view is absent, this line throws a
        // NullPointerException instead of skipping the icon.
        dialogView.findViewById<ImageView>(R.id.close)!!.apply {
            contentDescription = getString(R.string.lbl_close_button)
            setImageDrawable(createCloseIcon(requireContext(), branding))
            setOnClickListener { dismiss() }
        }
        fetchCurrencyConversionInfo(false, false)
    }

    /**
     * Fills the rows from the arguments; the info travels with the dialog, so neither flag changes what
     * is shown.
     */
    fun fetchCurrencyConversionInfo(showLoading: Boolean, forceRefresh: Boolean) {
        // Without a CurrencyConversionInfo under the key, the method returns early and the rows
        // keep their layout text; requireArguments throws if the fragment has no arguments at all.
        val info = requireArguments().getParcelable<CurrencyConversionInfo>("args_ui_model") ?: return
        dialogView.findViewById<TextView>(R.id.posted_currency_value)!!.apply {
            text = info.postedCurrencyCode
            contentDescription = info.postedCurrencyCodeForAccessibility
        }
        dialogView.findViewById<TextView>(R.id.original_amount_value)!!.apply {
            // Symbol and amount are joined with no space, so "€" and "12.50" show as "€12.50"; the
            // spoken text comes separately from the accessibility field.
            text = info.originalCurrencySymbol + info.originalCurrencyAmount
            contentDescription = info.originalCurrencyAmountForAccessibility
        }
        dialogView.findViewById<TextView>(R.id.original_currency_value)!!.text = info.originalCurrencyCode
        dialogView.findViewById<TextView>(R.id.conversion_rate_value)!!.text = info.conversionRate
        dialogView.findViewById<TextView>(R.id.conversion_date_value)!!.text = info.conversionDate
    }
}
