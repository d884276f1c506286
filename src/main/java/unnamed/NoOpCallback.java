package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * All three modes cast the argument to View, pass it to the "it" check and return Unit.INSTANCE, with no
 * other effect. A non-View argument throws ClassCastException.
 */
public final class NoOpCallback extends Lambda implements k.z.b.l {
    public static final NoOpCallback zeroMode = new NoOpCallback(0);

    public static final NoOpCallback oneMode = new NoOpCallback(1);

    public static final NoOpCallback twoMode = new NoOpCallback(2);
    public final int mode;

    public NoOpCallback(int i) {
        super(1);
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        if (i == 0) {
            View view = (View) obj;
            Intrinsics.checkNotNullParameter(view, "it");
            return Unit.INSTANCE;
        } else if (i == 1) {
            View view2 = (View) obj;
            Intrinsics.checkNotNullParameter(view2, "it");
            return Unit.INSTANCE;
        } else if (i == 2) {
            View view3 = (View) obj;
            Intrinsics.checkNotNullParameter(view3, "it");
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
