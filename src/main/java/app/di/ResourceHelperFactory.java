/*
 * Provider creating a NetworkConnectivityChecker on each get from the module's application
 * context.
 */
package app.di;

import javax.inject.Provider;
import android.content.Context;

import app.device.NetworkConnectivityChecker;

public final class ResourceHelperFactory implements Provider {

    public final AppModule module;

    public ResourceHelperFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Read at call time, so the module's application must be set before get runs.
        Context applicationContext = this.module.application.getApplicationContext();
        return new NetworkConnectivityChecker(applicationContext);
    }
}
