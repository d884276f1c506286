/*
 * Hands out module.application unchanged on each get() call, so all callers share one object. If
 * that field is null, requireNonNull throws a NullPointerException with the message shown.
 */
package app.di;

import com.sylatix.smartdata.MastercardApplication;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider {
    public final AppModule module;

    public ApplicationProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        MastercardApplication application = module.application;
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
