/*
 * Builds a ReviewPrompter that pairs the preference store with a Play Core ReviewManager made for
 * the injected Context. Each get() creates both a new manager and a new prompter.
 */
package app.di;

import android.content.Context;

import app.datastore.PreferenceStore;
import app.review.ReviewPrompter;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Objects;

import javax.inject.Provider;

public final class ReviewManagerProvider implements Provider {
    public final AppModule module;
    public final Provider<PreferenceStore> datastoreProvider;
    public final Provider<Context> contextProvider;

    public ReviewManagerProvider(AppModule module, Provider<PreferenceStore> datastoreProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.datastoreProvider = datastoreProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        PreferenceStore datastore = datastoreProvider.get();
        Context context = contextProvider.get();
        Objects.requireNonNull(module);
        // The manager is created from whatever Context is bound for injection. The module plays no
        // part here beyond the null check.
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        return new ReviewPrompter(datastore, reviewManager);
    }
}
