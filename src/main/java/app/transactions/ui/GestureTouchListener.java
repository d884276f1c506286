package app.transactions.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends every touch on the view to the gesture detector.
 */
public final class GestureTouchListener implements View.OnTouchListener {

  public final j.i.j.e gestureDetector;

  public GestureTouchListener(j.i.j.e gestureDetector) {
    this.gestureDetector = gestureDetector;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Keep the parent from intercepting and hand the event to the gesture detector.
    view.getParent().requestDisallowInterceptTouchEvent(true);
    ((j.i.j.e.b_2) this.gestureDetector.a).a.onTouchEvent(motionEvent);
    // Returning true consumes every event, so the view's own click and long-click handling never
    // runs.
    return true;
  }
}
