/*
 * Holds $okAction behind a callback of arity 1. The View argument is only cast and null-checked
 * before the action runs once, and Unit.INSTANCE is returned.
 */
package app.transactiondetail;

import android.view.View;

import kotlin.Unit;
import k.z.b.a;
import k.z.b.l;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OkOnPress extends Lambda implements l {
    public final a<Unit> $okAction;

    public OkOnPress(a<Unit> okAction) {
        super(1);
        this.$okAction = okAction;
    }

    @Override
    public Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        this.$okAction.invoke();
        return Unit.INSTANCE;
    }
}
