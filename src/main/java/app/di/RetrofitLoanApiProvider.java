package app.di;

import app.environment.ServiceFactory;
import app.api.settings.SettingsApi;

/**
 * Each get() resolves SettingsApi from whatever ServiceFactory the provider currently returns,
 * under the "retrofitApiFactory" label.
 */
public final class RetrofitLoanApiProvider implements b0.a.a {
    public final b0.a.a<ServiceFactory> serviceFactoryProvider;

    public final ModuleHolder apiModule;

    @Override
    public Object get() {
        return (SettingsApi) this.serviceFactoryProvider.get().createService(SettingsApi.class);
    }

    public RetrofitLoanApiProvider(ModuleHolder apiModule, b0.a.a<ServiceFactory> serviceFactoryProvider) {
        this.apiModule = apiModule;
        this.serviceFactoryProvider = serviceFactoryProvider;
    }
}
