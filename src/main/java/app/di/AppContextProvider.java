/*
 * Creates a new PreferencesStore on every get() call from the context that getApplicationContext()
 * returns for the Application the injected provider supplies. The stored AppModule is only checked
 * for null and otherwise unused, so a null module makes get() throw before any store is built.
 */
package app.di;

import javax.inject.Provider;
import android.app.Application;
import android.content.Context;

import app.datastore.PreferencesStore;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AppContextProvider implements Provider {
    public final Provider<Application> applicationProvider;
    public final AppModule module;

    public AppContextProvider(AppModule appModule, Provider<Application> application) {
        this.module = appModule;
        this.applicationProvider = application;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        Application application = this.applicationProvider.get();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(application, "application");
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        return new PreferencesStore(applicationContext);
    }
}
