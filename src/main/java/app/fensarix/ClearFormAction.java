/*
 * Gives a one-argument Lambda that, when invoked with a non-null View, calls setValue(null) on
 * what the view model's getDialog() returns and then returns Unit. The View is otherwise ignored.
 */
package app.fensarix;

import android.view.View;

import kotlin.Unit;
import k.z.b.l;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearFormAction extends Lambda implements l {
    public final FensaRixViewModel viewModel;

    @Override // k.z.b.l
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        this.viewModel.getDialog().setValue(null);
        return Unit.INSTANCE;
    }

    public ClearFormAction(FensaRixViewModel fensaRixViewModel) {
        super(1);
        this.viewModel = fensaRixViewModel;
    }
}
