/*
 * Implements SessionProvider by asking the held ServiceFactory for an AccountApi each time
 * getSession is called, with no caching here.
 */
package app.di;

import app.environment.ServiceFactory;
import app.api.accounts.AccountApi;
import app.api.accounts.SessionProvider;

public final class ApiProvider implements SessionProvider {

    public final ServiceFactory gateway;

    public ApiProvider(ServiceFactory gateway) {
        this.gateway = gateway;
    }

    @Override
    public AccountApi getSession() {
        return gateway.createService(AccountApi.class);
    }
}
