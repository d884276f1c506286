/*
 * Shows a full-width picker dialog that lists the tax rates passed in its arguments and reports
 * either the chosen rate or a clear to the host. setupDialog relies on the injected branding, so
 * injection must run first. The host is kept as listener from onAttach until onDetach, and both
 * picking a row and pressing clear notify it and then dismiss the dialog.
 */
package ui.taxrate

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.dialog.FullWidthDialogFragment
import app.transaction.detail.ui.TaxRateDropdownUiModel
import app.ui.binding.DialogFieldValuesBinding
import app.util.createCloseIcon
import app.util.getAppComponent
import app.util.withRipple
import com.sylatix.smartdata.R
import java.math.BigDecimal
import javax.inject.Inject

class TaxRateDialogFragment : FullWidthDialogFragment() {

    @Inject
    lateinit var branding: BrandingProvider

    private lateinit var binding: DialogFieldValuesBinding
    private lateinit var adapter: TaxRateAdapter

    /**
     * Stays null unless the host context implements TaxRateSelectionListener; while it is null,
     * picks and clears still dismiss the dialog but no one is told.
     */
    private var listener: TaxRateSelectionListener? = null

    override fun setupDialog(dialog: Dialog, style: Int) {
        val context = requireContext()
        context.getAppComponent().inject(this)

        // The arguments must hold an array under "tax_rates_args" whose elements are all
        // TaxRateDropdownUiModel; if the array is missing or holds another type, these casts
        // throw.
        val taxRateModels = (arguments?.getParcelableArray("tax_rates_args") as Array<*>)
            .map { it as TaxRateDropdownUiModel }.toTypedArray()

        binding = DialogFieldValuesBinding.inflate(layoutInflater).apply {
            dialog.setContentView(root)
        }

        dialog.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTitle(getString(R.string.modal_dialog_title))
        }

        binding.closeButton.apply {
            contentDescription = context.getString(R.string.lbl_close_button)
            setOnClickListener { dismiss() }
            setImageDrawable(createCloseIcon(context, branding))
        }
        binding.searchContainer.isFocusable = false
        binding.searchContainer.isFocusableInTouchMode = false
        binding.clearButtonLabel.setTextColor(branding.getColorValue(ColorKey.TEXT_BUTTON))
        binding.clearButton.background = (null as Drawable?).withRipple(branding.getColorValue(ColorKey.LIGHT))
        // Clear is enabled only when an incoming model is already selected; with none selected,
        // the label is dimmed to 30% opacity and the button ignores taps.
        val existingSelectionTaxRate = taxRateModels.find { it.selected }
        binding.clearButtonLabel.alpha = if (existingSelectionTaxRate != null) 1f else 0.3f
        binding.clearButton.isEnabled = existingSelectionTaxRate != null

        adapter = TaxRateAdapter(branding, object : TaxRateSelectionListener {
            override fun onTaxRateSelected(tag: String?, percentage: BigDecimal?) {
                // A row tap is forwarded as that row's tag and percentage, and the dialog then
                // closes whether or not a listener is attached.
                listener?.onTaxRateSelected(tag, percentage)
                dismiss()
            }
        })
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        // The items are set before the adapter is attached, so the first layout already shows the
        // full list.
        adapter.items = taxRateModels.toList()
        adapter.notifyDataSetChanged()
        binding.recycler.adapter = adapter

        // Show the divider only once the list has been scrolled away from the top
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any positive offset means the first row is partly scrolled out of view;
                // INVISIBLE rather than GONE keeps the divider's space in the layout.
                binding.fieldDivider.visibility = if (recyclerView.computeVerticalScrollOffset() > 0) View.VISIBLE else View.INVISIBLE
            }
        })

        binding.clearButton.setOnClickListener {
            // A clear is reported as a null tag and a null percentage.
            listener?.onTaxRateSelected(null, null)
            dismiss()
        }

        binding.run {
            // The search field is hidden because nothing in this dialog filters the list.
            searchField.visibility = View.GONE
            header.text = context.getString(R.string.lbl_picker_title)
            header.contentDescription = context.getString(R.string.modal_dialog_title)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TaxRateSelectionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
