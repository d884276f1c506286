/*
 * Asks the shared ServiceFactory for a SettingsApi implementation on every get, and AppComponent
 * stores this provider as settingsApi. The factory is looked up only inside get, so building this
 * provider does not require a bound factory.
 */
package app.di;

import javax.inject.Provider;
import app.environment.ServiceFactory;
import app.api.settings.SettingsApi;

public final class RetrofitLoanApiProvider implements Provider {
    public final Provider<ServiceFactory> serviceFactoryProvider;

    public final ModuleHolder apiModule;

    @Override
    public Object get() {
        return (SettingsApi) this.serviceFactoryProvider.get().createService(SettingsApi.class);
    }

    public RetrofitLoanApiProvider(ModuleHolder apiModule, Provider<ServiceFactory> serviceFactoryProvider) {
        this.apiModule = apiModule;
        this.serviceFactoryProvider = serviceFactoryProvider;
    }
}
