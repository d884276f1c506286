/*
 * Collects the bulk edit screen's dependencies as accessors: its BulkEditArgs, a LoadingView, the
 * transactions API, the preference store, string resources, the analytics tracker and the branding
 * provider, each reached through its own method.
 */
package app.bulkedit.viewmodel;

import app.analytics.AnalyticsTracker;
import app.branding.BrandingProvider;
import app.datastore.PreferenceStore;
import app.device.LoadingView;
import app.format.StringResources;
import app.transactions.api.TransactionsApi;

/**
 * The bulk edit screen's feature component: what the graph hands BulkEditActivity for the
 * transactions it was opened with.
 */
public interface BulkEditFeature {
    BulkEditArgs getArgs();

    LoadingView inactivityTimer();

    TransactionsApi transactionsApi();

    PreferenceStore datastore();

    StringResources stringResources();

    AnalyticsTracker analyticsProvider();

    BrandingProvider brandingResources();
}
