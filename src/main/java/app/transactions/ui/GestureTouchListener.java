package app.transactions.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends every touch on the view to the gesture detector.
 */
public final class GestureTouchListener implements View.OnTouchListener {

  public final androidx.core.view.GestureDetectorCompat gestureDetector;

  public GestureTouchListener(androidx.core.view.GestureDetectorCompat gestureDetector) {
    this.gestureDetector = gestureDetector;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Keep the parent from intercepting and hand the event to the gesture detector.
    view.getParent().requestDisallowInterceptTouchEvent(true);
    this.gestureDetector.onTouchEvent(motionEvent);
    // Returning true consumes every event, so the view's own click and long-click handling never
    // runs.
    return true;
  }
}
