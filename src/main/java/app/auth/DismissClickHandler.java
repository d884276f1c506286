package app.auth;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class DismissClickHandler extends kotlin.jvm.internal.Lambda implements k.z.b.l {
    public final AuthViewModel viewModel;

    public DismissClickHandler(AuthViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    /**
     * The argument must be a View or the cast throws. After that it calls onNavigateToTellenix.
     */
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.viewModel.onNavigateToTellenix();
        return kotlin.Unit.INSTANCE;
    }
}
