/*
 * Returns the service object that ServiceFactory.createService builds for the EntityApi interface,
 * making a new createService call on each get(). The factory is fetched first, and then the module
 * is null-checked, which is the module's only use.
 */
package app.di;

import app.environment.ServiceFactory;
import app.api.entity.EntityApi;

import java.util.Objects;

import javax.inject.Provider;

public final class EntityApiProvider implements Provider {
    public final ModuleHolder module;
    public final Provider<ServiceFactory> retrofitApiFactoryProvider;

    public EntityApiProvider(ModuleHolder module, Provider<ServiceFactory> retrofitApiFactoryProvider) {
        this.module = module;
        this.retrofitApiFactoryProvider = retrofitApiFactoryProvider;
    }

    @Override
    public Object get() {
        ModuleHolder module = this.module;
        ServiceFactory retrofitApiFactory = retrofitApiFactoryProvider.get();
        Objects.requireNonNull(module);
        return retrofitApiFactory.createService(EntityApi.class);
    }
}
