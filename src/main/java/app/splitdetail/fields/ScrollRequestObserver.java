/*
 * Reacts to a Boolean value: true posts a ScrollToFirstErrorTask onto the activity's item list,
 * and false does nothing.
 */
package app.splitdetail.fields;

import app.ui.binding.KeypadScreenBinding;

import com.sylatix.smartdata.splitDetail.view.SplitDetailActivity;

import j.p.c0_2;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollRequestObserver implements c0_2 {
    public final SplitDetailActivity activity;

    @Override
    public void a(Object value) {
        Boolean scrollRequested = (Boolean)value;
        // A null value throws here rather than being treated as false.
        Intrinsics.checkNotNullExpressionValue(scrollRequested, "it");
        if (scrollRequested) {
            SplitDetailActivity activity = this.activity;
            KeypadScreenBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Posting runs the task later on the UI thread, after the messages already queued.
            binding.itemList.post(new ScrollToFirstErrorTask(activity));
        }

    }

    public ScrollRequestObserver(SplitDetailActivity activity) {
        this.activity = activity;
    }
}
