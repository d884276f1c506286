/*
 * Hosts the detail screen for one expense transaction: it builds the header, field list, buttons
 * and keypad, then binds them to a retained TransactionDetailViewModel. Each user edit arrives
 * through a DetailView callback, which writes a new copy of viewModel.editedTransaction, clears
 * the matching keys in errorTracker, copies viewModel.contentModel with rebuilt sections so
 * observers redraw, and usually calls validate(false). Split edits, receipt picks and camera
 * captures come back through onActivityResult, keyed by request code. Leaving the screen goes
 * through confirmDiscard or finishWithResult, which returns a TransactionDetailResult to the
 * caller.
 */
package com.sylatix.smartdata.transactionDetail.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.device.AlertDialogsKt.buildAlertDialog as createAlertDialog
import app.currency.CurrencyFormatter
import app.split.Split
import app.tax.Tax
import app.bulkedit2.ReceiptSource
import app.bulkedit2.Transaction
import app.bulkedit2.copy
import app.split.copy
import app.transaction.detail.ui.copy
import app.ui.binding.TransactionDetailBinding as ActivityTranscationDetailBinding
import app.fieldvalues.FieldValuesDialog
import app.receipt.ReceiptFileStore
import ui.taxrate.TaxRateDialogFragment
import app.transactiondetail.TransactionDetailViewModel
import app.transactiondetail.header.TransactionDetailArgs
import app.transactiondetail.header.TransactionDetailViewModelFactory
import app.transaction.detail.ui.SplitTotalsUiModel
import app.transaction.detail.ui.TaxFieldUiModel
import app.transaction.detail.ui.TaxRateDropdownUiModel
import app.transaction.detail.ui.TransactionDetailHeaderUiModel
import app.listeners.fields.ActionResult
import app.listeners.fields.CurrencyInfoClickHandler
import app.listeners.fields.DeleteExpenseClickListener
import app.listeners.fields.DetailView
import app.listeners.fields.ReceiptHeaderPresenter
import app.listeners.fields.ReceiptThumbnailHandler
import app.listeners.fields.SaveResultObserver
import app.listeners.fields.ScreenTouchListener
import app.listeners.fields.TopInsetPaddingListener
import app.listeners.fields.TransactionDetailAdapter
import app.listeners.fields.TransactionDetailHeaderObserver
import app.listeners.fields.TransactionDetailObserver
import app.listeners.fields.TransactionDetailResult
import app.dialog.InactivityAwareActivity
import app.dialog.ButtonState
import app.dialog.TimeoutListener
import app.model.field.AlertDialogUiModel as AlertDialogModel
import app.dialog.date.FormFieldView
import app.format.LocaleNumbers as LocaleUtil
import app.format.StringResources
import app.util.createSkeletonBackground
import app.util.getAppComponentFromActivity
import app.util.hideKeyboard
import app.util.roundTransactionAmount as roundToCurrency
import com.sylatix.smartdata.R
import com.sylatix.smartdata.splitDetail.view.SplitDetailActivity
import com.sylatix.smartdata.view.SubmitCreateButtonView
import org.threeten.bp.LocalDate
import kotlinx.coroutines.launch
import java.io.File
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject

class TransactionDetailActivity : InactivityAwareActivity(), DetailView, TimeoutListener {

    /**
     * Supplied by the component injected in onCreate, so none of the injected fields may be read
     * before that inject call.
     */
    @Inject
    lateinit var vmFactory: TransactionDetailViewModelFactory

    @Inject
    lateinit var brandingResources: BrandingProvider

    @Inject
    lateinit var receiptImageService: ReceiptFileStore

    @Inject
    lateinit var stringResources: StringResources

    /**
     * Assigned first in onCreate; every view reference in this class goes through it.
     */
    lateinit var binding: ActivityTranscationDetailBinding

    lateinit var viewModel: TransactionDetailViewModel

    lateinit var fieldsAdapter: TransactionDetailAdapter

    /**
     * Read only when the tax rate dropdown is clicked, so it has to be assigned before that click.
     */
    lateinit var taxRates: List<TaxRateDropdownUiModel>

    /**
     * Owns the expanded and collapsed headers; the scroll listener reads both headers from it to
     * fade the collapsed one in.
     */
    lateinit var transactionDetailHeaderController: ReceiptHeaderPresenter

    /**
     * Holds the camera target file from a receipt chooser event until the result for request code
     * 102 arrives; every 102 result resets it to null.
     */
    var cameraFile: File? = null

    /**
     * Set only in onCreate, when the launching intent carried a Transaction extra; it changes what
     * a confirmed discard does.
     */
    @JvmField
    var isFromFensaRix: Boolean = false

