package app.tellenix.ui;

import androidx.lifecycle.ViewModel;
import app.analytics.AnalyticsTracker;
import app.datastore.PreferenceStore;
import app.format.StringResources;
import app.ui.validation.LoadError;

import j.p.b0_2;

/**
 * State for the tellenix lookup screen. LoginClickListener runs the user id lookup in this model's
 * scope.
 */
public final class TellenixLookupViewModel extends ViewModel {
    public final TellenixRepository tellenixRepository;
    public final PreferenceStore datastore;
    public final AnalyticsTracker analyticsProvider;
    public final StringResources stringResources;
    public final b0_2<Boolean> canContinue;
    public final b0_2<Boolean> isLoading;
    public final b0_2<LoadError> tellenix;
    public final b0_2<Boolean> isLinkEnabled;

    public TellenixLookupViewModel(TellenixRepository tellenixRepository, PreferenceStore datastore,
            AnalyticsTracker analyticsProvider, StringResources stringResources) {
        super();
        this.tellenixRepository = tellenixRepository;
        this.datastore = datastore;
        this.analyticsProvider = analyticsProvider;
        this.stringResources = stringResources;
        // The flags start false and tellenix starts null until something updates them.
        canContinue = new b0_2<>(Boolean.FALSE);
        isLoading = new b0_2<>(Boolean.FALSE);
        tellenix = new b0_2<>(null);
        isLinkEnabled = new b0_2<>(Boolean.FALSE);
    }
}
