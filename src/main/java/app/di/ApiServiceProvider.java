package app.di;

import app.environment.ServiceFactory;

public final class ApiServiceProvider implements b0.a.a {
    public final ModuleHolder apiModule;

    public final b0.a.a<ServiceFactory> serviceFactoryProvider;

    /**
     * Each get() fetches the current ServiceFactory and wraps it in a new ApiProvider.
     */
    @Override
    public Object get() {
        ServiceFactory retrofitApiFactory = this.serviceFactoryProvider.get();
        return new ApiProvider(retrofitApiFactory);
    }

    public ApiServiceProvider(ModuleHolder apiModule, b0.a.a<ServiceFactory> serviceFactoryProvider) {
        this.apiModule = apiModule;
        this.serviceFactoryProvider = serviceFactoryProvider;
    }
}
