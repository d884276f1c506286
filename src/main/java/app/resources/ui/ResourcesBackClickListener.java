/*
 * Click handler that sends a tap to the resources screen's back handling.
 */
package app.resources.ui;

import android.view.View;

import com.sylatix.smartdata.resources.view.ResourcesActivity;

public final class ResourcesBackClickListener implements View.OnClickListener {
    public final ResourcesActivity activity;

    public ResourcesBackClickListener(ResourcesActivity resourcesActivity) {
        this.activity = resourcesActivity;
    }

    /**
     * Calls the activity's onBackPressed, so a tap here behaves like the system back button,
     * including any override there.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
