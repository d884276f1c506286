package app.device;

import android.content.DialogInterface;

import app.branding.BrandingProvider;
import app.branding.ColorKey;

/**
 * Applies the brand button colour to both dialog buttons once the dialog is showing, then hands
 * the dialog to onShown.
 */
public final class AlertShowListener implements DialogInterface.OnShowListener {
    public final BrandingProvider theme;
    public final k.z.b.l<androidx.appcompat.app.AlertDialog, k.s> onShown;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AlertShowListener(BrandingProvider theme, k.z.b.l<? super androidx.appcompat.app.AlertDialog, k.s> onShown, androidx.appcompat.app.AlertDialog dialog) {
        this.theme = theme;
        this.onShown = (k.z.b.l<androidx.appcompat.app.AlertDialog, k.s>) onShown;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(android.content.DialogInterface dialogInterface) {
        BrandingProvider theme = this.theme;
        // With no theme the buttons keep their default colours, but onShown still runs.
        if (theme != null) {
            androidx.appcompat.app.AlertDialog dialog = this.dialog;
            // -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
            dialog.d(-1).setTextColor(theme.getColorValue(ColorKey.TEXT_BUTTON));
            dialog.d(-2).setTextColor(theme.getColorValue(ColorKey.TEXT_BUTTON));
        }
        this.onShown.invoke(this.dialog);
    }
}
