/*
 * Wraps the injected ServiceFactory in a new SecondApiProvider on each get(). The module is only
 * checked for null, and only after the factory has been fetched.
 */
package app.di;

import app.environment.ServiceFactory;

import java.util.Objects;

import javax.inject.Provider;

public final class SecondApiProviderFactory implements Provider {
    public final ModuleHolder module;
    public final Provider<ServiceFactory> serviceFactoryProvider;

    public SecondApiProviderFactory(ModuleHolder module, Provider<ServiceFactory> serviceFactoryProvider) {
        this.module = module;
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    @Override
    public Object get() {
        ModuleHolder module = this.module;
        ServiceFactory serviceFactory = serviceFactoryProvider.get();
        Objects.requireNonNull(module);
        return new SecondApiProvider(serviceFactory);
    }
}
