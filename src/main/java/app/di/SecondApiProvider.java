/*
 * Implements RemoteServiceProvider by asking the held ServiceFactory to create a TellenixApi each
 * time getRemoteService is called.
 */
package app.di;

import app.environment.ServiceFactory;
import app.api.tellenix.TellenixApi;
import app.api.tellenix.RemoteServiceProvider;

public final class SecondApiProvider implements RemoteServiceProvider {
    public final ServiceFactory gateway;

    public SecondApiProvider(ServiceFactory gateway) {
        this.gateway = gateway;
    }

    @Override
    public TellenixApi getRemoteService() {
        return gateway.createService(TellenixApi.class);
    }
}
