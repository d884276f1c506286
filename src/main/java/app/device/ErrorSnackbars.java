/*
 * Builds an error Snackbar from a MessageAction: the message text, a duration chosen by the
 * persistent flag, an unlimited line count, an action colour and an action button that passes the
 * clicked view to the error's callback. The snackbar is returned without being shown, so the
 * caller must call show on it.
 */
package app.device;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.sylatix.smartdata.R;

import app.ui.validation.MessageAction;

public final class ErrorSnackbars {
    public static final Snackbar show(MessageAction error, View parentView) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(parentView, "parentView");
        // Snackbar's own constants apply here: a non-persistent error uses 0 (LENGTH_LONG), and a
        // persistent one uses -2 (LENGTH_INDEFINITE), which stays until it is dismissed.
        Snackbar snackbar = Snackbar.make(parentView, error.message, !error.persistent ? 0 : -2);

        // Lifting the line limit lets long messages show in full; if the text view can't be found
        // or cast, the failure is only logged and the snackbar keeps its default line limit.
        try {
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(Integer.MAX_VALUE);
        } catch (Exception e) {
            Timber.e("Failed to get snackbar's TextView. Exception:\n" + e);
        }


        snackbar.setActionTextColor(ContextCompat.getColor(parentView.getContext(), R.color.error_action_button_color));
        snackbar.setAction(error.actionText, new ActionClickListener(error.actionRunnable));
        return snackbar;
    }

    /**
     * Adapts the error's Function1 callback to a click listener, passing the clicked view as its
     * only argument.
     */
    public static final class ActionClickListener implements View.OnClickListener {
        public final kotlin.jvm.functions.Function1 action;

        public ActionClickListener(kotlin.jvm.functions.Function1 action) {
            this.action = action;
        }

        @Override
        public final void onClick(View view) {
            this.action.invoke(view);
        }
    }
}
