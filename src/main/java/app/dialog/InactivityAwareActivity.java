/*
 * Activity base that hides the inactiveTimer view whenever the activity resumes or the user
 * interacts with it, and calls show on it when the activity is destroyed.
 */
package app.dialog;

import app.device.LoadingView;

import kotlin.jvm.internal.Intrinsics;

public abstract class InactivityAwareActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Must be assigned before onResume runs, because each lifecycle hook reads it through
     * getInactiveTimer, which throws while it is null.
     */
    public LoadingView inactiveTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        getInactiveTimer().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        getInactiveTimer().hide();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        getInactiveTimer().hide();
    }

    public final LoadingView getInactiveTimer() {
        LoadingView loadingView = this.inactiveTimer;
        if (loadingView != null) {
            return loadingView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inactiveTimer");
        throw null;
    }
}
