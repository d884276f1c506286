/*
 * Header for the transaction list with two rows that take turns: a filter row (filter button,
 * filtered count and select button) and a selection row (bulk edit and submit buttons, close,
 * select-all and selected count), plus a bottom divider. The constructor binds each row into its
 * own nested binding and wraps both in one ContentBinding. The setters then change texts, content
 * descriptions, visibility and enabled state through that binding.
 * setSelectTransactionsModeEnabled switches which row is shown, and brandingResources must be
 * assigned before refreshSelectAllButton reads it.
 */
package com.sylatix.smartdata.transactions.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.util.createIconDrawable
import app.ui.binding.CardLayoutBinding
import app.ui.binding.ContentBinding
import app.ui.binding.IconRowBinding
import app.branding.BrandingProvider
import app.dialog.ButtonState
import app.bulkedit2.TransactionStatus
import com.sylatix.smartdata.R
import com.sylatix.smartdata.accessibility.MaxSizeTextView
import androidx.core.view.ViewCompat

class TransactionListHeaderView : ConstraintLayout {

    /**
     * A lateinit property, so reading it before it is assigned, as refreshSelectAllButton does,
     * throws.
     */
    lateinit var brandingResources: BrandingProvider
    @JvmField
    var listener: Listener? = null

    /**
     * Resource id of the select-all label. It stays 0 until the constructor binds successfully,
     * and is then set to select_all both there and in refreshSelectAllButton.
     */
    @JvmField
    var selectAllLabelResId = 0

