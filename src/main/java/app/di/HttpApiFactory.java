package app.di;

import app.environment.ServiceFactory;
import app.network.annotation.NetworkTag;

public final class HttpApiFactory implements b0.a.a {
    public final ModuleHolder module;
    public final b0.a.a<ServiceFactory> apiFactoryProvider;

    public HttpApiFactory(ModuleHolder networkModule, b0.a.a<ServiceFactory> apiFactory) {
        this.module = networkModule;
        this.apiFactoryProvider = apiFactory;
    }

    @Override
    public Object get() {
        // Uses the same ServiceFactory path as AccountApi, but for NetworkTag. The service is
        // requested again on every call.
        ServiceFactory apiFactory = this.apiFactoryProvider.get();
        return apiFactory.createService(NetworkTag.class);
    }
}
