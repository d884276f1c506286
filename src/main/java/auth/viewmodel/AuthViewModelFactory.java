/*
 * ViewModel factory that builds AuthViewModel from four dependencies it receives once and passes
 * to every model it creates. Each dependency is checked for null in the constructor, so a missing
 * one fails when the factory is built rather than at create.
 */
package auth.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.analytics.AnalyticsTracker;
import app.auth.AuthViewModel;
import app.auth.SessionStorage;
import app.tellenix.ui.TellenixRepository;
import app.format.StringResources;


import kotlin.jvm.internal.Intrinsics;

public final class AuthViewModelFactory implements ViewModelProvider.Factory {

    public final AnalyticsTracker analyticsProvider;
    public final SessionStorage authRepository;
    public final TellenixRepository tellenixRepository;
    public final StringResources stringResources;

    public AuthViewModelFactory(SessionStorage authRepository2, TellenixRepository tellenixRepository2, StringResources stringResources2, AnalyticsTracker analyticsTracker) {
        Intrinsics.checkNotNullParameter(authRepository2, "authRepository");
        Intrinsics.checkNotNullParameter(tellenixRepository2, "tellenixRepository");
        Intrinsics.checkNotNullParameter(stringResources2, "stringResources");
        Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsProvider");
        this.authRepository = authRepository2;
        this.tellenixRepository = tellenixRepository2;
        this.stringResources = stringResources2;
        this.analyticsProvider = analyticsTracker;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom also accepts supertypes of AuthViewModel, so asking for ViewModel
        // itself returns a new AuthViewModel; any unrelated class throws IllegalArgumentException.
        // Each call builds a new instance; reuse comes from the ViewModelProvider that caches it.
        if (cls.isAssignableFrom(AuthViewModel.class)) {
            return (T) new AuthViewModel(this.authRepository, this.tellenixRepository, this.stringResources, this.analyticsProvider);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
