/*
 * Immutable bundle that holds a message, an action label, a persistent flag and a click action
 * that receives a View. The constructor rejects null text and a null action.
 */
package app.ui.validation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageAction {
    public MessageAction(
            String message, String actionText, boolean persistent,
            Function1<? super View, Unit> actionRunnable
    ) {
        Intrinsics.checkNotNullParameter(message, "message");

        Intrinsics.checkNotNullParameter(actionText, "actionText");

        Intrinsics.checkNotNullParameter(actionRunnable, "actionRunnable");
        this.message = message;
        this.actionText = actionText;
        this.persistent = persistent;
        // Narrowing Function1<? super View> to Function1<View> holds at run time, because a
        // function that accepts a supertype of View also accepts a View.
        this.actionRunnable = (Function1<View, Unit>) actionRunnable;
    }

    public final Function1<View, Unit> actionRunnable;
    public final String actionText;
    public final String message;
    public final boolean persistent;
}
