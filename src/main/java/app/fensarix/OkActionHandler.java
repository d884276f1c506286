/*
 * Turns the stored OK action into a one-argument invoke that checks its View argument is non-null,
 * runs the action and returns Unit. A non-View argument fails at the cast.
 */
package app.fensarix;

import android.view.View;

import kotlin.Unit;
import k.z.b.l;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OkActionHandler extends Lambda implements l {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $okAction;

    @Override // k.z.b.l
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        this.$okAction.invoke();
        return Unit.INSTANCE;
    }

    public OkActionHandler(kotlin.jvm.functions.Function0<kotlin.Unit> aVar) {
        super(1);
        this.$okAction = aVar;
    }
}
