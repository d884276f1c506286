/*
 * Acts only when an animation ends. The flag fixed at construction decides whether it runs the
 * root MotionLayout to its end state or calls the activity's hideLogoAndAwaitLayout. Start, repeat
 * and cancel are ignored.
 */
package app.tellenix.ui;

import android.animation.Animator;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity;

public final class TellenixAnimationListener implements Animator.AnimatorListener {
    public final boolean transitionToEnd;
    public final TellenixLookupActivity activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator calls onAnimationEnd after a cancel too, so this branch also runs for an
        // interrupted animation.
        if (transitionToEnd) {
            ((MotionLayout) activity.binding.getRootView()).transitionToEnd();
        } else {
            activity.hideLogoAndAwaitLayout();
        }
    }

    public TellenixAnimationListener(boolean transitionToEnd, TellenixLookupActivity activity) {
        this.transitionToEnd = transitionToEnd;
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {}
}
