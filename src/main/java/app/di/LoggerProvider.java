/*
 * Builds a new SplunkLoggingProvider on each get() from the application context, the preference
 * store, the NetworkTag logging API and the clock. All three dependencies are fetched before the
 * module is checked.
 */
package app.di;

import android.content.Context;

import app.datastore.PreferenceStore;
import app.device.Clock;
import app.logging.SplunkLoggingProvider;
import app.network.annotation.NetworkTag;

import java.util.Objects;

import javax.inject.Provider;

public final class LoggerProvider implements Provider {
    public final AppModule module;
    public final Provider<PreferenceStore> datastoreProvider;
    public final Provider<NetworkTag> loggingApiProvider;
    public final Provider<Clock> clockProvider;

    public LoggerProvider(AppModule module, Provider<PreferenceStore> datastoreProvider, Provider<NetworkTag> loggingApiProvider, Provider<Clock> clockProvider) {
        this.module = module;
        this.datastoreProvider = datastoreProvider;
        this.loggingApiProvider = loggingApiProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        PreferenceStore datastore = datastoreProvider.get();
        NetworkTag loggingApi = loggingApiProvider.get();
        Clock clock = clockProvider.get();
        Objects.requireNonNull(module);
        // The context is read from module.application rather than from an injected Application
        // provider. A null application in AppModule therefore fails here with a
        // NullPointerException, after the dependencies have already been obtained.
        Context applicationContext = module.application.getApplicationContext();
        // null with mask 16 leaves the fifth constructor parameter at its default.
        return new SplunkLoggingProvider(applicationContext, datastore, loggingApi, clock, null, 16);
    }
}
