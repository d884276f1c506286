/*
 * On click, logs an External Link Click analytics event with the privacy page address and the
 * link's current text. It then opens that same address through openUrl, passing the link text and
 * the activity.
 */
package app.tellenix.ui;

import android.view.View;

import app.device.UrlLauncherKt;

import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Opens the fixed privacy page from the tellenix lookup screen.
 */
public final class PrivacyLinkClickListener implements View.OnClickListener {
    public final TellenixLookupActivity activity;

    @Override
    public final void onClick(View view) {
        TellenixLookupViewModel viewModel = activity.vm;
        // The text is read at click time, so the tracked linktext is whatever the view shows at
        // that moment.
        String linkText = activity.binding.getLinkText().getText().toString();
        viewModel.analyticsProvider.trackEvent("External Link Click",
                MapsKt.mapOf(
                        new Pair<>("url", "https://www.company.example/privacy/privacy.html"),
                        new Pair<>("linktext", linkText)));
        // This address must match the one tracked above for the analytics url to name the page
        // actually opened.
        UrlLauncherKt.openUrl("https://www.company.example/privacy/privacy.html",
                activity.binding.getLinkText().getText().toString(), activity);
    }

    public PrivacyLinkClickListener(TellenixLookupActivity activity) {
        this.activity = activity;
    }
}
