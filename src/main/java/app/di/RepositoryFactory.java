/*
 * Provider that, on each get, resolves an Application, preference store, cookie store, database
 * and analytics tracker from their injected providers and combines them into a new
 * DefaultLogoutHandler. Nothing is resolved at construction, and every call to get resolves all
 * five providers again.
 */
package app.di;

import javax.inject.Provider;
import android.app.Application;
import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.auth.CookieStore;
import app.auth.DefaultLogoutHandler;
import app.datastore.PreferenceStore;

import com.sylatix.smartdata.persistence.AppDatabase;

public final class RepositoryFactory implements Provider {
    public final AppModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<PreferenceStore> datastoreProvider;
    public final Provider<CookieStore> cookieProvider;
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;

    @Override
    public Object get() {
        // All five providers are resolved before construction, so a failing provider stops the
        // handler from being built at all.
        Application application = this.applicationProvider.get();
        PreferenceStore preferenceStore = this.datastoreProvider.get();
        CookieStore cookieStore = this.cookieProvider.get();
        AppDatabase appDatabase = this.databaseProvider.get();
        AnalyticsTracker analyticsTracker = this.analyticsProvider.get();
        // The handler receives the application context rather than the Application itself, and its
        // argument order differs from the field order: context, store, database, cookies,
        // analytics.
        Context applicationContext = application.getApplicationContext();
        return new DefaultLogoutHandler(applicationContext, preferenceStore, appDatabase, cookieStore, analyticsTracker);
    }

    public RepositoryFactory(AppModule module, Provider<Application> applicationProvider,
            Provider<PreferenceStore> datastoreProvider, Provider<CookieStore> cookieProvider,
            Provider<AppDatabase> databaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.datastoreProvider = datastoreProvider;
        this.cookieProvider = cookieProvider;
        this.databaseProvider = databaseProvider;
        this.analyticsProvider = analyticsProvider;
    }
}
