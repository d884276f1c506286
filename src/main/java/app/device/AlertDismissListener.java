/*
 * Forwards a dialog's dismissal to a callback that takes the dialog's root view, found through the
 * positive button.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.view.View;

public final class AlertDismissListener implements DialogInterface.OnDismissListener {
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> onDismiss;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AlertDismissListener(kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onDismiss, androidx.appcompat.app.AlertDialog dialog) {
        this.onDismiss = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) onDismiss;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        kotlin.jvm.functions.Function1<View, kotlin.Unit> callback = this.onDismiss;
        // Runs on every dismissal, including the one the click listeners trigger after their own
        // callback, so this callback comes last. The positive button is used because both builders
        // in AlertDialogsKt add one unconditionally.
        View rootView = this.dialog.getButton(-1).getRootView();
        Intrinsics.checkNotNullExpressionValue(rootView, "this.getButton(AlertDialog.BUTTON_POSITIVE).rootView");
        callback.invoke(rootView);
    }
}
