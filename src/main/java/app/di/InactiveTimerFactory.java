package app.di;

import android.app.Application;

import app.auth.LogoutHandler;
import app.datastore.PreferenceStore;

import com.sylatix.smartdata.utilities.InactiveTimerImpl;

public final class InactiveTimerFactory implements b0.a.a {
    public final AppModule module;
    public final b0.a.a<LogoutHandler> logoutHelperProvider;
    public final b0.a.a<PreferenceStore> datastoreProvider;
    public final b0.a.a<Application> applicationProvider;

    @Override
    public Object get() {
        LogoutHandler logoutHelper = this.logoutHelperProvider.get();
        PreferenceStore preferenceStore = this.datastoreProvider.get();
        Application application = this.applicationProvider.get();
        return new InactiveTimerImpl(logoutHelper, preferenceStore, application);
    }

    /**
     * Providers are passed in this order: logout handler, preference store, application.
     */
    public InactiveTimerFactory(AppModule module, b0.a.a<LogoutHandler> logoutHelperProvider,
            b0.a.a<PreferenceStore> datastoreProvider, b0.a.a<Application> applicationProvider) {
        this.module = module;
        this.logoutHelperProvider = logoutHelperProvider;
        this.datastoreProvider = datastoreProvider;
        this.applicationProvider = applicationProvider;
    }
}
