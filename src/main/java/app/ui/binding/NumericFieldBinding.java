/*
 * Inflates the numeric cost-allocation field layout and keeps its FrameLayout root and the
 * NumericFieldView inside it. inflate creates the view, adds it to the parent only when asked,
 * then throws if the field view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.view.field.NumericFieldView;

/**
 * A View Binding representing the `item_cost_allocation_numeric_field` layout.
 *
 * @property rootView the root [FrameLayout]
 * @property numericFieldView the inflated [NumericFieldView] view
 */
public final class NumericFieldBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NumericFieldView numericFieldView;

  public NumericFieldBinding(@NonNull FrameLayout rootView,
      @NonNull NumericFieldView numericFieldView) {
    this.root = rootView;
    this.numericFieldView = numericFieldView;
  }

  @NonNull
  public static NumericFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but false leaves attaching to the addView below,
    // controlled only by attachToParent.
    View root = inflater.inflate(R.layout.item_cost_allocation_numeric_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    NumericFieldView numericFieldView = root.findViewById(R.id.numeric_field_view);
    // Fails at binding time, naming the missing resource, rather than at a later null dereference.
    if (numericFieldView == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + root.getResources()
              .getResourceName(R.id.numeric_field_view));
    }

    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new NumericFieldBinding((FrameLayout) root, numericFieldView);
  }
}
