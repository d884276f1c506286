/*
 * Runs when an alert dialog is shown: it optionally recolours the positive and negative button
 * text from the branding, then hands the dialog to a callback.
 */
package app.device;

import android.content.DialogInterface;

import app.branding.BrandingProvider;
import app.branding.ColorKey;

public final class AlertShowListener implements DialogInterface.OnShowListener {
    public final BrandingProvider theme;
    public final kotlin.jvm.functions.Function1<androidx.appcompat.app.AlertDialog, kotlin.Unit> onShown;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AlertShowListener(BrandingProvider theme, kotlin.jvm.functions.Function1<? super androidx.appcompat.app.AlertDialog, kotlin.Unit> onShown, androidx.appcompat.app.AlertDialog dialog) {
        this.theme = theme;
        this.onShown = (kotlin.jvm.functions.Function1<androidx.appcompat.app.AlertDialog, kotlin.Unit>) onShown;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(android.content.DialogInterface dialogInterface) {
        BrandingProvider theme = this.theme;
        // With a null BrandingProvider both buttons keep their theme colour, but onShown below
        // still runs. The button views are looked up here, once the dialog is showing, rather than
        // when it is built.
        if (theme != null) {
            androidx.appcompat.app.AlertDialog dialog = this.dialog;
            dialog.getButton(-1).setTextColor(theme.getColorValue(ColorKey.TEXT_BUTTON));
            dialog.getButton(-2).setTextColor(theme.getColorValue(ColorKey.TEXT_BUTTON));
        }
        this.onShown.invoke(this.dialog);
    }
}
