/*
 * Wraps $dismissAction so it can be called with a View. A null or non-View argument throws before
 * the action runs, and otherwise the action runs once and Unit.INSTANCE is returned.
 */
package app.transactiondetail;

import android.view.View;

import kotlin.Unit;
import k.z.b.a;
import k.z.b.l;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissOnClose extends Lambda implements l {
    public final a<Unit> $dismissAction;

    public DismissOnClose(a<Unit> dismissAction) {
        super(1);
        this.$dismissAction = dismissAction;
    }

    @Override
    public Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        this.$dismissAction.invoke();
        return Unit.INSTANCE;
    }
}
