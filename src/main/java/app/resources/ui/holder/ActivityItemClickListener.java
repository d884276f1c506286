/*
 * Click handler for an activity row that hands the model's Activity class to the holder's
 * ResourceClickListener.
 */
package app.resources.ui.holder;

import android.view.View;

import app.resources.model.ActivityResourceUiModel;

public final class ActivityItemClickListener implements View.OnClickListener {
    public final ActivityResourceViewHolder holder;
    public final ActivityResourceUiModel model;

    public ActivityItemClickListener(ActivityResourceViewHolder activityResourceViewHolder, ActivityResourceUiModel activityResourceUiModel) {
        this.holder = activityResourceViewHolder;
        this.model = activityResourceUiModel;
    }

    /**
     * The class comes from the model captured at bind time; the clicked view is ignored.
     */
    @Override
    public final void onClick(View view) {
        this.holder.listener.openActivity(this.model.activityClass);
    }
}
