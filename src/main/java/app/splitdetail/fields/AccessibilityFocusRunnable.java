/*
 * Sends an accessibility focus event to the list item at an adapter position held in a shared
 * Ref.IntRef. The position is read only when run, so it is the value the scheduling task stored
 * there.
 */
package app.splitdetail.fields;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.KeypadScreenBinding;

import com.sylatix.smartdata.splitDetail.view.SplitDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AccessibilityFocusRunnable implements Runnable {
    public final SplitDetailActivity activity;
    public final Ref.IntRef firstErrorIndex;

    @Override
    public final void run() {
        KeypadScreenBinding binding = this.activity.binding;
        if (binding != null) {
            // If the item is not currently laid out, the lookup yields null and no event is sent.
            RecyclerView.ViewHolder viewHolder = binding.itemList.findViewHolderForAdapterPosition(this.firstErrorIndex.element);
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    // Type 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED.
                    itemView.sendAccessibilityEvent(8);
                }
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public AccessibilityFocusRunnable(SplitDetailActivity activity, Ref.IntRef firstErrorIndex) {
        this.activity = activity;
        this.firstErrorIndex = firstErrorIndex;
    }
}
