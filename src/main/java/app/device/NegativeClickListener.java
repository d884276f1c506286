/*
 * Handles a tap on an alert dialog's negative button by passing the dialog's root view to a
 * callback and then dismissing the dialog.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.view.View;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> onNegative;
    public final androidx.appcompat.app.AlertDialog dialog;

    public NegativeClickListener(kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onNegative, androidx.appcompat.app.AlertDialog dialog) {
        this.onNegative = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) onNegative;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(android.content.DialogInterface dialogInterface, int which) {
        kotlin.jvm.functions.Function1<View, kotlin.Unit> callback = this.onNegative;
        // The root view is taken from the negative button, the button addNegativeButton attaches
        // this listener to. Dismissal happens after the callback, so the dialog's
        // OnDismissListener runs second.
        View rootView = this.dialog.getButton(-2).getRootView();
        Intrinsics.checkNotNullExpressionValue(rootView, "this.getButton(AlertDialog.BUTTON_NEGATIVE).rootView");
        callback.invoke(rootView);
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
