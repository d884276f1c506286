/*
 * Smooth scroller whose vertical snap preference is -1, LinearSmoothScroller's SNAP_TO_START, so
 * the target item ends aligned with the list's top.
 */
package app.splitdetail.fields;

import com.sylatix.smartdata.splitDetail.view.SplitDetailActivity;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class FirstErrorSmoothScroller extends LinearSmoothScroller {
    @Override
    protected int getVerticalSnapPreference() {
        return -1;
    }

    public FirstErrorSmoothScroller(SplitDetailActivity activity) {
        super(activity);
    }
}
