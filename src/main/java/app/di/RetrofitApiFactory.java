package app.di;

import app.environment.ServiceFactory;
import app.api.accounts.AccountApi;

public final class RetrofitApiFactory implements b0.a.a {

    public final ModuleHolder module;
    public final b0.a.a<ServiceFactory> apiFactoryProvider;

    public RetrofitApiFactory(ModuleHolder module, b0.a.a<ServiceFactory> apiFactoryProvider) {
        this.module = module;
        this.apiFactoryProvider = apiFactoryProvider;
    }

    @Override
    public Object get() {
        // Resolves the ServiceFactory on every call, then asks it for an AccountApi. The result is
        // typed Object, so callers must cast it.
        ServiceFactory serviceFactory = this.apiFactoryProvider.get();
        return serviceFactory.createService(AccountApi.class);
    }
}
