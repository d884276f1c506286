/*
 * Kotlin one-argument function object that, when invoked with a View, makes the transaction detail
 * activity handle a back action through its static handleBack and returns Unit.
 */
package app.listeners.fields;

import android.view.View;

import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityActionFunction extends Lambda implements Function1 {

    public final TransactionDetailActivity activity;

    public ActivityActionFunction(TransactionDetailActivity activity) {
        super(1);
        this.activity = activity;
    }


    @Override
    public Object invoke(Object o) {
        // A null argument throws here, and a non-View argument fails the cast.
        Intrinsics.checkNotNullParameter((View) o, "it");

        final ActivityActionFunction _this = this;
        final TransactionDetailActivity activity = _this.activity;

        TransactionDetailActivity.handleBack(activity);
        return Unit.INSTANCE;
    }
}
