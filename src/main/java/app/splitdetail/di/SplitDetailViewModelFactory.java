/*
 * Builds the split detail screen's view model. The constructor captures a split, its index and
 * count, analytics properties, a preference store, string resources and an analytics tracker.
 * Every create call passes all seven into a new SplitEditViewModel. Nothing is cached, so each
 * call yields a fresh instance.
 */
package app.splitdetail.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.analytics.AnalyticsTracker;
import app.datastore.PreferenceStore;
import app.format.StringResources;
import app.ordering.SplitEditViewModel;
import app.split.Split;


import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SplitDetailViewModelFactory implements ViewModelProvider.Factory {
    public final Split split;
    public final int index;
    public final int count;
    public final Map<String, String> analyticsProperties;
    public final PreferenceStore datastore;
    public final StringResources stringResources;
    public final AnalyticsTracker analyticsProvider;

    public SplitDetailViewModelFactory(Split split, int index, int count,
                                       Map<String, String> transactionAnalyticsProperties, PreferenceStore datastore,
                                       StringResources stringResources, AnalyticsTracker analyticsProvider) {
        // The five reference arguments are null-checked before any field is set; index and count
        // are plain ints and are accepted as they are.
        Intrinsics.checkNotNullParameter(split, "split");
        Intrinsics.checkNotNullParameter(transactionAnalyticsProperties, "transactionAnalyticsProperties");
        Intrinsics.checkNotNullParameter(datastore, "datastore");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(analyticsProvider, "analyticsProvider");

        this.split = split;
        this.index = index;
        this.count = count;
        this.analyticsProperties = transactionAnalyticsProperties;
        this.datastore = datastore;
        this.stringResources = stringResources;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom holds when the requested class is SplitEditViewModel or one of its
        // supertypes, such as ViewModel itself; any other class, for example a subclass, throws.
        if (modelClass.isAssignableFrom(SplitEditViewModel.class))
            return (T) new SplitEditViewModel(split, index, count, analyticsProperties, datastore, stringResources, analyticsProvider);
        else
            throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
