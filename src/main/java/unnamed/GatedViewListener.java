/*
 * One-argument View callback on a TransactionsViewModel. Kind 0 calls refresh and kind 1 calls
 * loadNextPage, each after checking that the view is not null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.review.TransactionsViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class GatedViewListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements k.z.b.l<View, kotlin.Unit> {
    public final int kind;
    public final Object target;

    public GatedViewListener(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final kotlin.Unit invoke(View obj) {
        int i = this.kind;
        if (i == 0) {
            View view = (View) obj;
            // A null view throws from checkNotNullParameter, so the view model is not touched.
            Intrinsics.checkNotNullParameter(view, "it");
            ((TransactionsViewModel) this.target).refresh();
            return Unit.INSTANCE;
        } else if (i == 1) {
            View view2 = (View) obj;
            Intrinsics.checkNotNullParameter(view2, "it");
            ((TransactionsViewModel) this.target).loadNextPage();
            return Unit.INSTANCE;
        } else {
            // Other kinds throw a NullPointerException through throw null.
            throw null;
        }
    }
}
