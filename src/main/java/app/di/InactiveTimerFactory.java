/*
 * Provider that builds a new InactiveTimerImpl on each get from a logout handler, preference store
 * and Application, each fetched from its own injected provider at call time.
 */
package app.di;

import javax.inject.Provider;
import android.app.Application;

import app.auth.LogoutHandler;
import app.datastore.PreferenceStore;

import com.sylatix.smartdata.utilities.InactiveTimerImpl;

public final class InactiveTimerFactory implements Provider {
    public final AppModule module;
    public final Provider<LogoutHandler> logoutHelperProvider;
    public final Provider<PreferenceStore> datastoreProvider;
    public final Provider<Application> applicationProvider;

    @Override
    public Object get() {
        // The three dependencies are resolved in this order, then passed as handler, store,
        // application to InactiveTimerImpl.
        LogoutHandler logoutHelper = this.logoutHelperProvider.get();
        PreferenceStore preferenceStore = this.datastoreProvider.get();
        Application application = this.applicationProvider.get();
        return new InactiveTimerImpl(logoutHelper, preferenceStore, application);
    }

    /**
     * Only stores the four references; nothing is resolved until get is called.
     */
    public InactiveTimerFactory(AppModule module, Provider<LogoutHandler> logoutHelperProvider,
            Provider<PreferenceStore> datastoreProvider, Provider<Application> applicationProvider) {
        this.module = module;
        this.logoutHelperProvider = logoutHelperProvider;
        this.datastoreProvider = datastoreProvider;
        this.applicationProvider = applicationProvider;
    }
}
