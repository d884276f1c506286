/*
 * Creates a new SessionPersistenceTimer from a SessionProvider and a SessionStorage on each get().
 * Both dependencies are fetched before the module null check, so a failure inside either provider
 * surfaces first. The module is never otherwise used.
 */
package app.di;

import app.auth.SessionStorage;
import app.api.accounts.SessionProvider;

import com.sylatix.smartdata.auth.SessionPersistenceTimer;

import java.util.Objects;

import javax.inject.Provider;

public final class SessionTimerProvider implements Provider {
    public final AppModule module;
    public final Provider<SessionProvider> accountsApiFactoryProvider;
    public final Provider<SessionStorage> authRepositoryProvider;

    public SessionTimerProvider(AppModule module, Provider<SessionProvider> accountsApiFactoryProvider, Provider<SessionStorage> authRepositoryProvider) {
        this.module = module;
        this.accountsApiFactoryProvider = accountsApiFactoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        SessionProvider accountsApiFactory = accountsApiFactoryProvider.get();
        SessionStorage authRepository = authRepositoryProvider.get();
        Objects.requireNonNull(module);
        return new SessionPersistenceTimer(accountsApiFactory, authRepository);
    }
}
