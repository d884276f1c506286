/*
 * Provider that, on each get, fetches a ServiceFactory from its injected provider and has it
 * create an AccountApi, the same service type ApiProvider produces.
 */
package app.di;

import javax.inject.Provider;
import app.environment.ServiceFactory;
import app.api.accounts.AccountApi;

public final class RetrofitApiFactory implements Provider {

    public final ModuleHolder module;
    public final Provider<ServiceFactory> apiFactoryProvider;

    public RetrofitApiFactory(ModuleHolder module, Provider<ServiceFactory> apiFactoryProvider) {
        this.module = module;
        this.apiFactoryProvider = apiFactoryProvider;
    }

    @Override
    public Object get() {
        // Resolved per call, not cached in a field.
        ServiceFactory serviceFactory = this.apiFactoryProvider.get();
        return serviceFactory.createService(AccountApi.class);
    }
}
