/*
 * Builds ResourcesViewModel instances for ViewModelProvider from the repository, string resources
 * and preference store given at construction. Each create call makes a fresh instance, and the
 * provider decides whether to reuse it.
 */
package app.resources.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.tellenix.ui.TellenixRepository;
import app.datastore.PreferenceStore;
import app.format.StringResources;
import app.resources.ResourcesViewModel;


import kotlin.jvm.internal.Intrinsics;

public final class ResourcesViewModelFactory implements ViewModelProvider.Factory {
    public final TellenixRepository tellenixRepository;
    public final PreferenceStore datastore;
    public final StringResources stringResources;

    /**
     * Keeps the three dependencies so every ViewModel created here shares the same instances.
     */
    public ResourcesViewModelFactory(TellenixRepository tellenixRepository, StringResources stringResources, PreferenceStore preferenceStore) {
        Intrinsics.checkNotNullParameter(tellenixRepository, "tellenixRepository");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(preferenceStore, "datastore");
        this.tellenixRepository = tellenixRepository;
        this.stringResources = stringResources;
        this.datastore = preferenceStore;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom also accepts supertypes of ResourcesViewModel, so asking for a base
        // class such as ViewModel still yields a new ResourcesViewModel.
        if (cls.isAssignableFrom(ResourcesViewModel.class)) {
            // The unchecked cast holds because the check above guarantees T is ResourcesViewModel
            // or one of its supertypes.
            return (T) new ResourcesViewModel(this.tellenixRepository, this.stringResources, this.datastore);
        }
        // Any class that ResourcesViewModel cannot be assigned to, such as an unrelated ViewModel
        // subclass, ends here.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