    /**
     * Order matters here: the binding must exist before injection, and injection must finish
     * before brandingResources, receiptImageService or vmFactory are used further down.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTranscationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra keys read here are the same keys createIntent writes.
        val transactionId = intent.getStringExtra("args_transaction_id")
        val transactionLink = intent.getStringExtra("args_transactions_link")
        val transactionFromFensaRix =
            intent.getParcelableExtra<Transaction>("args_transaction_from_new_out_of_pocket")
        // The DI component is built from the intent arguments. The header extra is
        // force-unwrapped, so starting this screen without it throws.
        getAppComponentFromActivity().transactionDetailComponent(
            TransactionDetailArgs(
                transactionId,
                transactionLink,
                intent.getParcelableExtra<TransactionDetailHeaderUiModel>("args_transaction_header")!!,
                transactionFromFensaRix
            )
        ).inject(this)
        // A null Transaction extra leaves the flag false.
        if (transactionFromFensaRix != null) {
            isFromFensaRix = true
        }

        window.setBackgroundDrawableResource(R.color.white)
        // The listener is handed the root transaction layout so it can apply the top window inset
        // to it.
        window.decorView.setOnApplyWindowInsetsListener(
            TopInsetPaddingListener(findViewById<ViewGroup>(R.id.transaction_detail_layout))
        )

        // The loading skeleton shimmers from the brand's MEDIUM color to white.
        val shimmerBuilder = com.facebook.shimmer.Shimmer.ColorHighlightBuilder()
        shimmerBuilder.setBaseColor(brandingResources.getColorValue(ColorKey.MEDIUM))
        shimmerBuilder.setHighlightColor(getColor(R.color.white))
        binding.transactionDetailToolbar.shimmerViewContainer.setShimmer(shimmerBuilder.build())
        binding.transactionDetailToolbar.skeletonTransactionStatusBlock.background =
            createSkeletonBackground(this, brandingResources)

        // Each click handler gets this activity, so thumbnail and currency clicks come back
        // through DetailView methods.
        transactionDetailHeaderController = ReceiptHeaderPresenter(
            binding.collapsedTransactionDetailHeader,
            binding.expandedTransactionDetailHeader,
            receiptImageService,
            brandingResources,
            ReceiptThumbnailHandler(this),
            CurrencyInfoClickHandler(this)
        )

        binding.recyclerTransactionFieldsList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter receives this activity as its DetailView and shares the number keypad view,
        // so field callbacks land in the overrides below.
        fieldsAdapter = TransactionDetailAdapter(
            brandingResources,
            stringResources,
            this,
            binding.numberKeypadView
        )
        binding.recyclerTransactionFieldsList.adapter = fieldsAdapter
        // Touches on the list go to ScreenTouchListener, which also receives this activity.
        binding.recyclerTransactionFieldsList.setOnTouchListener(ScreenTouchListener(this))

        with(binding) {
            // Set up as a SUBMIT button with the branding colors; its states come from
            // submitButtonState below.
            submitButton.setup(
                SubmitCreateButtonView.ButtonType.SUBMIT,
                this@TransactionDetailActivity,
                brandingResources
            )

            deleteButton.apply {
                deleteLabel.text = getString(R.string.transaction_detail_delete_label)
                motionRoot.setOnClickListener(DeleteExpenseClickListener(this@TransactionDetailActivity))
            }
        }

        // ViewModelProvider hands back the same ViewModel after a configuration change, so its
        // fields outlive this activity instance.
        val detailViewModel =
            ViewModelProvider(this, vmFactory).get(TransactionDetailViewModel::class.java)
        // Reload when first created or when the device locale changed since the last load
        if (!detailViewModel.isInitialized || detailViewModel.locale != Locale.getDefault()) {
            detailViewModel.locale = Locale.getDefault()
            detailViewModel.isInitialized = true
            // The header is reset to the initial header from the intent before loading starts, so
            // a reload after a locale change begins from that header again.
            detailViewModel.headerModel.value = detailViewModel.initialHeader
            detailViewModel.loadTransaction(true)
        }
        viewModel = detailViewModel

        // Observers are registered with this activity as owner, so they stop when it is destroyed
        // and reattach on each onCreate.
        viewModel.headerModel.observe(this, TransactionDetailHeaderObserver(this))

        // The button states combine only while observed; the receipt thumbnail reads isDraftButtonVisible.
        viewModel.submitButtonState.observe(this) { binding.submitButton.setButtonState(it) }
        // ENABLED and DISABLED both show the toolbar save button; every other state hides it while
        // keeping its space. The spinner shows only for LOADING.
        viewModel.saveButtonState.observe(this) { state ->
            binding.transactionDetailToolbar.saveTransactionButton.visibility =
                if (state == ButtonState.ENABLED || state == ButtonState.DISABLED) View.VISIBLE else View.INVISIBLE
            binding.transactionDetailToolbar.saveTransactionButton.isEnabled = state == ButtonState.ENABLED
            binding.transactionDetailToolbar.saveTransactionLoading.visibility = if (state == ButtonState.LOADING) View.VISIBLE else View.GONE
        }
        viewModel.isDraftButtonVisible.observe(this) { }

        // showAlertDialog ignores null events.
        viewModel.dialogEvent.observe(this) { showAlertDialog(it) }

        // Save outcomes go to SaveResultObserver, which is given this activity.
        viewModel.saveResult.observe(this, SaveResultObserver(this))

        viewModel.contentModel.observe(this, TransactionDetailObserver(this))

        viewModel.isDeleteEnabled.observe(this) { setDeleteButtonEnabled(it) }

        viewModel.canNavigateBack.observe(this) {
            binding.transactionDetailToolbar.transactionDetailClose.isEnabled = it
        }

        // A result event ends the screen through finishWithResult.
        viewModel.resultEvent.observe(this) { finishWithResult(it) }

        // An open-split event from the ViewModel takes the same path as tapping a split row.
        viewModel.openSplitEvent.observe(this) { index ->
            onOptionSelected(index)
        }

        // The camera target file is stored before the chooser launches, because a camera pick
        // returns no data URI and the 102 branch of onActivityResult falls back to this file.
        viewModel.receiptChooserEvent.observe(this) { (chooserIntent, file) ->
            cameraFile = file
            startActivityForResult(chooserIntent, 102)
        }
        // Results for request code 103 are read only when the result code is 203 and data is
        // present.
        viewModel.cameraEvent.observe(this) { cameraIntent ->
            startActivityForResult(cameraIntent, 103)
        }
        viewModel.openReceiptEvent.observe(this) { receiptIntent ->
            startActivity(receiptIntent)
        }

        // Fades the collapsed header in as the scroll passes part of the expanded header. In
        // landscape it also raises the toolbar's elevation.
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val header = transactionDetailHeaderController
            // Example: an expanded header 400 px tall gives a start of 120 px.
            val startHeight = header.expandedHeader.root.height * .3f
            val scrollYFloat = scrollY.toFloat()

            // The alpha rises linearly over HEIGHT_FADE_IN_PIXELS after the start. With a 120 px
            // start, scrollY 145 gives (145 − 120) / 50 = 0.5; at 170 and above it is 1.
            val alpha =
                if (scrollYFloat < startHeight) 0f else if (scrollYFloat >= startHeight && scrollYFloat < startHeight + HEIGHT_FADE_IN_PIXELS) {
                    (scrollYFloat - startHeight) / HEIGHT_FADE_IN_PIXELS
                } else {
                    1f
                }

            header.collapsedHeader.root.alpha = alpha

            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.apply {
                    // Same ramp with a start at 20% of the header and a 25 px fade. A 400 px
                    // header starts at 80, so scrollY 90 gives 0.4.
                    val toolbarStartHeight = expandedTransactionDetailHeader.root.height * 0.2f
                    val toolbarNewAlpha: Float =
                        if (scrollYFloat < toolbarStartHeight) 0f else {
                            if (scrollYFloat >= toolbarStartHeight && scrollYFloat < toolbarStartHeight + HEIGHT_TOOLBAR_FADE) {
                                (scrollYFloat - toolbarStartHeight) / HEIGHT_TOOLBAR_FADE
                            } else {
                                1f
                            }
                        }
                    // The elevation scales from 0 up to 16. An alpha of 0.4 gives 6.4.
                    transactionDetailToolbar.root.elevation =
                        MATERIAL_ELEVATION_DIALOGS * toolbarNewAlpha
                }
            }
        })
    }

    /**
     * Builds a themed AlertDialog from the model and the branding and shows it at once.
     */
    private fun showAlertDialog(dialogModel: AlertDialogModel?) {
        if (dialogModel != null) {
            createAlertDialog(androidx.appcompat.app.AlertDialog.Builder(this), dialogModel, brandingResources).show()
        }
    }

