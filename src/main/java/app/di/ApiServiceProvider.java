/*
 * Wraps the ServiceFactory in a new ApiProvider on each get. AppComponent stores the result as
 * sessionProvider and hands this class the service-factory delegate.
 */
package app.di;

import javax.inject.Provider;
import app.environment.ServiceFactory;

public final class ApiServiceProvider implements Provider {
    public final ModuleHolder apiModule;

    public final Provider<ServiceFactory> serviceFactoryProvider;

    @Override
    public Object get() {
        ServiceFactory retrofitApiFactory = this.serviceFactoryProvider.get();
        return new ApiProvider(retrofitApiFactory);
    }

    public ApiServiceProvider(ModuleHolder apiModule, Provider<ServiceFactory> serviceFactoryProvider) {
        this.apiModule = apiModule;
        this.serviceFactoryProvider = serviceFactoryProvider;
    }
}
