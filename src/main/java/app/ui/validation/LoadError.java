/*
 * Immutable description of an error dialog. It holds a title, a body, an optional icon resource
 * id, retry and cancel labels with their click actions, a dismiss action, and an action that
 * receives the shown AlertDialog. In the main constructor, bits 1 through 0x100 of a mask each
 * swap one argument for a default before the null checks run. Callers may therefore pass null for
 * any argument whose bit is set. The no-argument constructor sets all nine bits. Equality and
 * hashing cover every field, including the action objects.
 */
package app.ui.validation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import unnamed.NoOpViewListener;

public final class LoadError {
    // Each set bit in defaults replaces the matching argument with its default value.
    public LoadError(
            String title,
            String body,
            Integer iconResId,
            String retry,
            Function1 retryRunnable,
            String cancel,
            Function1 cancelRunnable,
            Function1 dismissActionRunnable,
            Function1 showActionRunnable,
            int defaults) {
        // The bits follow parameter order: 1 title, 2 body, 4 icon, 8 retry text, 0x10 retry
        // action, 0x20 cancel text, 0x40 cancel action, 0x80 dismiss action, 0x100 show action.
        // For example, a mask of 0x30 replaces only the retry action and the cancel text.
        if ((defaults & 1) != 0) {
            title = "";
        }
        if ((defaults & 2) != 0) {
            body = "";
        }
        if ((defaults & 4) != 0) {
            // The icon id is the one field left out of the null checks below, so it may stay null.
            iconResId = null;
        }
        if ((defaults & 8) != 0) {
            retry = "";
        }
        if ((defaults & 0x10) != 0) {
            // The three view actions take separate shared objects from NoOpViewListener. The show
            // action takes LoadErrorNoOpAction.instance, which ignores the dialog it receives.
            retryRunnable = NoOpViewListener.zeroMode;
        }
        if ((defaults & 0x20) != 0) {
            cancel = "";
        }
        if ((defaults & 0x40) != 0) {
            cancelRunnable = NoOpViewListener.oneMode;
        }
        if ((defaults & 0x80) != 0) {
            dismissActionRunnable = NoOpViewListener.twoMode;
        }
        if ((defaults & 0x100) != 0) {
            showActionRunnable = LoadErrorNoOpAction.instance;
        }
        // The checks run after the defaults are applied. A null argument whose bit is clear throws
        // here, and the exception names that parameter.
        Intrinsics.checkNotNullParameter(title, "title");

        Intrinsics.checkNotNullParameter(body, "body");

        Intrinsics.checkNotNullParameter(retry, "retry");

        Intrinsics.checkNotNullParameter(retryRunnable, "retryRunnable");

        Intrinsics.checkNotNullParameter(cancel, "cancel");

        Intrinsics.checkNotNullParameter(cancelRunnable, "cancelRunnable");

        Intrinsics.checkNotNullParameter(dismissActionRunnable, "dismissActionRunnable");

        Intrinsics.checkNotNullParameter(showActionRunnable, "showActionRunnable");
        this.title = title;
        this.body = body;
        this.iconResId = iconResId;
        this.retryText = retry;
        this.retryRunnable = retryRunnable;
        this.cancelText = cancel;
        this.cancelRunnable = cancelRunnable;
        this.dismissActionRunnable = dismissActionRunnable;
        this.showActionRunnable = showActionRunnable;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadError)) {
            return false;
        }
        LoadError other = (LoadError) o;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, other.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconResId, other.iconResId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.retryText, other.retryText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.retryRunnable, other.retryRunnable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelText, other.cancelText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelRunnable, other.cancelRunnable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dismissActionRunnable, other.dismissActionRunnable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showActionRunnable, other.showActionRunnable)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.title.hashCode();
        result = result * 31 + this.body.hashCode();
        Integer icon = this.iconResId;
        // A null icon id contributes 0 to the hash.
        result = result * 31 + (icon == null ? 0 : icon.hashCode());
        result = result * 31 + this.retryText.hashCode();
        result = result * 31 + this.retryRunnable.hashCode();
        result = result * 31 + this.cancelText.hashCode();
        result = result * 31 + this.cancelRunnable.hashCode();
        result = result * 31 + this.dismissActionRunnable.hashCode();
        result = result * 31 + this.showActionRunnable.hashCode();
        return result;
    }

    public String toString() {
        return "LoadError(title=" + this.title + ", body=" + this.body + ", errorIconResId=" + this.iconResId + ", retry=" + this.retryText + ", retryRunnable=" + this.retryRunnable + ", cancel=" + this.cancelText + ", cancelRunnable=" + this.cancelRunnable + ", dismissActionRunnable=" + this.dismissActionRunnable + ", showActionRunnable=" + this.showActionRunnable + ')';
    }

    public LoadError() {
        // 511 is 0x1FF, which sets all nine bits. Every null passed here is replaced: the texts
        // become empty strings, the icon stays null, and each action becomes its shared default.
        this(null, null, null, null, null, null, null, null, null, 511);
    }

    public final String title;
    public final String body;
    public final Integer iconResId;
    public final String retryText;
    public final Function1<View, Unit> retryRunnable;
    public final String cancelText;
    public final Function1<View, Unit> cancelRunnable;
    public final Function1<View, Unit> dismissActionRunnable;
    /**
     * Unlike the other three actions, which take the clicked View, this action takes the dialog
     * itself.
     */
    public final Function1<androidx.appcompat.app.AlertDialog, Unit> showActionRunnable;
}
