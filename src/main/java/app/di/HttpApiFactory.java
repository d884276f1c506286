/*
 * Provider that, on each get, pulls a ServiceFactory from its injected provider and has it create
 * a NetworkTag service.
 */
package app.di;

import javax.inject.Provider;
import app.environment.ServiceFactory;
import app.network.annotation.NetworkTag;

public final class HttpApiFactory implements Provider {
    public final ModuleHolder module;
    public final Provider<ServiceFactory> apiFactoryProvider;

    public HttpApiFactory(ModuleHolder networkModule, Provider<ServiceFactory> apiFactory) {
        this.module = networkModule;
        this.apiFactoryProvider = apiFactory;
    }

    @Override
    public Object get() {
        // The factory is fetched at get time, not at construction, so each call resolves it again.
        ServiceFactory apiFactory = this.apiFactoryProvider.get();
        return apiFactory.createService(NetworkTag.class);
    }
}
