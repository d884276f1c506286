package app.tellenix.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.analytics.AnalyticsTracker;
import app.tellenix.ui.TellenixLookupViewModel;
import app.tellenix.ui.TellenixRepository;
import app.datastore.PreferenceStore;
import app.format.StringResources;


/**
 * Builds only TellenixLookupViewModel, passing the four dependencies given at construction to every
 * instance.
 */
public final class TellenixViewModelFactory implements ViewModelProvider.Factory {

    public final TellenixRepository tellenixRepository;
    public final PreferenceStore datastore;
    public final AnalyticsTracker analyticsProvider;
    public final StringResources stringResources;

    public TellenixViewModelFactory(
        TellenixRepository tellenixRepository,
        PreferenceStore datastore,
        AnalyticsTracker analyticsProvider,
        StringResources stringResources
    ) {
        this.tellenixRepository = tellenixRepository;
        this.datastore = datastore;
        this.analyticsProvider = analyticsProvider;
        this.stringResources = stringResources;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Matches when T is TellenixLookupViewModel or one of its supertypes, so the unchecked cast
        // below always holds.
        if (modelClass.isAssignableFrom(TellenixLookupViewModel.class)) {
            return (T) new TellenixLookupViewModel(
                tellenixRepository,
                datastore,
                analyticsProvider,
                stringResources
            );
        }
        // Any other class, including a subclass of TellenixLookupViewModel, ends here.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
