/*
 * Assembles a session store. get() pulls one value from each of nine dependency providers and
 * passes them to the static createAuthRepository, which builds an AuthRepositoryImpl and returns
 * it typed as SessionStorage. The static method can also be called directly with ready-made
 * values. The module it takes is only null-checked and never reaches the repository.
 */
package app.di;

import app.analytics.AnalyticsTracker;
import app.auth.AuthRepositoryImpl;
import app.auth.CookieStore;
import app.auth.LogoutHandler;
import app.auth.SessionStorage;
import app.datastore.PreferenceStore;
import app.api.accounts.AccountApi;
import app.api.entity.EntityApi;
import app.api.roles.UserRoleApi;
import app.api.settings.SettingsApi;
import app.review.ReviewPrompt;

import java.util.Objects;

import javax.inject.Provider;

public final class AuthRepositoryProvider implements Provider {
    public final AppModule module;
    public final Provider<LogoutHandler> logoutHelperProvider;
    public final Provider<PreferenceStore> datastoreProvider;
    public final Provider<CookieStore> cookiePersistenceProvider;
    public final Provider<AccountApi> accountsApiProvider;
    public final Provider<SettingsApi> settingsApiProvider;
    public final Provider<UserRoleApi> rolesApiProvider;
    public final Provider<EntityApi> entityApiProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<ReviewPrompt> submitSuccessListenerProvider;

    public AuthRepositoryProvider(AppModule module, Provider<LogoutHandler> logoutHelperProvider, Provider<PreferenceStore> datastoreProvider, Provider<CookieStore> cookiePersistenceProvider, Provider<AccountApi> accountsApiProvider, Provider<SettingsApi> settingsApiProvider, Provider<UserRoleApi> rolesApiProvider, Provider<EntityApi> entityApiProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ReviewPrompt> submitSuccessListenerProvider) {
        this.module = module;
        this.logoutHelperProvider = logoutHelperProvider;
        this.datastoreProvider = datastoreProvider;
        this.cookiePersistenceProvider = cookiePersistenceProvider;
        this.accountsApiProvider = accountsApiProvider;
        this.settingsApiProvider = settingsApiProvider;
        this.rolesApiProvider = rolesApiProvider;
        this.entityApiProvider = entityApiProvider;
        this.analyticsProvider = analyticsProvider;
        this.submitSuccessListenerProvider = submitSuccessListenerProvider;
    }

    /**
     * Each call constructs a new AuthRepositoryImpl. Sharing one repository therefore depends on
     * how callers keep the result, not on this method.
     */
    public static SessionStorage createAuthRepository(AppModule appModule, LogoutHandler logoutHelper, PreferenceStore datastore, CookieStore cookiePersistence, AccountApi accountsApi, SettingsApi settingsApi, UserRoleApi rolesApi, EntityApi entityApi, AnalyticsTracker analyticsProvider, ReviewPrompt submitSuccessListener) {
        Objects.requireNonNull(appModule);
        // null with mask 512 leaves the tenth constructor parameter at its default.
        return new AuthRepositoryImpl(logoutHelper, datastore, cookiePersistence, accountsApi, settingsApi, rolesApi, entityApi, analyticsProvider, submitSuccessListener);
    }

    @Override
    public Object get() {
        // The providers are called left to right in argument order, each once per get(). A
        // provider that throws stops construction before the module check runs. A provider that
        // creates new objects makes each get() return a repository over fresh dependencies.
        return createAuthRepository(module, logoutHelperProvider.get(), datastoreProvider.get(), cookiePersistenceProvider.get(), accountsApiProvider.get(), settingsApiProvider.get(), rolesApiProvider.get(), entityApiProvider.get(), analyticsProvider.get(), submitSuccessListenerProvider.get());
    }
}
