/*
 * No-argument callback run against a DrawerActivity, with kind choosing the action. Kinds 0 and 1
 * start ResourcesActivity and FeedbackActivity. Kind 2 tracks a "Rate App" event and opens the
 * store listing, and kind 3 launches drawerMenuSuspendLambda in the activity's lifecycle scope.
 * Each returns Unit.INSTANCE once the action is started, not when it finishes.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.drawer.DrawerMenuSuspendLambdaKt;
import app.task.TaskCounter;

import com.sylatix.smartdata.drawer.DrawerActivity;
import com.sylatix.smartdata.feedback.view.FeedbackActivity;
import com.sylatix.smartdata.resources.view.ResourcesActivity;


import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DrawerNavigationAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements k.z.b.a<kotlin.Unit> {
    public final int kind;
    public final Object target;

    public DrawerNavigationAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final kotlin.Unit invoke() {
        int i = this.kind;
        Intent intent;
        if (i == 0) {
            ((DrawerActivity) this.target).startActivity(new Intent((DrawerActivity) this.target, ResourcesActivity.class));
            return Unit.INSTANCE;
        } else if (i == 1) {
            ((DrawerActivity) this.target).startActivity(new Intent((DrawerActivity) this.target, FeedbackActivity.class));
            return Unit.INSTANCE;
        } else if (i == 2) {
            ((DrawerActivity) this.target).getAnalyticsProvider().trackEvent("Rate App", null);
            // An ActivityNotFoundException from startActivity is caught and logged through Timber,
            // so kind 2 still returns Unit.INSTANCE.
            try {
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                intent.setPackage("com.android.vending");
                // Let any app open the link when the Play Store is not available
                if (intent.resolveActivity(((DrawerActivity) this.target).getPackageManager()) == null) {
                    intent.setPackage(null);
                }
                ((DrawerActivity) this.target).startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                timber.log.Timber.e("Unable to open Google Play Store. No suitable activity found.");
            }
            return Unit.INSTANCE;
        } else if (i == 3) {
            TaskCounter counter = TaskCounter.instance;
            // The coroutine runs in the activity's lifecycle scope with the default start, so it
            // is bound to that lifecycle, and invoke returns before drawerMenuSuspendLambda
            // completes.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope((DrawerActivity) this.target),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> DrawerMenuSuspendLambdaKt.drawerMenuSuspendLambda((DrawerActivity) this.target, continuation));
            return Unit.INSTANCE;
        } else {
            // Kinds above 3 or below 0 throw a NullPointerException.
            throw null;
        }
    }
}
