/*
 * A RecyclerView adapter that shows a mutable list of timestamped items as transaction rows, date
 * headers and a next-page loading row, with an optional selection mode. Each item's scale is its
 * view type, and onCreateViewHolder maps that type to one of three holders. onBindViewHolder fills
 * rows and headers from their UI models and builds accessibility descriptions. In selection mode
 * it animates a background and indicator change only when the same item's selected flag flipped
 * since the holder's last bind. Callers change items and selectionMode directly and must notify
 * the adapter themselves.
 */
package app.transactions.ui

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.TransitionDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingProvider
import app.ui.binding.SelectionItemBinding as ItemTransactionDateBinding
import app.transactions.ui2.DateHeaderUiModel
import app.transactions.ui2.TransactionUiModel
import app.model.field.TimestampedAmount
import app.ui.scroll.ViewFilter
import app.util.createStrokedCardBackground
import com.sylatix.smartdata.R
import com.sylatix.smartdata.accessibility.MaxSizeTextView
import com.sylatix.smartdata.transactions.view.SelectionStateIndicatorView

class TransactionsAdapter(
    private val branding: BrandingProvider,
    private val clickListener: TransactionItemCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ViewFilter {
    /**
     * Read only at bind time, so changing it affects only rows that are rebound afterwards.
     */
    var selectionMode: Boolean = false
    /**
     * Every item's scale must be 26, 27 or 28. Rows and headers are cast to TransactionUiModel or
     * DateHeaderUiModel when bound.
     */
    val items: MutableList<TimestampedAmount> = mutableListOf()

    init {
        // Stable ids are the items' timestampMillis (see getItemId), so each item needs a distinct
        // timestamp.
        setHasStableIds(true)
    }

    @Suppress("ThrowsCount")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val inflatedView: View
        return when (viewType) {
            26 -> {
                inflatedView = inflater.inflate(R.layout.item_transaction, parent, false)
                TransactionViewHolder(inflatedView, branding, clickListener)
            }
            27 -> {
                // Children of the date header are looked up by hand. missingViewId records which
                // lookup is pending so the exception can name the missing view.
                inflatedView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_transaction_date, parent, false)
                var missingViewId = R.id.selection_state_indicator
                val selectionIndicator: SelectionStateIndicatorView? =
                    inflatedView.findViewById(R.id.selection_state_indicator)
                if (selectionIndicator != null) {
                    // The reported id is switched before the second lookup, so a failure here
                    // names the date label.
                    missingViewId = R.id.transaction_date
                    val labelText: MaxSizeTextView? = inflatedView.findViewById(R.id.transaction_date)
                    if (labelText != null) {
                        // The inflated root is cast to LinearLayout, so the header layout's root
                        // must be one.
                        return DateHeaderViewHolder(
                            ItemTransactionDateBinding(inflatedView as LinearLayout, selectionIndicator, labelText),
                            branding,
                            clickListener
                        )
                    }
                }
                // Reached when either child lookup returns null.
                throw NullPointerException(
                    "Missing required view with ID: " + inflatedView.resources.getResourceName(missingViewId)
                )
            }
            28 -> {
                // Loading footer shown while the next page is fetched.
                inflatedView = inflater.inflate(R.layout.item_next_page_loading, parent, false)
                ProgressViewHolder(inflatedView, branding)
            }
            else -> throw Exception("Unsupported view type")
        }
    }

    @Suppress("LongMethod")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Row prefix used outside selection mode; the header branch declares its own.
        val accessibilityPrefix: String = ""
        when (holder) {
            is TransactionViewHolder -> {
                val item: TransactionUiModel = items[position] as TransactionUiModel
                val isSelectionMode: Boolean = selectionMode
                // True when a date header directly follows this row, for example a row at 4 with a
                // header at 5. The size check keeps position + 1 in range, so the last item gets
                // no extra margin.
                val isLastTransactionOfDay: Boolean = position != items.size - 1 &&
                    items[position] is TransactionUiModel &&
                    items[position + 1] is DateHeaderUiModel
                // The listener is replaced on every bind so it always refers to the item now
                // shown.
                holder.itemView.setOnClickListener(ItemSelectClickListener(holder, item))
                holder.nameText.text = item.name
                val configuration: Configuration = holder.itemView.context.resources.configuration
                // At font scale 1.4 or above, the amount moves to its own line above the name,
                // starting at the name's start edge and stretching to the parent's end. The type
                // icon then aligns with the amount's top.
                if (configuration.fontScale >= 1.4f) {
                    val set = ConstraintSet()
                    // Width 0 together with start and end constraints makes the amount fill the
                    // space between them.
                    val amountParam: ConstraintLayout.LayoutParams =
                        ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    holder.amountText.layoutParams = amountParam
                    holder.amountText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    // The clone is taken from the holder's current layout, and applyTo writes the
                    // edited constraints back to it.
                    set.clone(holder.layout)
                    set.connect(R.id.transaction_amount, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    set.connect(
                        R.id.transaction_amount,
                        ConstraintSet.START,
                        R.id.transaction_name,
                        ConstraintSet.START
                    )
                    set.connect(R.id.transaction_amount, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    // Clearing the bottom edge lets the amount sit at the top instead of being
                    // centred against the name.
                    set.clear(R.id.transaction_amount, ConstraintSet.BOTTOM)
                    set.connect(
                        R.id.transaction_name,
                        ConstraintSet.TOP,
                        R.id.transaction_amount,
                        ConstraintSet.BOTTOM
                    )
                    set.connect(R.id.transaction_name, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    set.connect(
                        R.id.transaction_type_icon,
                        ConstraintSet.TOP,
                        R.id.transaction_amount,
                        ConstraintSet.TOP
                    )
                    set.clear(R.id.transaction_type_icon, ConstraintSet.BOTTOM)
                    set.applyTo(holder.layout)
                }
                holder.statusText.text = item.status
                holder.amountText.text = item.amount
                holder.typeIcon.setImageDrawable(holder.itemView.context.getDrawable(item.transactionTypeIconResId))
                holder.statusText.compoundDrawableTintList = ColorStateList.valueOf(
                    holder.itemView.context.getColor(item.statusColorResId)
                )

                // Yields the formatted type description followed by a comma, or an empty string
                // when the model has no type name resource.
                val localizedTypeName: String = item.transactionTypeNameRes?.let { typeNameRes ->
                    val typeText = holder.itemView.resources.getString(typeNameRes)
                    "${holder.itemView.resources.getString(R.string.transaction_type_description, typeText)},"
                }.orEmpty()

                // The description reads as an optional selected or not-selected phrase ending in a
                // period, then name, type phrase, accessible amount and status.
                holder.itemView.contentDescription =
                    "${if (isSelectionMode) {
                        "${holder.itemView.resources.getString(
                            if (item.selected) {
                                R.string.transaction_row_selected
                            } else {
                                R.string.transaction_row_not_selected
                            }
                        )}."
                    } else {
                        accessibilityPrefix
                    }} ${item.name}, $localizedTypeName ${item.amountForAccessibility}, ${item.status}"
                if (isSelectionMode) {
                    holder.selectionIndicator.visibility = View.VISIBLE
                    // Animates only when this holder last showed the same transaction and its
                    // selected flag differs. A recycled holder showing another item, or a rebind
                    // with an unchanged flag, gets the final background directly.
                    if (holder.transactionId == item.transactionId && holder.selected != item.selected) {
                        // A TransitionDrawable fades from its first layer to its second, so the
                        // layers run from the old state to the new one. Deselecting starts from
                        // the selected background.
                        val transitionDrawable: TransitionDrawable = if (!item.selected) {
                            TransitionDrawable(
                                arrayOf(
                                    createStrokedCardBackground(
                                        holder.itemView.context,
                                        branding,
                                        true
                                    ),
                                    createStrokedCardBackground(
                                        holder.itemView.context,
                                        branding,
                                        false
                                    )
                                )
                            )
                        } else {
                            TransitionDrawable(
                                arrayOf(
                                    createStrokedCardBackground(
                                        holder.itemView.context,
                                        branding,
                                        false
                                    ),
                                    createStrokedCardBackground(
                                        holder.itemView.context,
                                        branding,
                                        true
                                    )
                                )
                            )
                        }
                        holder.layout.background = transitionDrawable
                        // 150 ms, the same duration as the indicator animation below.
                        transitionDrawable.startTransition(150)
                        holder.selectionIndicator.animateSelection(
                            item.selected,
                            branding,
                            150
                        )
                    } else {
                        holder.layout.background = createStrokedCardBackground(
                            holder.itemView.context,
                            branding,
                            item.selected
                        )
                        holder.selectionIndicator.updateBackground(item.selected, branding)
                    }
                } else {
                    // Outside selection mode the indicator is hidden and the row always shows the
                    // unselected background.
                    holder.selectionIndicator.visibility = View.GONE
                    holder.layout.background = createStrokedCardBackground(
                        holder.itemView.context,
                        branding,
                        false
                    )
                }
                // These values are stored so the next bind can detect a selection flip for the
                // same transaction.
                holder.transactionId = item.transactionId
                holder.selected = item.selected
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = if (
                    isLastTransactionOfDay
                ) {
                    // The extra bottom margin separates the last row of a day from the next date
                    // header; other rows reset it to 0, since holders are recycled.
                    holder.itemView.context.resources
                        .getDimensionPixelSize(R.dimen.last_transaction_of_day_bottom_margin)
                } else {
                    0
                }
            }
            is DateHeaderViewHolder -> {
                val item: DateHeaderUiModel = items[position] as DateHeaderUiModel
                val isSelectionMode: Boolean = selectionMode
                holder.binding.labelText.text = item.formattedDate
                val accessibilityPrefix: String = if (isSelectionMode) {
                    "${holder.itemView.resources.getString(
                        if (item.selected) {
                            R.string.transaction_row_selected
                        } else {
                            R.string.transaction_row_not_selected
                        }
                    )}."
                } else {
                    ""
                }
                holder.binding.rootLayout.contentDescription = "$accessibilityPrefix ${item.formattedDate}"
                if (isSelectionMode) {
                    // Headers are clickable only in selection mode; the else branch clears the
                    // listener so recycled headers do not keep it.
                    holder.binding.rootLayout.setOnClickListener(TransactionSelectClickListener(holder, item))
                    holder.binding.selectionIndicator.visibility = View.VISIBLE
                    // A header is identified by its rawDate, the same way rows are identified by
                    // transactionId.
                    if (holder.transaction == item.rawDate && holder.selected != item.selected) {
                        val transitionDrawable = TransitionDrawable(
                            if (item.selected) {
                                // Selecting fades from the header background to the medium one;
                                // deselecting reverses the order.
                                arrayOf(holder.headerBackground, holder.mediumBackground)
                            } else {
                                arrayOf(holder.mediumBackground, holder.headerBackground)
                            }
                        )
                        holder.binding.rootLayout.background = transitionDrawable
                        transitionDrawable.startTransition(150)
                        holder.binding.selectionIndicator.animateSelection(
                            item.selected,
                            holder.brandingResources,
                            150
                        )
                    } else {
                        holder.setHeaderBackground(if (item.selected) holder.mediumBackground else holder.headerBackground)
                        holder.binding.selectionIndicator.updateBackground(item.selected, holder.brandingResources)
                    }
                } else {
                    holder.binding.rootLayout.setOnClickListener(null)
                    holder.binding.selectionIndicator.visibility = View.GONE
                    // Outside selection mode headers get the transparent background whatever their
                    // selected flag.
                    holder.setHeaderBackground(holder.transparentBackground)
                }
                // Stored so the next bind can tell whether this header's selection changed.
                holder.transaction = item.rawDate
                holder.selected = item.selected
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each item's timestamp serves as its stable id.
     */
    override fun getItemId(position: Int) = items[position].timestampMillis

    // Set the item's viewType given its ui model scale
    override fun getItemViewType(position: Int): Int {
        // The scale must be 26, 27 or 28, or onCreateViewHolder throws.
        return items[position].scale
    }

    /**
     *
     * ViewFilter Implementation
     */

    override fun shouldHandle(position: Int): Boolean {
        // Only date headers are handled by the ViewFilter; rows and the loading footer return
        // false.
        return items[position] is DateHeaderUiModel
    }
}
