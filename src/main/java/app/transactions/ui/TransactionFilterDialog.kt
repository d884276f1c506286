/*
 * Shows a full-width dialog with one filter chip for each TransactionStatus value. The chip
 * matching the current filter passed in the arguments starts checked. When a chip is chosen, the
 * dialog sends the status name back to its target fragment and closes. The dialog is injected in
 * setupDialog, so the branding it uses is set before any chip is built.
 */
package app.transactions.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.WindowManager
import app.branding.BrandingProvider
import app.bulkedit2.TransactionStatus
import app.dialog.FullWidthDialogFragment
import app.ui.binding.DialogTransactionFiltersBinding
import app.util.createCloseIcon
import app.util.getAppComponent
import com.sylatix.smartdata.R
import javax.inject.Inject

class TransactionFilterDialog : FullWidthDialogFragment(), OnFilterSelectedListener {

    @Inject
    lateinit var branding: BrandingProvider
    private lateinit var binding: DialogTransactionFiltersBinding

    /**
     * Sends the chosen status name under "FILTER" with result code 50. If there is no target
     * fragment, the result is dropped, but the dialog still closes.
     */
    override fun onFilterSelected(transactionFilter: TransactionStatus) {
        val resultIndent = Intent().apply {
            putExtra("FILTER", transactionFilter.name)
        }
        targetFragment?.onActivityResult(targetRequestCode, 50, resultIndent)
        dismiss()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // If the activity is null, injection does not happen, and the later reads of branding
        // throw because it was never set.
        activity?.getAppComponent()?.injectTransactionFilterDialog(this)
        // The binding must exist before setContentView, and the root's parent only exists after
        // that call.
        binding = DialogTransactionFiltersBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.setTitle(getString(R.string.default_transaction_filter_title))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        binding.close.contentDescription = getString(R.string.close_desc)
        binding.close.setOnClickListener {
            dismiss()
        }
        // When the argument is missing, filter is null and no chip starts checked.
        val filter = arguments?.getSerializable("args_current_filter")
        requireContext().let { context ->
            binding.filtersHeader.text = getString(R.string.filters_header)
            binding.filtersHeader.contentDescription = getString(R.string.default_transaction_filter_title)
            // Clear the background of the view that hosts the dialog content
            (binding.root.parent as View).setBackgroundColor(context.getColor(android.R.color.transparent))
            binding.close.setImageDrawable(createCloseIcon(context, branding))
            // One chip is added for each TransactionStatus value, in the enum's declared order.
            // Each chip reports selection back to this dialog through onFilterSelected.
            TransactionStatus.values().forEach { status ->
                FilterChipView(context, null, 0).apply {
                    setBranding(branding)
                    setFilter(status)
                    setChecked(status == filter)
                    setOnTransactionFilterSelectedListener(this@TransactionFilterDialog)
                    binding.filtersContainer.addView(this)
                }
            }
        }
    }
}
