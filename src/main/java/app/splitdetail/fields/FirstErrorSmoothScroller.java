package app.splitdetail.fields;

import com.sylatix.smartdata.splitDetail.view.SplitDetailActivity;

import j.t.c.m;

public final class FirstErrorSmoothScroller extends m {
    /**
     * Always returns -1, replacing the inherited result.
     */
    @Override
    public int k() {
        return -1;
    }

    public FirstErrorSmoothScroller(SplitDetailActivity activity) {
        super(activity);
    }
}
