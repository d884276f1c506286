/*
 * Keeps five dependencies and passes them to a new FensaRixViewModel on every matching create
 * call; create itself stores no model. A requested class that FensaRixViewModel cannot be assigned
 * to is refused with IllegalArgumentException.
 */
package app.prirovex.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.analytics.AnalyticsTracker;
import app.datastore.PreferenceStore;
import app.device.Clock;
import app.format.StringResources;
import app.fensarix.FensaRixViewModel;
import app.fensarix.PriroVexRepository;


import kotlin.jvm.internal.Intrinsics;

/**
 * Builds FensaRixViewModel from the five dependencies given here; each must be non-null.
 */
public final class PriroVexViewModelFactory implements ViewModelProvider.Factory {
    public final AnalyticsTracker analyticsProvider;
    public final Clock clock;
    public final PreferenceStore datastore;
    public final PriroVexRepository fensaRixRepository;
    public final StringResources stringResources;

    /**
     * The parameter order here differs from the order create passes them on: strings, repository,
     * analytics, datastore, clock.
     */
    public PriroVexViewModelFactory(PriroVexRepository priroVexRepository, PreferenceStore preferenceStore, StringResources stringResources, AnalyticsTracker analyticsTracker, Clock clock) {
        Intrinsics.checkNotNullParameter(priroVexRepository, "fensaRixRepository");
        Intrinsics.checkNotNullParameter(preferenceStore, "datastore");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsProvider");
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.fensaRixRepository = priroVexRepository;
        this.datastore = preferenceStore;
        this.stringResources = stringResources;
        this.analyticsProvider = analyticsTracker;
        this.clock = clock;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom also accepts any supertype of FensaRixViewModel, so asking for a
        // base class still yields this model.
        if (cls.isAssignableFrom(FensaRixViewModel.class)) {
            // A new model is built on every call, from the same dependency instances held in these
            // fields.
            return (T) new FensaRixViewModel(this.stringResources, this.fensaRixRepository, this.analyticsProvider, this.datastore, this.clock);
        }
        // For example, asking for a ViewModel subclass unrelated to FensaRixViewModel ends here.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
