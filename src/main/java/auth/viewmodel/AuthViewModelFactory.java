package auth.viewmodel;

import app.analytics.AnalyticsTracker;
import app.auth.AuthViewModel;
import app.auth.SessionStorage;
import app.tellenix.ui.TellenixRepository;
import app.format.StringResources;

import j.p.j0;
import j.p.l0;

import k.z.c.i;

/**
 * Creates only AuthViewModel, handing it the four dependencies given to the constructor.
 */
public final class AuthViewModelFactory implements l0 {

    public final AnalyticsTracker analyticsProvider;
    public final SessionStorage authRepository;
    public final TellenixRepository tellenixRepository;
    public final StringResources stringResources;

    public AuthViewModelFactory(SessionStorage authRepository2, TellenixRepository tellenixRepository2, StringResources stringResources2, AnalyticsTracker analyticsTracker) {
        i.e(authRepository2, "authRepository");
        i.e(tellenixRepository2, "tellenixRepository");
        i.e(stringResources2, "stringResources");
        i.e(analyticsTracker, "analyticsProvider");
        this.authRepository = authRepository2;
        this.tellenixRepository = tellenixRepository2;
        this.stringResources = stringResources2;
        this.analyticsProvider = analyticsTracker;
    }

    @Override
    public <T extends j0> T a(Class<T> cls) {
        i.e(cls, "modelClass");
        // isAssignableFrom also holds when cls is a supertype of AuthViewModel, so wider requested
        // types are served too.
        if (cls.isAssignableFrom(AuthViewModel.class)) {
            return (T) new AuthViewModel(this.authRepository, this.tellenixRepository, this.stringResources, this.analyticsProvider);
        }
        // Any class that AuthViewModel cannot be assigned to is rejected here.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
