/*
 * Immutable description of an alert dialog: string resource ids for title, message and buttons,
 * callbacks for ok, cancel, dismiss and show, and whether it can be cancelled. The constructor's
 * defaultsMask swaps selected arguments for defaults, while equals, hashCode and toString cover
 * the nine stored fields in the same order. Callbacks take part in equality, so two models are
 * equal only if their function objects compare equal.
 */
package app.model.field;

import android.view.View;


import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import unnamed.NoOpCallback;

public final class AlertDialogUiModel {
    public final Function1<View, Unit> cancelActionRunnable;
    /**
     * Nullable, and null when bit 16 of defaultsMask is set.
     */
    public final Integer cancelRes;
    public final boolean cancelable;
    public final int messageRes;
    public final Function1<View, Unit> okActionRunnable;
    public final int okRes;
    public final Function1<View, Unit> dismissActionRunnable;
    public final Function1<AlertDialog, Unit> showActionRunnable;
    public final int titleRes;

    /**
     * For example a mask of 8 | 16 = 24 stores NoOpCallback.zeroMode as the ok action and null as
     * cancelRes and keeps every other argument; titleRes, messageRes and okRes have no mask bit
     * and are always taken as given.
     */
    public AlertDialogUiModel(int titleRes, int messageRes, int okRes, Function1 okActionRunnable, Integer cancelRes, Function1 cancelActionRunnable, Function1 dismissActionRunnable, Function1 showActionRunnable, boolean cancelable, int defaultsMask) {
        // Set bits of defaultsMask replace the matching argument with its default value
        if ((defaultsMask & 8) != 0) {
            okActionRunnable = NoOpCallback.zeroMode;
        }
        Function1 showAction = showActionRunnable;
        if ((defaultsMask & 16) != 0) {
            cancelRes = null;
        }
        Function1 cancelAction = cancelActionRunnable;
        if ((defaultsMask & 32) != 0) {
            cancelAction = NoOpCallback.oneMode;
        }
        if ((defaultsMask & 64) != 0) {
            dismissActionRunnable = NoOpCallback.twoMode;
        }
        if ((defaultsMask & 128) != 0) {
            showAction = DefaultShowAction.INSTANCE;
        }
        // Bit 256 forces the dialog cancelable; without it the passed flag is kept.
        boolean cancelableValue = (defaultsMask & 256) != 0 ? true : cancelable;

        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.okRes = okRes;
        this.okActionRunnable = okActionRunnable;
        this.cancelRes = cancelRes;
        this.cancelActionRunnable = cancelAction;
        this.dismissActionRunnable = dismissActionRunnable;
        this.showActionRunnable = showAction;
        this.cancelable = cancelableValue;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AlertDialogUiModel)) {
            return false;
        }
        AlertDialogUiModel alertDialogUiModel = (AlertDialogUiModel) object;
        if (this.titleRes != alertDialogUiModel.titleRes) {
            return false;
        }
        if (this.messageRes != alertDialogUiModel.messageRes) {
            return false;
        }
        if (this.okRes != alertDialogUiModel.okRes) {
            return false;
        }
        // Intrinsics.areEqual is null-safe and otherwise delegates to the callbacks' own equals.
        if (!Intrinsics.areEqual(this.okActionRunnable, alertDialogUiModel.okActionRunnable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelRes, alertDialogUiModel.cancelRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelActionRunnable, alertDialogUiModel.cancelActionRunnable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dismissActionRunnable, alertDialogUiModel.dismissActionRunnable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showActionRunnable, alertDialogUiModel.showActionRunnable)) {
            return false;
        }
        return this.cancelable == alertDialogUiModel.cancelable;
    }

    @Override
    public int hashCode() {
        // Folds fields in equals order with a factor of 31; for example titleRes 1, messageRes 2
        // and okRes 3 give ((1·31+2)·31+3)·31 = 31806 before the ok callback's hash is added. The
        // function fields are dereferenced directly, so they must be non-null.
        int okHash = (this.okActionRunnable.hashCode() + (((((this.titleRes * 31) + this.messageRes) * 31) + this.okRes) * 31)) * 31;
        Integer num = this.cancelRes;
        // A null cancelRes contributes 0 instead of its hash.
        int dismissHash = (this.dismissActionRunnable.hashCode() + ((this.cancelActionRunnable.hashCode() + ((okHash + (num == null ? 0 : num.hashCode())) * 31)) * 31)) * 31;
        int showHash = (this.showActionRunnable.hashCode() + dismissHash) * 31;
        boolean cancelableFlag = this.cancelable;
        // cancelable adds 1 when true and 0 when false.
        int cancelableHash = 1;
        if (!cancelableFlag) {
            cancelableHash = cancelableFlag ? 1 : 0;
        }
        return showHash + cancelableHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AlertDialogUiModel(titleRes=");
        sb.append(this.titleRes);
        sb.append(", messageRes=");
        sb.append(this.messageRes);
        sb.append(", okRes=");
        sb.append(this.okRes);
        sb.append(", okActionRunnable=");
        sb.append(this.okActionRunnable);
        sb.append(", cancelRes=");
        sb.append(this.cancelRes);
        sb.append(", cancelActionRunnable=");
        sb.append(this.cancelActionRunnable);
        sb.append(", dismissActionRunnable=");
        sb.append(this.dismissActionRunnable);
        sb.append(", showActionRunnable=");
        sb.append(this.showActionRunnable);
        sb.append(", cancelable=");
        return sb.append(this.cancelable).append(')').toString();
    }
}
