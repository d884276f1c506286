package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Every mode does the same thing: it casts the argument to View, passes it to the "it" check and
 * returns Unit.INSTANCE with no other effect.
 */
public final class NoOpViewListener extends Lambda implements k.z.b.l {
    public static final NoOpViewListener zeroMode = new NoOpViewListener(0);

    public static final NoOpViewListener oneMode = new NoOpViewListener(1);

    public static final NoOpViewListener twoMode = new NoOpViewListener(2);
    public final int mode;

    public NoOpViewListener(int i) {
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
            // Any mode other than 0, 1 or 2 ends in a NullPointerException.
            throw null;
        }
    }
}