    /**
     * Called once leaving is allowed. With a passed-in transaction the screen finishes with
     * ADD_SUCCESS; otherwise it uses the superclass back handling.
     */
    private fun onDiscardConfirmed() {
        if (isFromFensaRix) {
            finishWithResult(ActionResult.ADD_SUCCESS)
        } else {
            // This calls the superclass on purpose. Calling this class's onBackPressed would go
            // back into confirmDiscard and show the dialog again.
            super.onBackPressed()
        }
    }

    /**
     * Returns RESULT_OK with the result type and the edited transaction's name, or an empty name
     * when no transaction is loaded, then finishes.
     */
    fun finishWithResult(resultType: ActionResult) {
        val resultIntent = Intent()
        resultIntent.putExtra(
            "transaction_detail_result",
            TransactionDetailResult(resultType, viewModel.editedTransaction?.name ?: "")
        )
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Opens the split at the given index in SplitDetailActivity. The reply comes back in
     * onActivityResult under request code 15878.
     */
    override fun onOptionSelected(index: Int) {
        // Hides the keyboard and the keypad before leaving, so neither stays open over the next
        // screen.
        hideInputs()
        // Does nothing before a transaction has loaded. An index outside the split list also does
        // nothing, because getOrNull returns null.
        val transaction = viewModel.editedTransaction ?: return
        val split = transaction.splits.getOrNull(index)
        if (split != null) {
            val splitsCount = transaction.splits.size
            val analyticsProperties = transaction.toAnalyticsMap(false)
            val splitIntent = Intent(this, SplitDetailActivity::class.java)
                .putExtra("args_split", split as Parcelable?)
                .putExtra("args_number_of_splits", splitsCount)
                .putExtra("args_split_index", index)
                .putExtra("args_transaction_analytics_properties", HashMap(analyticsProperties))
            // The index is sent along so the reply can name which split to replace or remove.
            startActivityForResult(splitIntent, 15878)
        }
    }

    /**
     * Routes results by request code. 15878 returns an edited or deleted split; every other code
     * goes down the receipt path, where only 102 and 103 can go on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent ends the split branch with no change.
        if (requestCode == 15878) {
            if (data != null) {
                val split = data.getParcelableExtra<Split>("result_split")
                // A missing index reads as -1, so neither branch runs.
                val position = data.getIntExtra("result_split_index", -1)
                // A returned split replaces the split at the index. A missing split with a valid
                // index removes that split instead.
                if (split != null && position > -1) {
                    val updatedSplitList = viewModel.editedTransaction!!.splits.toMutableList()
                    // compareTo ignores scale, so 10.0 and 10.00 count as equal and leave the
                    // amount_total error in place.
                    if (updatedSplitList[position].amountAbs.compareTo(split.amountAbs) != 0) {
                        viewModel.errorTracker.clearError("amount_total")
                    }
                    // When the old split had no tax, the safe call gives null, and null != 0 is
                    // true, so tax_total is cleared.
                    if (split.taxAbs != null) {
                        if (updatedSplitList[position].taxAbs?.compareTo(split.taxAbs) != 0) {
                            viewModel.errorTracker.clearError("tax_total")
                        }
                    }
                    // The new list is stored before the loop below, so splitAmountSum and
                    // splitTotalWithTax are read from the transaction that already holds the
                    // replaced split.
                    updatedSplitList[position] = split
                    viewModel.editedTransaction = viewModel.editedTransaction!!.copy(
                        splits = updatedSplitList
                    )

                    // Recalculate the amount and tax left over for every split
                    val updatedSplitList1 = ArrayList<Split>()
                    // Example: if splitAmountSum is 100 and a split's amountAbs is 30, that split
                    // gets 70 as sumOfOtherSplitsAmountAbs.
                    for (s in viewModel.editedTransaction!!.splits) {
                        val down = viewModel.editedTransaction!!.splitAmountSum.abs().subtract(s.amountAbs)
                        // A split with no tax subtracts the currency's zero amount. When
                        // splitTotalWithTax is null, the tax remainder stays null.
                        val taxAmount = viewModel.editedTransaction!!.splitTotalWithTax?.abs()?.subtract(
                            s.taxAbs
                                ?: CurrencyFormatter.instance.zeroAmount(viewModel.editedTransaction!!.currencyNumber)
                        )
                        updatedSplitList1.add(
                            s.copy(
                                sumOfOtherSplitsAmountAbs = down,
                                sumOfOtherSplitsTaxAbs = taxAmount
                            )
                        )
                    }
                    // The rebuilt list with the new remainders replaces the list stored just
                    // above.
                    viewModel.editedTransaction = viewModel.editedTransaction!!.copy(
                        splits = updatedSplitList1
                    )
                    // Clears any error keyed by the split's own id before the ViewModel is told
                    // about the update.
                    viewModel.errorTracker.clearError(split.id)
                    viewModel.onSplitUpdated(position, split)
                    // Only the splits, the inline errors and the totals section are rebuilt. The
                    // other content sections are left as they are.
                    viewModel.contentModel.value = viewModel.contentModel.value?.copy(
                        splits = viewModel.buildSplitItems(viewModel.editedTransaction!!),
                        inlineErrorList = viewModel.errorTracker.getErrorSummary(),
                        splitTotalsSection = SplitTotalsUiModel(
                            updatedSplitList1,
                            viewModel.editedTransaction!!,
                            viewModel.brandingProvider
                        )
                    )
                } else if (split == null && position > -1) {
                    // The deleted split is removed by index, and the remaining splits then get
                    // their remainders worked out again the same way.
                    val updatedSplitList = viewModel.editedTransaction!!.splits.toMutableList()
                    updatedSplitList.removeAt(position)
                    viewModel.editedTransaction = viewModel.editedTransaction!!.copy(
                        splits = updatedSplitList
                    )

                    // This loop uses BigDecimal.ZERO, not the currency zero amount, for splits
                    // that have no tax.
                    val updatedSplitList1 = ArrayList<Split>()
                    for (s in viewModel.editedTransaction!!.splits) {
                        val down = viewModel.editedTransaction!!.splitAmountSum.abs().subtract(s.amountAbs)
                        val taxAmount = viewModel.editedTransaction!!.splitTotalWithTax?.abs()?.subtract(
                            s.taxAbs ?: BigDecimal.ZERO
                        )
                        updatedSplitList1.add(
                            s.copy(
                                sumOfOtherSplitsAmountAbs = down,
                                sumOfOtherSplitsTaxAbs = taxAmount
                            )
                        )
                    }
                    viewModel.editedTransaction = viewModel.editedTransaction!!.copy(
                        splits = updatedSplitList1
                    )
                    // The split count shown in the transaction type section is updated here as
                    // well, because the list got shorter.
                    viewModel.contentModel.value = viewModel.contentModel.value?.let { content ->
                        content.copy(
                            transactionType = content.transactionType?.copy(
                                numberOfSplits = viewModel.editedTransaction!!.splits.size
                            ),
                            splits = viewModel.buildSplitItems(viewModel.editedTransaction!!),
                            splitTotalsSection = SplitTotalsUiModel(
                                updatedSplitList1,
                                viewModel.editedTransaction!!,
                                viewModel.brandingProvider
                            )
                        )
                    }
                }
            }
        } else {
            // These four values are each set exactly once on every path below, which is what lets
            // them be non-null vals.
            val file: File?
            val isPdf: Boolean
            val source: ReceiptSource?
            val shouldProceed: Boolean
            // Request code 102 is the receipt chooser. A data URI means a picked file; none means
            // the camera target stored in cameraFile.
            if (requestCode == 102) {
                if (resultCode == RESULT_OK) {
                    // fileFromUri can return null, and that later counts as a cancelled receipt.
                    if (data?.data != null) {
                        file = receiptImageService.fileFromUri(data.data)
                        isPdf = file?.extension?.lowercase(Locale.ROOT) == "pdf"
                        source = ReceiptSource.FILE
                        shouldProceed = true
                    } else {
                        // The file recorded when the chooser launched, which may itself be null.
                        file = cameraFile
                        source = ReceiptSource.CAMERA
                        shouldProceed = true
                        isPdf = false
                    }
                } else {
                    file = null
                    source = null
                    isPdf = false
                    shouldProceed = false
                }
                // Reset after every 102 result, including a cancelled one, so an old camera file
                // is never reused.
                cameraFile = null
            } else {
                // Every other request code and result goes on only when the code is 103, the
                // result code is 203 and data is present.
                if (requestCode == 103 && data != null && resultCode == 203) {
                    val filePath = data.getStringExtra("result_file_path")
                    // A missing path gives a null file, which is treated as a cancelled receipt.
                    file = if (filePath != null) File(filePath) else null
                    shouldProceed = true
                } else {
                    file = null
                    shouldProceed = false
                }
                // Only the 102 path sets a source, and addReceipt and the analytics below run only
                // when a source is set.
                source = null
                isPdf = false
            }
            // Paths with shouldProceed false, such as a cancelled chooser, end here without a
            // callback to the ViewModel.
            if (shouldProceed) {
                if (file == null) {
                    viewModel.onReceiptCancelled()
                } else if (receiptImageService.isReceiptFileValid(file)) {
                    // The PDF flag for addReceipt is worked out again from the file extension, in
                    // lowercase with the ROOT locale.
                    if (source != null) {
                        viewModel.addReceipt(
                            file.absolutePath,
                            file.extension.lowercase(Locale.ROOT) == "pdf"
                        )
                        val transaction = viewModel.editedTransaction
                        if (transaction != null) {
                            // Adds the file type, the size in bytes and the source's
                            // analyticsLabel to the transaction's analytics properties for the
                            // "Add Receipt" event.
                            val properties =
                                viewModel.analyticsPropertiesFor(transaction, false).toMutableMap()
                            properties.putAll(
                                mapOf(
                                    "filetype" to file.extension.lowercase(Locale.ROOT),
                                    "filesize" to file.length().toString(),
                                    "method" to source.analyticsLabel
                                )
                            )
                            viewModel.analyticsProvider.trackEvent("Add Receipt", properties)
                        }
                    }
                } else {
                    // isPdf picks between the PDF and the image wording of the undersize message.
                    val message = if (isPdf) {
                        R.string.choose_receipt_undersize_error_pdf
                    } else {
                        R.string.choose_receipt_undersize_error
                    }
                    showAlertDialog(
                        AlertDialogModel(
                            R.string.choose_receipt_undersize_error_title,
                            message,
                            R.string.button_ok
                        )
                    )
                }
            }
        }
    }

    override fun onFieldChanged(fieldView: FormFieldView) {

    }

    /**
     * The tax rate dropdown opens TaxRateDialogFragment with the current taxRates. Any other id
     * opens FieldValuesDialog for the matching entry in obroNixFields.
     */
    override fun onFieldClicked(
        fieldView: FormFieldView,
        id: String
    ) {
        if (id == "tax_rate_dropdown") {
            val rates = taxRates
            val dialog = TaxRateDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArray("tax_rates_args", rates.toTypedArray())
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "TAX_RATES_SELECTION_DIALOG")
        } else {
            // An id with no match in obroNixFields, or a transaction not yet loaded, opens no
            // dialog.
            val field = viewModel.editedTransaction?.obroNixFields?.firstOrNull {
                it.id == id
            }
            if (field != null) {
                val dialog = FieldValuesDialog()
                val bundle = Bundle()
                bundle.putParcelable("args_field", field)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "DROPDOWN_SELECTION_DIALOG")
            }
        }
    }

    /**
     * Branches on fieldView.fieldId for the business justification and tax fields. The last branch
     * looks the field up by the id argument instead.
     */
    override fun onValueChanged(fieldView: FormFieldView, id: String, fieldText: String) {
        val fieldId = fieldView.fieldId
        if (fieldId == "business_justification_field") {
            val transaction = viewModel.editedTransaction
            if (transaction != null) {
                // The new text is stored first, so the rebuilt section and the error summary
                // reflect it.
                viewModel.editedTransaction = transaction.copy(businessJustification = fieldText)
                viewModel.errorTracker.clearError("business_justification_field")
                viewModel.contentModel.value = viewModel.contentModel.value?.let { content ->
                    content.copy(
                        businessJustification = content.businessJustification?.copy(
                            businessJustification = fieldText,
                            errorMessage = viewModel.errorTracker.getErrorMessage("business_justification_field")
                        ),
                        inlineErrorList = viewModel.errorTracker.getErrorSummary()
                    )
                }
            }
            // Runs even when no transaction is loaded.
            viewModel.validate(false)
        } else if (fieldId == "tax_field") {
            // Tax field
            if (viewModel.editedTransaction != null) {
                val tax: Tax?
                if (fieldText.isEmpty()) {
                    // Empty text clears the tax. The tax_field error is cleared only if a tax was
                    // set before.
                    if (viewModel.editedTransaction!!.tax != null) {
                        viewModel.errorTracker.clearError("tax_field")
                    }
                    tax = null
                } else {
                    // Reads the number in the user's locale and drops any sign, so "-5" and "5"
                    // give the same tax.
                    val taxTotal = LocaleUtil.parseLocalizedNumber(fieldText).abs()
                    // roundToCurrency rounds the value using the edited transaction. The rate id
                    // and percent are left null because the value was typed in by hand.
                    tax = Tax(roundToCurrency(taxTotal, viewModel.editedTransaction!!), null, null)

                    // The tax_field error is cleared only when the parsed tax differs from the
                    // stored one.
                    if (tax != viewModel.editedTransaction!!.tax) {
                        viewModel.errorTracker.clearError("tax_field")
                    }
                    // Each split gets the whole tax value as its taxAbs, negated when the
                    // transaction is negative. Example: a tax of 5 on a negative transaction gives
                    // every split −5.
                    val modifiedSplits = ArrayList<Split>()
                    viewModel.editedTransaction!!.splits.forEachIndexed { _, split ->
                        modifiedSplits.add(
                            split.copy(
                                taxAbs = if (viewModel.editedTransaction!!.isNegative()) tax.absoluteValue.negate() else tax.absoluteValue
                            )
                        )
                    }
                    viewModel.editedTransaction = viewModel.editedTransaction!!.copy(
                        tax = tax,
                        splits = modifiedSplits
                    )
                }

                // Stores the tax again. On the empty-text path this is the only write, and it
                // leaves the splits as they were.
                viewModel.editedTransaction = viewModel.editedTransaction!!.copy(tax = tax)
                // Amount and tax totals depend on the tax, so both of their errors are cleared on
                // every tax edit.
                viewModel.errorTracker.clearError("amount_total")
                viewModel.errorTracker.clearError("tax_total")
                val content = viewModel.contentModel.value
                // The split totals section is rebuilt only while the current content uses splits;
                // otherwise it is set to null.
                viewModel.contentModel.value = if (content != null) {
                    content.copy(
                        tax = TaxFieldUiModel(
                            viewModel.editedTransaction!!,
                            viewModel.errorTracker.getTaxErrorMessage()
                        ),
                        inlineErrorList = viewModel.errorTracker.getErrorSummary(),
                        splitTotalsSection = if (viewModel.contentModel.value!!.isUsingSplits) SplitTotalsUiModel(
                            viewModel.editedTransaction!!.splits,
                            viewModel.editedTransaction!!,
                            viewModel.brandingProvider
                        ) else null
                    )
                } else {
                    null
                }
                // Runs only when a transaction is loaded.
                viewModel.validate(false)
            }
        } else {
            // Covers the editable obroNixFields, matched by the id argument.
            val transaction = viewModel.editedTransaction
            if (transaction != null) {
                // An unchanged value returns early, before the error is cleared or validate is
                // called.
                if (transaction.obroNixFields.firstOrNull { it.id == id }?.value == fieldText) {
                    return
                }

                // Only the edited field's error is cleared. Each other field keeps its entry in
                // the summary.
                viewModel.errorTracker.clearError(id)
                viewModel.editedTransaction = viewModel.editedTransaction!!.copy(
                    obroNixFields = viewModel.editedTransaction!!.obroNixFields.map {
                        if (it.id == id) it.copy(value = fieldText) else it
                    }
                )
                // The required fields and the optional detail fields are rebuilt together, since
                // the edited field may show up in either.
                viewModel.contentModel.value = viewModel.contentModel.value?.copy(
                    obroNixFields = viewModel.buildObroNixFields(viewModel.editedTransaction!!),
                    optionalDetailFields = viewModel.buildFieldStates(viewModel.editedTransaction!!),
                    inlineErrorList = viewModel.errorTracker.getErrorSummary()
                )
            }
            // Called even when no transaction is loaded.
            viewModel.validate(false)
        }
    }

    /**
     * Stores a choice made in the values dialog on the matching field.
     */
    override fun onValuesSelected(
        fieldId: String,
        valueId: String?,
        value: String?,
        valueDescription: String?
    ) {
        val transaction = viewModel.editedTransaction
        if (transaction != null) {
            // Returns early only when value, valueDescription and valueId all equal the stored
            // ones. A change to any one of them goes on to store the choice.
            if (transaction.obroNixFields.firstOrNull { it.id == fieldId }?.value == value &&
                transaction.obroNixFields.firstOrNull { it.id == fieldId }?.valueDescription == valueDescription &&
                transaction.obroNixFields.firstOrNull { it.id == fieldId }?.valueId == valueId
            ) {
                return
            }

            // Fields with other ids pass through the map unchanged.
            viewModel.errorTracker.clearError(fieldId)
            viewModel.editedTransaction = viewModel.editedTransaction!!.copy(
                obroNixFields = viewModel.editedTransaction!!.obroNixFields.map {
                    if (it.id == fieldId) {
                        it.copy(
                            valueId = valueId,
                            value = value,
                            valueDescription = valueDescription
                        )
                    } else {
                        it
                    }
                }
            )
            // Rebuilds the same three sections as a typed edit does.
            viewModel.contentModel.value = viewModel.contentModel.value?.copy(
                obroNixFields = viewModel.buildObroNixFields(viewModel.editedTransaction!!),
                optionalDetailFields = viewModel.buildFieldStates(viewModel.editedTransaction!!),
                inlineErrorList = viewModel.errorTracker.getErrorSummary()
            )
        }
        viewModel.validate(false)
    }

    /**
     * Stores a picked date, or a cleared one passed as null, on the matching obroNixField.
     */
    override fun onDateSelected(
        fieldView: FormFieldView,
        id: String,
        fieldDate: LocalDate?
    ) {
        val transaction = viewModel.editedTransaction
        if (transaction != null) {
            // The same date as before returns early, before clearing the error or validating. A
            // null date on a field that already has none also returns here.
            if (transaction.obroNixFields.firstOrNull { it.id == id }?.date == fieldDate) {
                return
            }

            viewModel.errorTracker.clearError(id)
            viewModel.editedTransaction = viewModel.editedTransaction!!.copy(
                obroNixFields = viewModel.editedTransaction!!.obroNixFields.map {
                    if (it.id == id) it.copy(date = fieldDate) else it
                }
            )
            viewModel.contentModel.value = viewModel.contentModel.value?.copy(
                obroNixFields = viewModel.buildObroNixFields(viewModel.editedTransaction!!),
                optionalDetailFields = viewModel.buildFieldStates(viewModel.editedTransaction!!),
                inlineErrorList = viewModel.errorTracker.getErrorSummary()
            )
        }
        viewModel.validate(false)
    }

    /**
     * Toggles the expanded state of the optional details section.
     */
    override fun refresh() {
        // The ViewModel flag is the source of truth. The content only mirrors it, so both survive
        // a configuration change.
        viewModel.shouldRotateAddSplitButton = !viewModel.shouldRotateAddSplitButton
        viewModel.contentModel.value = viewModel.contentModel.value?.copy(
            isOptionalDetailsExpanded = viewModel.shouldRotateAddSplitButton
        )
    }

    /**
     * Applies a rate picked in the tax rate dialog. A null id or null amount clears the tax.
     */
    override fun onTaxRateSelected(
        taxRateId: String?,
        taxRateAmount: BigDecimal?
    ) {
        val transaction = viewModel.editedTransaction
        if (transaction != null) {
            val currentTax = transaction.tax
            // A new Tax is built when none exists. Otherwise the existing one is copied with the
            // new value, rate id and percent.
            val tax: Tax? = if (taxRateId != null && taxRateAmount != null) {
                if (currentTax == null) {
                    // Dividing by 100 always gives an exact BigDecimal, so no rounding mode is
                    // needed. Example: a rate of 10 on an amount of 200.00 gives 0.1 × 200.00 =
                    // 20.000.
                    val percent = taxRateAmount.divide(BigDecimal(100))
                    val taxAmount = transaction.amount.multiply(percent)
                    Tax(taxAmount.abs(), taxRateId, taxRateAmount)
                } else {
                    val percent = taxRateAmount.divide(BigDecimal(100))
                    val taxAmount = transaction.amount.multiply(percent)
                    currentTax.copy(absoluteValue = taxAmount.abs(), taxRateId = taxRateId, taxRatePercent = taxRateAmount)
                }
            } else {
                null
            }
            // A rate change can alter the tax field and both totals, so all three errors are
            // cleared.
            viewModel.errorTracker.clearError("tax_field")
            viewModel.errorTracker.clearError("amount_total")
            viewModel.errorTracker.clearError("tax_total")

            // As with a typed tax, each split gets the full tax value, negated when the
            // transaction is negative, or null when the tax was cleared.
            val modifiedSplits = ArrayList<Split>()
            viewModel.editedTransaction!!.splits.forEachIndexed { _, split ->
                modifiedSplits.add(
                    split.copy(
                        taxAbs = if (viewModel.editedTransaction!!.isNegative()) tax?.absoluteValue?.negate() else tax?.absoluteValue
                    )
                )
            }

            // The tax and the split list are replaced in a single copy.
            viewModel.editedTransaction = viewModel.editedTransaction!!.copy(
                tax = tax,
                splits = modifiedSplits
            )
            val content = viewModel.contentModel.value
            // The split totals are shown only while the content uses splits.
            viewModel.contentModel.value = if (content != null) {
                content.copy(
                    tax = TaxFieldUiModel(
                        viewModel.editedTransaction!!,
                        viewModel.errorTracker.getTaxErrorMessage()
                    ),
                    inlineErrorList = viewModel.errorTracker.getErrorSummary(),
                    splitTotalsSection = if (viewModel.contentModel.value!!.isUsingSplits) SplitTotalsUiModel(
                        viewModel.editedTransaction!!.splits,
                        viewModel.editedTransaction!!,
                        viewModel.brandingProvider
                    ) else null
                )
            } else {
                null
            }
        }
        // Runs even when no transaction is loaded.
        viewModel.validate(false)
    }

    /**
     * Adds a split unless the transaction already has 250 or more. With no transaction loaded,
     * nothing happens.
     */
    override fun onRetry() {
        if ((viewModel.editedTransaction?.splits?.size ?: 0) < 250) {
            val transaction = viewModel.editedTransaction
            if (transaction != null) {
                viewModel.analyticsProvider.trackEvent(
                    "Add Split",
                    viewModel.analyticsPropertiesFor(transaction, false)
                )
                val splitsList = transaction.splits.toMutableList()
                // The new split starts from the transaction's values and is then set up by the
                // ViewModel's createSplit.
                val split = Split.fromTransaction(transaction)
                // The position passed is the current count. Example: with three splits, the new
                // one is created at index 3.
                splitsList.add(viewModel.createSplit(split, splitsList.size))
                viewModel.editedTransaction = transaction.copy(splits = splitsList)
                viewModel.contentModel.value = viewModel.contentModel.value?.let { content ->
                    content.copy(
                        transactionType = content.transactionType?.copy(
                            numberOfSplits = viewModel.editedTransaction!!.splits.size
                        ),
                        splits = viewModel.buildSplitItems(viewModel.editedTransaction!!),
                        splitTotalsSection = SplitTotalsUiModel(
                            splitsList,
                            viewModel.editedTransaction!!,
                            viewModel.brandingProvider
                        )
                    )
                }
            }
        }
    }

    /**
     * Turns splits on or off and records an analytics event named after the new state.
     */
    override fun onPdfChanged(enabled: Boolean) {
        val transaction = viewModel.editedTransaction
        if (transaction != null) {
            viewModel.analyticsProvider.trackEvent(
                if (enabled) "Toggle Splits On" else "Toggle Splits Off",
                viewModel.analyticsPropertiesFor(transaction, false)
            )
            // Turning splits on for a transaction without splits starts with two of them
            viewModel.editedTransaction = if (enabled && transaction.splits.isEmpty()) {
                // Turning splits on for a transaction with no splits creates two splits, at
                // indexes 0 and 1.
                transaction.copy(
                    splits = listOf(
                        viewModel.createSplit(Split.fromTransaction(transaction), 0),
                        viewModel.createSplit(Split.fromTransaction(transaction), 1)
                    ),
                    isUsingSplits = true
                )
            } else {
                // Turning splits off keeps the existing splits. Only the flag changes, so turning
                // them back on shows the same splits again.
                transaction.copy(isUsingSplits = enabled)
            }

            // The type section, the split items and the isUsingSplits flag are all read from the
            // transaction stored just above.
            viewModel.contentModel.value = viewModel.contentModel.value?.let { content ->
                val transactionType = content.transactionType?.copy(
                    splitsEnabled = viewModel.editedTransaction!!.isUsingSplits,
                    numberOfSplits = viewModel.editedTransaction!!.splits.size
                )
                val isSplit = viewModel.editedTransaction!!.isUsingSplits
                val splitItems = viewModel.buildSplitItems(viewModel.editedTransaction!!)
                // The totals section is shown only while splits are enabled and is set to null
                // otherwise.
                val splitsUiModel = if (enabled) SplitTotalsUiModel(
                    viewModel.editedTransaction!!.splits,
                    viewModel.editedTransaction!!,
                    viewModel.brandingProvider
                ) else null
                content.copy(
                    transactionType = transactionType,
                    splits = splitItems,
                    splitTotalsSection = splitsUiModel,
                    isUsingSplits = isSplit
                )
            }
            viewModel.validate(false)
        }
    }

    /**
     * On an inactivity timeout the keyboard is hidden and the transaction is submitted.
     */
    override fun onTimeout() {
        hideKeyboard()
        viewModel.submit()
    }

    /**
     * Hides the keyboard and the keypad whenever the screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        hideInputs()
    }

    override fun onPause() {
        hideInputs()
        super.onPause()
    }

    /**
     * Back first closes a visible number keypad. Only when the keypad is not showing does it go on
     * to the discard check.
     */
    override fun onBackPressed() {
        hideKeyboard()
        with(binding) {
            if (numberKeypadView.visibility == View.VISIBLE) {
                numberKeypadView.hide()
            } else {
                confirmDiscard()
            }
        }
    }

    /**
     * Leaves the screen, asking first when there is anything to lose.
     */
    fun confirmDiscard() {
        // Only an explicit false blocks leaving. A null value, before any emission, still lets the
        // user leave.
        if (viewModel.canNavigateBack.value != false) {
            // Asks for confirmation when the edits differ from the loaded transaction or a draft
            // exists. Example: an untouched transaction with no draft leaves without a dialog.
            if (!(viewModel.editedTransaction == viewModel.initialTransaction && viewModel.draftTransaction == null)) {
                showAlertDialog(
                    AlertDialogModel(
                        R.string.transaction_detail_discard_changes_title,
                        R.string.transaction_detail_discard_changes_body,
                        R.string.transaction_detail_discard_changes_positive_button,
                        { onDiscardConfirmed() },
                        R.string.transaction_detail_discard_changes_negative_button
                    )
                )
            } else {
                // Nothing to lose, so the screen leaves at once.
                onDiscardConfirmed()
            }
        }
    }

    /**
     * Marks the header as loading, then runs the delete in the ViewModel's scope.
     */
    fun deleteTransaction() {
        viewModel.headerModel.value = viewModel.headerModel.value?.copy(isLoading = true)
        val detailViewModel = viewModel
        // viewModelScope runs until the ViewModel is cleared, so a rotation while the delete is
        // running does not cancel it.
        detailViewModel.viewModelScope.launch {
            detailViewModel.deleteTransaction()
        }
    }

    /**
     * A disabled delete button is dimmed to 30% opacity and stops taking clicks.
     */
    fun setDeleteButtonEnabled(isEnabled: Boolean) {
        binding.deleteButton.motionRoot.alpha = if (isEnabled) 1.0f else 0.3f
        binding.deleteButton.motionRoot.isEnabled = isEnabled
    }

    /**
     * Reloads with false. The first load in onCreate passes true.
     */
    fun refreshTransaction() = viewModel.loadTransaction(false)

    /**
     * Used on resume, on pause and before opening a split, so no input method stays open across a
     * screen change.
     */
    fun hideInputs() {
        hideKeyboard()
        binding.numberKeypadView.hide()
    }

    /**
     * The fade distances are in pixels, and 16 is the most elevation the landscape toolbar
     * reaches.
     */
    companion object {
        private const val HEIGHT_FADE_IN_PIXELS = 50
        private const val HEIGHT_TOOLBAR_FADE = 25
        private const val MATERIAL_ELEVATION_DIALOGS = 16

        @JvmStatic
        fun handleBack(activity: TransactionDetailActivity) = activity.onBackPressed()

        /**
         * Writes the extras onCreate reads. The header is always written, since onCreate
         * force-unwraps it. A null transactionFromFensaRix leaves isFromFensaRix false.
         */
        fun createIntent(
            context: Context,
            transactionId: String,
            transactionLink: String,
            transactionHeader: TransactionDetailHeaderUiModel,
            transactionFromFensaRix: Transaction?
        ): Intent = Intent(context, TransactionDetailActivity::class.java)
            .putExtra("args_transaction_id", transactionId)
            .putExtra("args_transactions_link", transactionLink)
            .putExtra("args_transaction_header", transactionHeader)
            .putExtra("args_transaction_from_new_out_of_pocket", transactionFromFensaRix)
    }
}
