package app.ui.validation;

import android.view.View;

import k.s;
import k.z.b.l;
import k.z.c.i;

/**
 * A message with one action. The persistent flag is stored for the caller that shows it.
 */
public final class MessageAction {
    public MessageAction(
            String message, String actionText, boolean persistent,
            l<? super View, kotlin.Unit> actionRunnable
    ) {
        i.e(message, "message");

        i.e(actionText, "actionText");

        i.e(actionRunnable, "actionRunnable");
        this.message = message;
        this.actionText = actionText;
        this.persistent = persistent;
        // A handler that accepts any supertype of View also accepts View, so it is stored under
        // the narrower type.
        this.actionRunnable = (l<View, kotlin.Unit>) actionRunnable;
    }

    public final l<View, kotlin.Unit> actionRunnable;
    public final String actionText;
    public final String message;
    public final boolean persistent;
}
