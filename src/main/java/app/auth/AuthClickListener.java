/*
 * Click listener that forwards every click to the activity's view model, calling
 * onNavigateToTellenix; the view is ignored.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.sylatix.smartdata.auth.AuthActivity;

public final class AuthClickListener implements View.OnClickListener {
    public final AuthActivity activity;

    public AuthClickListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void onClick(View view) {
        AuthViewModel authViewModel = this.activity.viewModel;
        // If the activity's viewModel is still null, an UninitializedPropertyAccessException
        // naming vm is thrown instead of navigating.
        if (authViewModel != null) {
            authViewModel.onNavigateToTellenix();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
    }
}
