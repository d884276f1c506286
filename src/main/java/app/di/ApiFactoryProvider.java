/*
 * Builds the ServiceFactory from three other providers: the HTTP call factory, the Moshi instance
 * and the preference store. Each get call reads all three in that order and passes them to a new
 * ServiceFactory.
 */
package app.di;

import javax.inject.Provider;
import app.environment.ServiceFactory;
import app.datastore.PreferenceStore;

public final class ApiFactoryProvider implements Provider {
    public final ModuleHolder apiModule;

    public final Provider<okhttp3.Call.Factory> callFactoryProvider;

    public final Provider<com.squareup.moshi.Moshi> moshiProvider;

    public final Provider<PreferenceStore> datastoreProvider;

    @Override
    public Object get() {
        // In AppComponent this provider is the OkHttpClient provider, which works here because
        // OkHttpClient implements Call.Factory.
        okhttp3.Call.Factory callFactory = this.callFactoryProvider.get();
        com.squareup.moshi.Moshi moshi = this.moshiProvider.get();
        PreferenceStore datastore = this.datastoreProvider.get();
        return new ServiceFactory(callFactory, moshi, datastore);
    }

    public ApiFactoryProvider(ModuleHolder apiModule, Provider<okhttp3.Call.Factory> callFactoryProvider, Provider<com.squareup.moshi.Moshi> moshiProvider, Provider<PreferenceStore> datastoreProvider) {
        this.apiModule = apiModule;
        this.callFactoryProvider = callFactoryProvider;
        this.moshiProvider = moshiProvider;
        this.datastoreProvider = datastoreProvider;
    }
}
