/*
 * Shows an alert dialog for each non-null AlertDialogUiModel passed to a. The dialog is built from
 * an AlertDialog.Builder on the activity plus the activity's branding resources.
 */
package app.prirovex.view;

import app.device.AlertDialogsKt;
import app.model.field.AlertDialogUiModel;

import com.sylatix.smartdata.fensaRix.view.FensaRixActivity;

import j.p.c0_2;

import java.util.Objects;

public final class ErrorObserver implements c0_2 {
    public final FensaRixActivity $activity;

    public ErrorObserver(FensaRixActivity fensaRixActivity) {
        this.$activity = fensaRixActivity;
    }

    @Override // j.p.c0_2
    public void a(Object o) {
        AlertDialogUiModel alertDialogUiModel2 = (AlertDialogUiModel) o;
        FensaRixActivity fensaRixActivity = this.$activity;
        int i = FensaRixActivity.DEFAULT_VALUE;
        Objects.requireNonNull(fensaRixActivity);
        // A null model returns without building or showing anything. Each non-null model opens a
        // new dialog, even if it equals the last one.
        if (alertDialogUiModel2 != null) {
            AlertDialogsKt.buildAlertDialog(new androidx.appcompat.app.AlertDialog.Builder(fensaRixActivity), alertDialogUiModel2, fensaRixActivity.getBrandingResources()).show();
        }
    }
}
