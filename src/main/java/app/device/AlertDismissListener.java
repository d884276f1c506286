package app.device;

import android.content.DialogInterface;
import android.view.View;

/**
 * On dismiss, passes the root view reached from button -1 to the callback.
 */
public final class AlertDismissListener implements DialogInterface.OnDismissListener {
    public final k.z.b.l<View, k.s> onDismiss;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AlertDismissListener(k.z.b.l<? super View, k.s> onDismiss, androidx.appcompat.app.AlertDialog dialog) {
        this.onDismiss = (k.z.b.l<View, k.s>) onDismiss;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        k.z.b.l<View, k.s> callback = this.onDismiss;
        // Button -1 is always added by the builders in AlertDialogsKt, so it exists here.
        View rootView = this.dialog.d(-1).getRootView();
        k.z.c.i.d(rootView, "this.getButton(AlertDialog.BUTTON_POSITIVE).rootView");
        callback.invoke(rootView);
    }
}
