package app.device;

import android.content.DialogInterface;
import android.view.View;

/**
 * Runs the positive callback with the root view reached from button -1, then dismisses the dialog.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final k.z.b.l<View, k.s> onPositive;
    public final androidx.appcompat.app.AlertDialog dialog;

    public PositiveClickListener(k.z.b.l<? super View, k.s> onPositive, androidx.appcompat.app.AlertDialog dialog) {
        this.onPositive = (k.z.b.l<View, k.s>) onPositive;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(android.content.DialogInterface dialogInterface, int which) {
        k.z.b.l<View, k.s> callback = this.onPositive;
        View rootView = this.dialog.d(-1).getRootView();
        k.z.c.i.d(rootView, "this.getButton(AlertDialog.BUTTON_POSITIVE).rootView");
        // The callback runs before dismiss, so it sees the dialog still showing; the dismiss
        // listener fires afterwards.
        callback.invoke(rootView);
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