    lateinit var binding: ContentBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_transaction_list_header, this)

        // missingParent follows the view whose children are being searched, so the exception's
        // name lookup uses that view's resources. It is set back to this whenever the search
        // returns to top-level ids, such as before select_container and before the divider.
        var found = false
        // View that was searched and id of the first required view that could not be found in it
        var missingParent: View = this
        var missingId = R.id.handlebar_icon

        findViewById<View>(R.id.handlebar_icon)?.let { handlebarIcon ->
            missingId = R.id.non_select_container
            findViewById<View>(R.id.non_select_container)?.let { nonSelectContainer ->
                missingParent = nonSelectContainer
                missingId = R.id.filter_button_icon
                // Filter-row children are looked up only inside nonSelectContainer, so matching
                // ids elsewhere in the header cannot be bound by mistake.
                nonSelectContainer.findViewById<ImageView>(R.id.filter_button_icon)?.let { filterButtonIcon ->
                    missingId = R.id.filter_button_layout
                    nonSelectContainer.findViewById<LinearLayout>(R.id.filter_button_layout)?.let { filterButtonLayout ->
                        missingId = R.id.select_transactions_button
                        nonSelectContainer.findViewById<MaxSizeTextView>(R.id.select_transactions_button)?.let { selectTransactionsButton ->
                            missingId = R.id.transaction_filter_amount
                            nonSelectContainer.findViewById<MaxSizeTextView>(R.id.transaction_filter_amount)?.let { transactionFilterAmount ->
                                missingId = R.id.transaction_filter_label
                                nonSelectContainer.findViewById<MaxSizeTextView>(R.id.transaction_filter_label)?.let { transactionFilterLabel ->
                                    missingId = R.id.transaction_filter_label_amount_container
                                    // Once the last filter-row child is found, the row binding is
                                    // built. If nonSelectContainer is not a ConstraintLayout, the
                                    // cast throws ClassCastException rather than the missing-view
                                    // exception.
                                    nonSelectContainer.findViewById<LinearLayout>(R.id.transaction_filter_label_amount_container)?.let { transactionFilterLabelAmountContainer ->
                                        val filterStateRowBinding =
                                            CardLayoutBinding(
                                                nonSelectContainer as ConstraintLayout,
                                                filterButtonIcon,
                                                filterButtonLayout,
                                                selectTransactionsButton,
                                                transactionFilterAmount,
                                                transactionFilterLabel,
                                                transactionFilterLabelAmountContainer
                                            )
                                        // Lookups return to the header itself to find the
                                        // selection container.
                                        missingParent = this
                                        missingId = R.id.select_container
                                        findViewById<View>(R.id.select_container)?.let { selectContainer ->
                                            missingParent = selectContainer
                                            missingId = R.id.bulk_edit_button
                                            // Selection-row children are likewise looked up only
                                            // inside selectContainer.
                                            selectContainer.findViewById<ImageView>(R.id.bulk_edit_button)?.let { bulkEditButton ->
                                                missingId = R.id.bulk_submit_button
                                                selectContainer.findViewById<ImageView>(R.id.bulk_submit_button)?.let { ixmeVelButton ->
                                                    missingId = R.id.close_button
                                                    selectContainer.findViewById<ImageView>(R.id.close_button)?.let { closeButton ->
                                                        missingId = R.id.select_deselect_all_button
                                                        selectContainer.findViewById<ImageView>(R.id.select_deselect_all_button)?.let { deselectAll ->
                                                            missingId = R.id.selected_transaction_count
                                                            selectContainer.findViewById<MaxSizeTextView>(R.id.selected_transaction_count)?.let { selectedTransactionsCount ->
                                                                missingId = R.id.selection_mode_close_and_count_container
                                                                // As with the filter row, the cast of
                                                                // selectContainer throws ClassCastException if that
                                                                // container is not a ConstraintLayout.
                                                                selectContainer.findViewById<LinearLayout>(R.id.selection_mode_close_and_count_container)?.let { selectionModeCloseAndCountContainer ->
                                                                    val selectStateRowBinding =
                                                                        IconRowBinding(
                                                                            selectContainer as ConstraintLayout,
                                                                            bulkEditButton,
                                                                            ixmeVelButton,
                                                                            closeButton,
                                                                            deselectAll,
                                                                            selectedTransactionsCount,
                                                                            selectionModeCloseAndCountContainer
                                                                        )
                                                                    missingParent = this
                                                                    missingId = R.id.transaction_header_divider
                                                                    findViewById<View>(R.id.transaction_header_divider)?.let { transactionHeaderDivider ->
                                                                        missingId = R.id.transactions_header
                                                                        findViewById<ConstraintLayout>(R.id.transactions_header)?.let { transactionsHeader ->
                                                                            found = true
                                                                            // binding is assigned only here, after all seventeen
                                                                            // lookups have succeeded; any failure leaves it
                                                                            // unset, and the constructor then throws.
                                                                            binding =
                                                                                ContentBinding(
                                                                                    this,
                                                                                    handlebarIcon,
                                                                                    filterStateRowBinding,
                                                                                    selectStateRowBinding,
                                                                                    transactionHeaderDivider,
                                                                                    transactionsHeader
                                                                                )
                                                                            selectAllLabelResId =
                                                                                R.string.select_all
                                                                            // Marks the selected count as an accessibility
                                                                            // heading, so screen reader users can jump to it by
                                                                            // heading navigation.
                                                                            ViewCompat.setAccessibilityHeading(
                                                                                selectedTransactionsCount,
                                                                                true
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only after the whole chain has run, naming the first missing id and resolving its
        // name through the view it was searched in.
        if (!found) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    missingParent.resources.getResourceName(missingId)
                }"
            )
        }
    }

    fun setLoading(isLoading: Boolean) {
        // Hides the bound root layout while loading and shows it otherwise.
        binding.rootLayout.isVisible = !isLoading
    }

    fun setSelectTransactionsModeEnabled(isEnabled: Boolean) {
        // The two rows are always given opposite visibility, so exactly one of them shows; the
        // hidden one is GONE.
        binding.nonSelectContainer.rootLayout.isVisible = !isEnabled
        binding.selectContainer.rootLayout.isVisible = isEnabled
        if (isEnabled) {
            // The focus event is posted to the main looper so it is sent on a later turn, after
            // the selection row has been made visible by this call.
            Handler(Looper.getMainLooper()).post {
                binding.selectContainer.selectedTransactionCount.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    fun refreshSelectAllButton() {
        // Puts the toggle back in its select-all state: the icon is tinted through
        // brandingResources, and the matching content description and label resource are set.
        binding.selectContainer.selectDeselectAllButton.setImageDrawable(
            createIconDrawable(context, R.drawable.ic_select_all, brandingResources)
        )

        binding.selectContainer.selectDeselectAllButton.contentDescription =
            context.getString(R.string.transaction_select_all_button_content_description)

        selectAllLabelResId = R.string.select_all
    }

    fun applyButtonState(buttonState: ButtonState, button: View) {
        val isEnabled: Boolean
        // Only DISABLED dims the button to 30% opacity and disables it; every other ButtonState
        // gives full opacity and enables it.
        if (buttonState == ButtonState.DISABLED) {
            button.alpha = 0.3f
            isEnabled = false
        } else {
            button.alpha = 1.0f
            isEnabled = true
        }
        button.isEnabled = isEnabled
    }

    fun setBottomDividerVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the divider's space, so the rows above do not shift
        // when it hides.
        binding.transactionHeaderDivider.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setBulkButtonsEnabled(buttonState: ButtonState) {
        // Both bulk buttons always receive the same state.
        applyButtonState(buttonState, binding.selectContainer.ixmeVelButton)
        applyButtonState(buttonState, binding.selectContainer.bulkEditButton)
    }

    fun setFilteredTransactionsCount(count: String) {
        binding.nonSelectContainer.transactionFilterAmount.text = count
        // The content description uses only the text before the first space. For "12 transactions"
        // it speaks "12"; a string with no spaces is used whole, and an empty string gives an
        // empty argument.
        binding.nonSelectContainer.transactionFilterAmount.contentDescription = context.getString(
            R.string.transaction_filter_button_content_description,
            count.split(" ")[0]
        )
    }

    fun setSelectTransactionsButtonVisible(isVisible: Boolean) {
        // INVISIBLE keeps the button's space in the filter row, so the other items do not move.
        binding.nonSelectContainer.selectTransactionsButton.visibility =
            if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setSelectedTransactionsCount(
        selectedTransactionCount: Int
    ) {
        binding.selectContainer.selectedTransactionCount.text = selectedTransactionCount.toString()
        // The count both selects the plural form and fills the placeholder; in English, 1 uses the
        // singular form and 3 uses the plural form.
        binding.selectContainer.selectedTransactionCount.contentDescription = context.resources.getQuantityString(
            R.plurals.transaction_list_selected_transactions_count_content_description,
            selectedTransactionCount,
            selectedTransactionCount
        )
    }

    fun setTransactionFilterLabelContentDescription(transactionsFilter: TransactionStatus) {
        // Resolves the status's own label resource first, then formats that label into the
        // description template.
        binding.nonSelectContainer.transactionFilterLabel.contentDescription = context.getString(
            R.string.transaction_filter_label_content_description,
            context.getString(
                transactionsFilter.labelResId
            )
        )
    }

    /**
     * Callbacks for the header's tappable controls, reached through the listener field.
     */
    interface Listener {
        fun onFilterClicked()
        fun onSelectTransactionsClicked()
        fun onSelectDeselectAllClicked()
        fun onBulkEditClicked()
        fun onIxmeVelClicked()
        fun onCloseClicked()
    }
}
