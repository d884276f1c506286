/*
 * Click callback that casts its argument to View and requires it to be non-null, then dismisses
 * the alert by setting the view model's alertDialog value to null.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ErrorClickHandler extends kotlin.jvm.internal.Lambda implements k.z.b.l {
    public final AuthViewModel viewModel;

    public ErrorClickHandler(AuthViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.viewModel.getAlertDialog().setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
