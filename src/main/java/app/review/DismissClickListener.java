/*
 * Wraps a stored zero-argument action as a one-argument callback that receives a View, ignores it,
 * runs the action and returns Unit.
 */
package app.review;

import kotlin.Unit;
import k.z.b.a;
import k.z.b.l;
import kotlin.jvm.internal.Lambda;

public final class DismissClickListener extends Lambda<kotlin.Unit> implements l<android.view.View, kotlin.Unit> {
    public final a<kotlin.Unit> dismissAction;

    @Override
    public kotlin.Unit invoke(android.view.View obj) {
        this.dismissAction.invoke();
        return Unit.INSTANCE;
    }

    public DismissClickListener(a<kotlin.Unit> aVar) {
        // Passes arity 1 to the Kotlin Lambda base, matching the single View parameter.
        super(1);
        this.dismissAction = aVar;
    }
}
