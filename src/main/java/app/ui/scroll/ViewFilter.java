/*
 * Tests child view types and reports sub-view attach and detach.
 */
package app.ui.scroll;

import android.view.View;

public interface ViewFilter {
  boolean shouldHandle(int childrenType);

  interface ViewAttachListener {
    void onAttach(View subView);
    void onDetach(View subView);
  }
}
