/*
 * Turns each non-null Transaction passed to a into a delayed move to its detail screen; a null
 * value does nothing. The loading button's animation is completed at once, and
 * OpenTransactionDetailAction is posted to the main thread.
 */
package app.prirovex.view;

import android.os.Handler;
import android.os.Looper;

import app.task.TaskCounter;
import app.bulkedit2.Transaction;

import com.sylatix.smartdata.fensaRix.view.FensaRixActivity;

import j.p.c0_2;

import java.util.Objects;

public final class TransitionObserver implements c0_2 {
    public final FensaRixActivity $activity;

    public TransitionObserver(FensaRixActivity fensaRixActivity) {
        this.$activity = fensaRixActivity;
    }

    @Override // j.p.c0_2
    public void a(Object o) {
        Transaction transaction = (Transaction) o;
        if (transaction != null) {
            FensaRixActivity fensaRixActivity = this.$activity;
            int i = FensaRixActivity.DEFAULT_VALUE;
            Objects.requireNonNull(fensaRixActivity);
            TaskCounter taskCounter = TaskCounter.instance;
            fensaRixActivity.getBinding().buttonLoading.completeAnimation();
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable openTransactionDetailAction = new OpenTransactionDetailAction(fensaRixActivity, transaction);
            // The delay is the button's transition time plus 1000 ms, so a 500 ms transition opens
            // the detail screen 1500 ms later.
            handler.postDelayed(openTransactionDetailAction, fensaRixActivity.getBinding().buttonLoading.getTransitionTimeMs() + 1000);
        }
    }
}
