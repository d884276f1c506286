/*
 * Binds an already-inflated success alert: bind looks up the card, guideline, message, title and
 * icon, and throws a NullPointerException naming the first missing id. The root itself, cast to
 * TransactionUpdateAlert, goes into field a; the guideline is checked but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.transactions.view.TransactionUpdateAlert;

/**
 * Alert that confirms a successful update.
 */
public final class SuccessAlertBinding {
    @NonNull
    public final TransactionUpdateAlert a;

    @NonNull
    public final CardView alertContainer;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    public SuccessAlertBinding(@NonNull TransactionUpdateAlert rootView,
        @NonNull CardView updateAlert, @NonNull Guideline guideline, @NonNull TextView message, @NonNull TextView title,
        @NonNull ImageView icon) {
        this.a = rootView;
        this.alertContainer = updateAlert;
        this.messageText = message;
        this.titleText = title;
        this.iconImage = icon;
    }

    public static SuccessAlertBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null stores its id and breaks out of the block, so the return
        // inside it is reached only when all five lookups succeed. For example, if message is
        // missing, title and icon are never looked up and the exception names
        // success_alert_message.
        missingId: {
            CardView updateAlert = rootView.findViewById(R.id.success_alert);
            if (updateAlert == null) {
                id = R.id.success_alert;
                break missingId;
            }
            Guideline guideline = rootView.findViewById(R.id.success_alert_guideline);
            if (guideline == null) {
                id = R.id.success_alert_guideline;
                break missingId;
            }
            TextView message = rootView.findViewById(R.id.success_alert_message);
            if (message == null) {
                id = R.id.success_alert_message;
                break missingId;
            }
            TextView title = rootView.findViewById(R.id.success_alert_title);
            if (title == null) {
                id = R.id.success_alert_title;
                break missingId;
            }
            ImageView icon = rootView.findViewById(R.id.success_icon);
            if (icon == null) {
                id = R.id.success_icon;
                break missingId;
            }
            // The cast of rootView runs only after every lookup has passed, so a root of the wrong
            // class throws ClassCastException rather than the missing-view error.
            return new SuccessAlertBinding((TransactionUpdateAlert) rootView, updateAlert, guideline,
                message, title, icon);
        }
        // getResourceName turns id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
