/*
 * One-argument callback that hides a TransactionDetailViewModel by calling setVisible(false).
 * Kinds 0 and 1 do the same, and the view argument is only checked, never read.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.transactiondetail.TransactionDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class HideViewListener extends Lambda implements k.z.b.l {
    public final int kind;
    public final Object target;

    public HideViewListener(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // A non-View argument fails this cast with a ClassCastException, and a null one fails
            // the check that follows.
            View view = (View) obj;
            Intrinsics.checkNotNullParameter(view, "it");
            ((TransactionDetailViewModel) this.target).setVisible(false);
            return Unit.INSTANCE;
        } else if (i == 1) {
            View view2 = (View) obj;
            Intrinsics.checkNotNullParameter(view2, "it");
            ((TransactionDetailViewModel) this.target).setVisible(false);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
