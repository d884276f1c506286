package app.ui.scroll;

import android.view.ViewTreeObserver;

import com.sylatix.smartdata.view.stickyheaders.StickyHeadersLinearLayoutManager;

/**
 * {@link ViewTreeObserver.OnGlobalLayoutListener} restoring a pending scroll position once, on the next layout pass.
 */
public class ScrollRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StickyHeadersLinearLayoutManager manager;
    public final ViewTreeObserver observer;

    /**
     * The listener reads and clears the manager's pending fields, so they must be set before the
     * next layout pass.
     */
    public ScrollRestoreListener(StickyHeadersLinearLayoutManager manager, ViewTreeObserver observer) {
        this.manager = manager;
        this.observer = observer;
    }

    /**
     * Runs once; removing it first keeps layouts started by the scroll below from running it
     * again.
     */
    @Override
    public void onGlobalLayout() {
        // remove listener first
        observer.removeOnGlobalLayoutListener(this);
        // apply the pending scroll state, then clear it
        if (manager.pendingScrollPosition != -1) {
            // -1 marks no pending position; the stored offset is used as is.
            manager.scrollToPositionWithOffset(manager.pendingScrollPosition, manager.pendingScrollOffset);
            // Resetting to -1 and Integer.MIN_VALUE keeps later layouts from restoring anything.
            manager.pendingScrollPosition = -1;
            manager.pendingScrollOffset = Integer.MIN_VALUE;
        }

    }
}
