/*
 * Returns the service that ServiceFactory.createService builds for the UserRoleApi interface,
 * making a new createService call on each get(). The module is only null-checked, after the
 * factory has been fetched.
 */
package app.di;

import app.environment.ServiceFactory;
import app.api.roles.UserRoleApi;

import java.util.Objects;

import javax.inject.Provider;

public final class SettingsApiProvider implements Provider {
    public final ModuleHolder module;
    public final Provider<ServiceFactory> retrofitApiFactoryProvider;

    public SettingsApiProvider(ModuleHolder module, Provider<ServiceFactory> retrofitApiFactoryProvider) {
        this.module = module;
        this.retrofitApiFactoryProvider = retrofitApiFactoryProvider;
    }

    @Override
    public Object get() {
        ModuleHolder module = this.module;
        ServiceFactory retrofitApiFactory = retrofitApiFactoryProvider.get();
        Objects.requireNonNull(module);
        return retrofitApiFactory.createService(UserRoleApi.class);
    }
}
