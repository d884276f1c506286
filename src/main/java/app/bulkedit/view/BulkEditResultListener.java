/*
 * Kotlin function object that ignores the view it is given and calls BulkEditActivity's static
 * callSuperOnBackPressed for the stored activity, then returns Unit.
 */
package app.bulkedit.view;

import android.view.View;

import com.sylatix.smartdata.bulkEdit.view.BulkEditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BulkEditResultListener implements Function1<View, Unit> {
    public final BulkEditActivity activity;

    @Override
    public Unit invoke(View view) {
        BulkEditActivity.callSuperOnBackPressed(activity);
        return Unit.INSTANCE;
    }

    public BulkEditResultListener(BulkEditActivity activity) {
        this.activity = activity;
    }
}
