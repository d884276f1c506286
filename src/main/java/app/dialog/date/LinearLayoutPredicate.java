/*
 * One-argument Kotlin lambda that answers whether a view is a LinearLayout; setError uses the
 * shared INSTANCE to pick which children get accessibility importance.
 */
package app.dialog.date;

import android.view.View;
import android.widget.LinearLayout;

import k.z.b.l;
import kotlin.jvm.internal.Intrinsics;

public final class LinearLayoutPredicate extends kotlin.jvm.internal.Lambda implements l {
    public static final LinearLayoutPredicate INSTANCE = new LinearLayoutPredicate();

    public LinearLayoutPredicate() {
        // Arity 1 for the single view argument.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "it");
        return view instanceof LinearLayout;
    }
}
