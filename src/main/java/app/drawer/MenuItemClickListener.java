/*
 * Click handler that runs the no-argument callback stored as the clicked view's tag. Null views
 * and views already marked selected are skipped.
 */
package app.drawer;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements View.OnClickListener {

  public MenuItemClickListener(ViewGroup parentViewGroup, int tabCount) {
    Intrinsics.checkNotNullParameter(parentViewGroup, "parentViewGroup");
    parentView = parentViewGroup;
  }

  public final ViewGroup parentView;

  @Override
  public void onClick(View view) {
    // A click on a view that is already selected does nothing, so selecting the same item again
    // does not rerun its callback.
    boolean alreadySelected = view != null && view.isSelected();
    if (view != null && !alreadySelected) {
      // The view's tag carries the no-argument callback to run on click.
      Object tag = view.getTag();
      // A tag that is not a zero-argument function, including a null tag, is ignored instead of
      // being cast.
      if (TypeIntrinsics.isFunctionOfArity(tag, 0)) ((kotlin.jvm.functions.Function0) tag).invoke();
    }
  }
}
