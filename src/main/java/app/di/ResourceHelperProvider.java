/*
 * Wraps the application context in a new AndroidStringResources on each get(). The Application
 * comes from an injected provider, and the module is only null-checked after that provider has
 * run.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.format.AndroidStringResources;

import java.util.Objects;

import javax.inject.Provider;

public final class ResourceHelperProvider implements Provider {
    public final AppModule module;
    public final Provider<Application> applicationProvider;

    public ResourceHelperProvider(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        Application application = applicationProvider.get();
        Objects.requireNonNull(module);
        Context applicationContext = application.getApplicationContext();
        return new AndroidStringResources(applicationContext);
    }
}
