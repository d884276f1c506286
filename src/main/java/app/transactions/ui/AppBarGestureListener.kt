/*
 * Lets a drag gesture move an app bar directly by setting its behavior's top and bottom offset.
 * onDown resets the drag state and records the offset at touch-down. Each later onScroll adds to a
 * running drag distance and moves the bar to the start offset minus that distance, clamped to the
 * bar's scroll range.
 */
package app.transactions.ui

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class AppBarGestureListener(private val host: TransactionsFragment) : GestureDetector.SimpleOnGestureListener() {

    private var dragDistance: Float = 0f
    private var lastScrollDelta: Int = 0
    private var startOffset: Int = 0

    override fun onDown(event: MotionEvent): Boolean {
        dragDistance = 0f
        lastScrollDelta = 0
        // The container must use CoordinatorLayout params with an AppBarLayout.Behavior, or these
        // casts throw.
        val behavior = (host.binding.container.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        startOffset = behavior.topAndBottomOffset
        return super.onDown(event)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Subtracts the offset change applied on the previous scroll before adding to the drag
        // distance.
        val distanceDelta = distanceY - lastScrollDelta
        dragDistance += distanceDelta
        val behavior = (host.binding.container.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        val old = behavior.topAndBottomOffset
        // For example, with start offset 0, drag distance 250 and a scroll range of 200, delta is
        // -250 and is clamped to -200, the fully collapsed position.
        var delta = startOffset - dragDistance.toInt()
        // Positive offsets are not allowed, so 0 is the fully expanded position.
        if (delta > 0) {
            delta = 0
        }
        if (delta < -host.binding.container.totalScrollRange) {
            delta = -host.binding.container.totalScrollRange
        }
        behavior.setTopAndBottomOffset(delta)

        // Stores the change that was actually applied after clamping, which the next onScroll
        // subtracts.
        lastScrollDelta = behavior.topAndBottomOffset - old
        host.binding.container.requestLayout()
        return true
    }
}
