package app.ui.validation;

import kotlin.Unit;
import k.z.b.l;
import kotlin.jvm.internal.Intrinsics;

/**
 * Default show action for LoadError. It does nothing with its argument. An argument that is not a
 * androidx.appcompat.app.AlertDialog throws ClassCastException.
 */
public final class LoadErrorNoOpAction
        extends kotlin.jvm.internal.Lambda implements l {
    public static final LoadErrorNoOpAction instance = new LoadErrorNoOpAction();

    public Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((androidx.appcompat.app.AlertDialog) p1, "it");
        return Unit.INSTANCE;
    }

    public LoadErrorNoOpAction() {
        super(1);
    }
}
