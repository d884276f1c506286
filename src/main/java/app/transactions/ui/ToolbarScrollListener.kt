/*
 * Drives the transactions header divider and paging from list scrolling. The divider shows
 * whenever the list is scrolled away from its top. One flag on the host allows a single next-page
 * load once the last item is visible, and is reset only after the list scrolls back so that at
 * least listSpanCount items lie past the visible range.
 */
package app.transactions.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ToolbarScrollListener(private val host: TransactionsFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.computeVerticalScrollOffset() > 0) {
            host.binding.transactHeader.setBottomDividerVisible(true)
        } else {
            host.binding.transactHeader.setBottomDividerVisible(false)
        }
        (
            recyclerView.layoutManager as LinearLayoutManager
            ).apply {
            val firstVisiblePosition = findFirstVisibleItemPosition()
            val visibleItemCount = childCount
            val totalItemCount = itemCount

            // For example, with 40 items, listSpanCount 2, first visible 30 and 8 visible, 38 is
            // at most 38, so loading is allowed again.
            if ((firstVisiblePosition + visibleItemCount) <= (totalItemCount - host.listSpanCount)) {
                host.shouldAnimate = true
            }
            if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                // A first visible position of -1 means no position, and no page is loaded in that
                // case.
                if (firstVisiblePosition >= 0 && host.shouldAnimate) {
                    host.shouldAnimate = false
                    host.viewModel.loadNextPage()
                }
            }
        }
    }
}
