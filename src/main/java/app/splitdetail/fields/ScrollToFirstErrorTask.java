/*
 * Finds the first adapter position whose view type is 11 and smooth-scrolls the list so that item
 * snaps to the top. 300 ms later, AccessibilityFocusRunnable sends a focus event for that item.
 * The found position travels in a Ref.IntRef shared with that runnable. The value -1 means no
 * match, and then neither the scroll nor the event happens.
 */
package app.splitdetail.fields;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.KeypadScreenBinding;

import com.sylatix.smartdata.splitDetail.view.SplitDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ScrollToFirstErrorTask implements Runnable {
    public final SplitDetailActivity activity;

    @Override
    public final void run() {
        RecyclerView.SmoothScroller scroller = new FirstErrorSmoothScroller(this.activity);
        Ref.IntRef firstErrorIndex = new Ref.IntRef();
        firstErrorIndex.element = -1;
        SplitFieldsAdapter adapter = this.activity.splitFieldsRecyclerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("splitFieldsRecyclerAdapter");
            throw null;
        }

        // Find the first item with view type 11.
        int itemCount = adapter.getItemCount();
        // An empty adapter skips the scan and leaves -1. Example: view types [3, 5, 11, 11] stop
        // the loop at position 2, the first match.
        if (itemCount > 0) {
            int position = 0;

            while(true) {
                int next = position + 1;
                SplitFieldsAdapter currentAdapter = this.activity.splitFieldsRecyclerAdapter;
                if (currentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("splitFieldsRecyclerAdapter");
                    throw null;
                }

                if (currentAdapter.getItemViewType(position) == 11) {
                    firstErrorIndex.element = position;
                    break;
                }

                // Without a match, the loop ends after checking the last position, itemCount - 1.
                if (next >= itemCount) {
                    break;
                }

                position = next;
            }
        }

        if (firstErrorIndex.element != -1) {
            scroller.setTargetPosition(firstErrorIndex.element);
            RecyclerView.LayoutManager layoutManager = this.activity.layoutManager;
            if (layoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                throw null;
            }

            layoutManager.startSmoothScroll(scroller);
            KeypadScreenBinding binding = this.activity.binding;
            if (binding != null) {
                // The delay gives the smooth scroll time to bring the item into layout before its
                // view holder is looked up.
                binding.itemList.postDelayed(new AccessibilityFocusRunnable(this.activity, firstErrorIndex), 300L);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public ScrollToFirstErrorTask(SplitDetailActivity activity) {
        this.activity = activity;
    }
}
