/*
 * Draws a sticky section header as an item decoration over the list. On each draw it finds the
 * header that owns the first visible row and binds it into one cached view holder. It measures
 * that view to the list's inner width and draws it at the top, shifted up when the next header
 * comes closer than its height. The decoration is added on attach and removed on detach. A pending
 * scroll position, when set, gets a global-layout listener registered on attach.
 */
package com.sylatix.smartdata.view.stickyheaders

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.scroll.ScrollRestoreListener
import app.ui.scroll.ViewFilter

/**
 * A vertical [LinearLayoutManager] that keeps the header of the topmost section drawn at the top of
 * the list while it scrolls. The adapter tells headers apart through [ViewFilter.shouldHandle]; the
 * next header pushes the current one up as it arrives.
 */
class StickyHeadersLinearLayoutManager<T>(context: Context) : LinearLayoutManager(context)
    where T : RecyclerView.Adapter<*>, T : ViewFilter {

    /** A scroll position (and offset) to apply on the next layout pass; -1 when none. */
    @JvmField
    var pendingScrollPosition = RecyclerView.NO_POSITION

    @JvmField
    var pendingScrollOffset = Int.MIN_VALUE

    /**
     * A single holder is reused for every header. It is created the first time with the view type
     * of the header drawn then.
     */
    private val stickyHeader = object : RecyclerView.ItemDecoration() {
        private var holder: RecyclerView.ViewHolder? = null

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            @Suppress("UNCHECKED_CAST")
            val adapter = parent.adapter as? T ?: return
            val first = parent.getChildAt(0) ?: return
            val firstPosition = parent.getChildAdapterPosition(first)
            if (firstPosition == RecyclerView.NO_POSITION) return
            var headerPosition = firstPosition
            // Walks back to the nearest header at or before the first visible row. With headers at
            // 0 and 5 and row 7 first, headerPosition becomes 5.
            while (headerPosition >= 0 && !adapter.shouldHandle(headerPosition)) headerPosition--
            // Nothing sticks while the section's own header is fully in place.
            if (headerPosition < 0 || (headerPosition == firstPosition && first.top >= parent.paddingTop)) return
            val view = headerView(adapter, parent, headerPosition)
            // The next header pushes this one up once it reaches the sticky header's bottom edge.
            var top = parent.paddingTop
            for (i in 1 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && position > headerPosition && adapter.shouldHandle(position)) {
                    // With top padding 0, header height 48 and the next header's top at 30, top
                    // becomes -18, so the sticky header is drawn 18px above the edge.
                    if (child.top < top + view.height) top = child.top - view.height
                    // Only the nearest following header is checked, so the loop stops there
                    // whether or not it pushed.
                    break
                }
            }
            canvas.save()
            // The header is laid out at 0,0, so this translation alone places it after the left
            // padding and at the computed top.
            canvas.translate(parent.paddingLeft.toFloat(), top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }

        private fun headerView(adapter: T, parent: RecyclerView, position: Int): View {
            @Suppress("UNCHECKED_CAST")
            val typedAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val current = holder ?: typedAdapter.createViewHolder(parent, adapter.getItemViewType(position))
                .also { holder = it }
            // Bound on every draw, so the header follows selection changes of its section.
            typedAdapter.bindViewHolder(current, position)
            val view = current.itemView
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            // The width is set exactly to the list's inner width, and the height is left
            // unspecified, so the header takes its own natural height.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            return view
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addItemDecoration(stickyHeader)
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            // The listener is only registered when a pending position exists. It is built with
            // this manager and the tree observer it is added to.
            view.viewTreeObserver.addOnGlobalLayoutListener(ScrollRestoreListener(this, view.viewTreeObserver))
        }
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        // Removed here because attach adds it again, so a reattached list never draws two sticky
        // headers.
        view.removeItemDecoration(stickyHeader)
        super.onDetachedFromWindow(view, recycler)
    }
}
