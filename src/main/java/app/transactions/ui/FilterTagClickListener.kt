/*
 * Forwards a chip click to the chip view's filter listener with the status held in the view's tag.
 * A tag of any other type throws ClassCastException.
 */
package app.transactions.ui

import android.view.View
import app.bulkedit2.TransactionStatus as TransactionsFilter

class FilterTagClickListener(private val fragment: FilterChipView) : View.OnClickListener {

    override fun onClick(v: View?) {
        val listener = fragment.filterSelectedListener
        val filter: TransactionsFilter = fragment.tag as TransactionsFilter
        listener.onFilterSelected(filter)
    }
}
