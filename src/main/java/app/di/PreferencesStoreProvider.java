/*
 * Builds a new BrandingResources on each get() from the application context and the preference
 * store. The PreferenceStore is an input here, not the result.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.branding.BrandingResources;
import app.datastore.PreferenceStore;

import java.util.Objects;

import javax.inject.Provider;

public final class PreferencesStoreProvider implements Provider {
    public final AppModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<PreferenceStore> datastoreProvider;

    public PreferencesStoreProvider(AppModule module, Provider<Application> applicationProvider, Provider<PreferenceStore> datastoreProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.datastoreProvider = datastoreProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        Application application = applicationProvider.get();
        PreferenceStore datastore = datastoreProvider.get();
        Objects.requireNonNull(module);
        // The Application comes from its own provider, so the module's application field is never
        // read here; the module only has to be non-null.
        Context applicationContext = application.getApplicationContext();
        return new BrandingResources(applicationContext, datastore);
    }
}
