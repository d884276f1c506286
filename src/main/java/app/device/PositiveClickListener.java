/*
 * Handles a tap on an alert dialog's positive button by giving the dialog's root view to a
 * callback and then dismissing the dialog.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.view.View;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.functions.Function1<View, kotlin.Unit> onPositive;
    public final androidx.appcompat.app.AlertDialog dialog;

    public PositiveClickListener(kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onPositive, androidx.appcompat.app.AlertDialog dialog) {
        this.onPositive = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) onPositive;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(android.content.DialogInterface dialogInterface, int which) {
        kotlin.jvm.functions.Function1<View, kotlin.Unit> callback = this.onPositive;
        // The root view is reached through the positive button that both builders attach this
        // listener to. The callback runs before dismiss(), so any dismiss listener sees the
        // callback's effects.
        View rootView = this.dialog.getButton(-1).getRootView();
        Intrinsics.checkNotNullExpressionValue(rootView, "this.getButton(AlertDialog.BUTTON_POSITIVE).rootView");
        callback.invoke(rootView);
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
