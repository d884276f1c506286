/*
 * A MotionLayout.TransitionListener whose four callbacks are all empty, so it reacts to no
 * transition start, change, trigger or completion.
 */
package app.tellenix.ui;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionTransitionListener implements MotionLayout.TransitionListener {
    @Override
    public void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) {}

    @Override
    public void onTransitionStarted(MotionLayout layout, int startId, int endId) {}

    @Override
    public void onTransitionTrigger(MotionLayout layout, int triggerId, boolean positive, float progress) {}

    @Override
    public void onTransitionCompleted(MotionLayout layout, int currentId) {}
}
