/*
 * One-argument View callback that asks a TransactionsViewModel to retry with the captured
 * Throwable. Kinds 0 and 1 behave the same way.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.review.TransactionsViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ErrorReportListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements k.z.b.l<View, kotlin.Unit> {
    /**
     * Passed unchanged to tryAgain. It is cast to Throwable only when invoked, so a non-Throwable
     * fails at that point, not at construction.
     */
    public final Object error;
    public final int kind;
    public final Object target;

    public ErrorReportListener(int i, Object obj, Object obj2) {
        super(1);
        this.kind = i;
        this.target = obj;
        this.error = obj2;
    }

    @Override
    public final kotlin.Unit invoke(View obj) {
        int i = this.kind;
        if (i == 0) {
            View view = (View) obj;
            // The view must be non-null; otherwise checkNotNullParameter throws before tryAgain
            // runs.
            Intrinsics.checkNotNullParameter(view, "it");
            ((TransactionsViewModel) this.target).tryAgain((Throwable) this.error);
            return Unit.INSTANCE;
        } else if (i == 1) {
            View view2 = (View) obj;
            Intrinsics.checkNotNullParameter(view2, "it");
            ((TransactionsViewModel) this.target).tryAgain((Throwable) this.error);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
