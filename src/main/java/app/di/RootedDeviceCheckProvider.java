/*
 * Creates a new RootedDeviceCheck on each get() from the application context, the logout handler
 * and the preference store. Both dependencies are fetched before the module is checked.
 */
package app.di;

import android.content.Context;

import app.auth.LogoutHandler;
import app.datastore.PreferenceStore;

import com.sylatix.smartdata.auth.RootedDeviceCheck;

import java.util.Objects;

import javax.inject.Provider;

public final class RootedDeviceCheckProvider implements Provider {
    public final AppModule module;
    public final Provider<LogoutHandler> logoutHelperProvider;
    public final Provider<PreferenceStore> datastoreProvider;

    public RootedDeviceCheckProvider(AppModule module, Provider<LogoutHandler> logoutHelperProvider, Provider<PreferenceStore> datastoreProvider) {
        this.module = module;
        this.logoutHelperProvider = logoutHelperProvider;
        this.datastoreProvider = datastoreProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        LogoutHandler logoutHelper = logoutHelperProvider.get();
        PreferenceStore datastore = datastoreProvider.get();
        Objects.requireNonNull(module);
        // Unlike the providers that inject an Application, this one reads the context from
        // module.application. A null application in AppModule therefore throws a
        // NullPointerException here.
        Context applicationContext = module.application.getApplicationContext();
        return new RootedDeviceCheck(applicationContext, logoutHelper, datastore);
    }
}
