/*
 * Pushes each received list of UI models into the activity's SplitFieldsAdapter, replacing its
 * items wholesale.
 */
package app.splitdetail.fields;

import com.sylatix.smartdata.splitDetail.view.SplitDetailActivity;

import j.p.c0_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SplitFieldsObserver implements c0_2 {
    public final SplitDetailActivity activity;

    public SplitFieldsObserver(SplitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object t) {
        List uiModels = (List)t;
        SplitFieldsAdapter adapter = this.activity.splitFieldsRecyclerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("splitFieldsRecyclerAdapter");
            throw null;
        }

        // A null list throws here; an empty one leaves the adapter with no items.
        Intrinsics.checkNotNullExpressionValue(uiModels, "it");
        Intrinsics.checkNotNullParameter(uiModels, "uiModels");
        // Replace the adapter's items and notify its observers.
        adapter.items.clear();
        adapter.items.addAll(uiModels);
        // notifyDataSetChanged rebinds every visible row, since no finer change information is
        // computed.
        adapter.notifyDataSetChanged();
    }
}
