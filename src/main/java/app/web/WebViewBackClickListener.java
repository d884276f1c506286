package app.web;

import android.view.View;

import com.sylatix.smartdata.web.WebViewActivity;

/**
 * Inline click listener used in {@link WebViewActivity}
 */
public final class WebViewBackClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the click like a back press on the {@link WebViewActivity}.
     *
     * @param it A {@link View} object.
     */
    @Override
    public final void onClick(View it) {
        // The clicked view is ignored; every click goes through the activity's back handling, like
        // the system back key.
        this.activity.onBackPressed();
    }

}
