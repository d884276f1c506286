package auth.viewmodel;

import app.auth.SessionStorage;
import app.branding.BrandingProvider;
import app.device.LoadingView;

/**
 * The sign-in screen's part of the graph: what AuthActivity reads from it.
 */
public interface AuthListener {
    SessionStorage provideAuthRepository();

    AuthViewModelFactory provideViewModelFactory();

    BrandingProvider provideBranding();

    LoadingView provideIdleTimer();
}
