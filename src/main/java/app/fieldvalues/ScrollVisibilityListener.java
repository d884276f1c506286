/*
 * Toggles the dialog's field divider as the values list scrolls, reading the dialog's binding on
 * each scroll event.
 */
package app.fieldvalues;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DialogFieldValuesBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
  public final FieldValuesDialog host;

  // Shows the divider only while the list is scrolled away from its top
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    View divider;
    int visibility;
    // The offset is 0 only at the very top, so scrolling down by even 1 pixel shows the divider.
    if (recyclerView.computeVerticalScrollOffset() > 0) {
      DialogFieldValuesBinding binding = this.host.binding;
      if (binding == null) {
        // The binding must be assigned before scrolling starts; otherwise this throws. The throw
        // null after it is never reached, because the call above always throws.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      divider = binding.fieldDivider;
      visibility = View.VISIBLE;
    } else {
      DialogFieldValuesBinding binding = this.host.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      divider = binding.fieldDivider;
      // INVISIBLE keeps the divider's space, so the list does not shift when the divider toggles.
      visibility = View.INVISIBLE;
    }
    divider.setVisibility(visibility);
  }

  public ScrollVisibilityListener(FieldValuesDialog fieldValuesDialog) {
    this.host = fieldValuesDialog;
  }
}
