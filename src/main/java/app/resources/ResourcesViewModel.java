/*
 * Holds what the resources screen needs: a repository, string resources, a preference store, a
 * load flag and an observable list of item models.
 */
package app.resources;

import androidx.lifecycle.ViewModel;
import app.tellenix.ui.TellenixRepository;
import app.datastore.PreferenceStore;
import app.format.StringResources;
import app.model.field.TimestampedAmount;

import j.p.b0_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResourcesViewModel extends ViewModel {
    public final TellenixRepository tellenixRepository;
    public final PreferenceStore datastore;
    public boolean isLoaded;
    public final StringResources stringResources;
    /**
     * Typed with the element interface ResourceAdapter renders, so a list taken from here can go
     * into the adapter as is.
     */
    public final b0_2<List<TimestampedAmount>> uiModels = new b0_2<>();

    /**
     * Each dependency is null-checked and then only stored; the constructor starts no work.
     */
    public ResourcesViewModel(TellenixRepository tellenixRepository, StringResources stringResources, PreferenceStore preferenceStore) {
        Intrinsics.checkNotNullParameter(tellenixRepository, "tellenixRepository");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(preferenceStore, "datastore");
        this.tellenixRepository = tellenixRepository;
        this.stringResources = stringResources;
        this.datastore = preferenceStore;
    }
}
