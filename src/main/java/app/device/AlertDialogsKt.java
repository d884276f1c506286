/*
 * Builds AppCompat alert dialogs from either a LoadError or an AlertDialogUiModel, wiring each
 * model callback into this package's click, show and dismiss listeners. Both builders create the
 * dialog first and then attach buttons with setButton. The click and dismiss listeners later look
 * those buttons up with getButton to hand their callbacks the dialog's root view. A negative
 * button is added only through addNegativeButton, which drops it when its label is empty.
 * brandingProvider may be null; it is used only to recolour button text at show time.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.branding.BrandingProvider;
import app.model.field.AlertDialogUiModel;
import app.ui.validation.LoadError;

public final class AlertDialogsKt {
    public static final androidx.appcompat.app.AlertDialog buildErrorDialog(androidx.appcompat.app.AlertDialog.Builder builder, LoadError loadError, BrandingProvider brandingProvider) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(loadError, "loadError");
        // title, message and cancelable flag
        // Not cancelable, so back and outside touches do not close it; only a button does.
        androidx.appcompat.app.AlertDialog create = builder.setTitle(loadError.title).setMessage(loadError.body).setCancelable(false).create();
        Intrinsics.checkNotNullExpressionValue(create, "this\n            .setTitle(loadError.title)\n            .setMessage(loadError.body)\n            .setCancelable(false)\n            .create()");
        // -1 is the positive button; its listener runs the retry callback and then dismisses the
        // dialog, which in turn fires the dismiss callback.
        create.setButton(-1, loadError.retryText, new PositiveClickListener(loadError.retryRunnable, create));
        // A LoadError whose cancelText is empty gets no negative button.
        addNegativeButton(create, loadError.cancelText, loadError.cancelRunnable);
        create.setOnShowListener(new AlertShowListener(brandingProvider, loadError.showActionRunnable, create));
        create.setOnDismissListener(new AlertDismissListener(loadError.dismissActionRunnable, create));
        return create;
    }

    public static final androidx.appcompat.app.AlertDialog buildAlertDialog(androidx.appcompat.app.AlertDialog.Builder builder, AlertDialogUiModel alertDialogUiModel, BrandingProvider brandingProvider) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(alertDialogUiModel, "alertDialogUiModel");
        // title, message and cancelable flag
        androidx.appcompat.app.AlertDialog create = builder.setTitle(alertDialogUiModel.titleRes).setMessage(alertDialogUiModel.messageRes).setCancelable(alertDialogUiModel.cancelable).create();
        Intrinsics.checkNotNullExpressionValue(create, "this\n            .setTitle(alertDialogUiModel.titleRes)\n            .setMessage(alertDialogUiModel.messageRes)\n            .setCancelable(alertDialogUiModel.cancelable)\n            .create()");
        String string = builder.getContext().getString(alertDialogUiModel.okRes);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(alertDialogUiModel.okRes)");
        create.setButton(-1, string, new PositiveClickListener(alertDialogUiModel.okActionRunnable, create));
        // cancelRes is nullable: null gives a single-button dialog, and a resource that resolves
        // to an empty string also yields no negative button.
        Number number = alertDialogUiModel.cancelRes;
        if (number != null) {
            number.intValue();
            String string2 = builder.getContext().getString(alertDialogUiModel.cancelRes.intValue());
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(alertDialogUiModel.cancelRes)");
            addNegativeButton(create, string2, alertDialogUiModel.cancelActionRunnable);
        }
        create.setOnShowListener(new AlertShowListener(brandingProvider, alertDialogUiModel.showActionRunnable, create));
        create.setOnDismissListener(new AlertDismissListener(alertDialogUiModel.dismissActionRunnable, create));
        return create;
    }

    /**
     * -2 is the negative button. text must not be null, because length() is read before any check.
     * An empty label skips the button entirely, so the caller's onClick is never attached.
     */
    public static final void addNegativeButton(androidx.appcompat.app.AlertDialog dialog, String text, kotlin.jvm.functions.Function1<? super View, kotlin.Unit> onClick) {
        if (!(text.length() == 0)) {
            dialog.setButton(-2, text, new NegativeClickListener(onClick, dialog));
        }
    }
}
