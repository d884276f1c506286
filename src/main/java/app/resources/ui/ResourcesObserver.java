/*
 * Copies each emitted list of item models into the activity's ResourceAdapter, replacing what it
 * showed.
 */
package app.resources.ui;

import com.sylatix.smartdata.resources.view.ResourcesActivity;

import j.p.c0_2;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ResourcesObserver implements c0_2 {
    public final ResourcesActivity activity;

    public ResourcesObserver(ResourcesActivity resourcesActivity) {
        this.activity = resourcesActivity;
    }

    /**
     * Casts the value to List and fetches the adapter on each call; a null list or a null adapter
     * fails the checks below.
     */
    @Override
    public void a(Object obj) {
        List list = (List) obj;
        ResourceAdapter resourceAdapter = (ResourceAdapter) this.activity.getAdapter();
        Intrinsics.checkNotNullExpressionValue(list, "it");
        Objects.requireNonNull(resourceAdapter);
        Intrinsics.checkNotNullParameter(list, "uiModels");
        // Clear and then addAll copies the elements, so later changes to the emitted list are not
        // seen, and notifyDataSetChanged redraws every row.
        resourceAdapter.items.clear();
        resourceAdapter.items.addAll(list);
        resourceAdapter.notifyDataSetChanged();
    }
}
