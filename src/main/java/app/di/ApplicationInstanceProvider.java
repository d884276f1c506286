/*
 * Returns the application held by AppModule on every get(), so every caller gets the same object.
 * A null application fails with a NullPointerException carrying the @Provides message.
 */
package app.di;

import com.sylatix.smartdata.MastercardApplication;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationInstanceProvider implements Provider {
    public final AppModule module;

    public ApplicationInstanceProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        MastercardApplication application = module.application;
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
