/*
 * Inflates the dropdown cost-allocation field layout and keeps its FrameLayout root and the
 * DropdownFieldView inside it. inflate creates the view, adds it to the parent only when asked,
 * then throws if the field view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.view.field.DropdownFieldView;

/**
 * A View Binding representing the `item_cost_allocation_dropdown_field` layout.
 *
 * @property rootView the root [FrameLayout]
 * @property dropdownFieldView the [DropdownFieldView] for this screen
 */
public final class DropdownFieldBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final DropdownFieldView dropdownFieldView;

  public DropdownFieldBinding(@NonNull FrameLayout rootView,
      @NonNull DropdownFieldView dropdownFieldView) {
    this.root = rootView;
    this.dropdownFieldView = dropdownFieldView;
  }

  @NonNull
  public static DropdownFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but false leaves attaching to the caller's attachToParent
    // flag below.
    View root = inflater.inflate(R.layout.item_cost_allocation_dropdown_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DropdownFieldView dropdownFieldView = root.findViewById(R.id.dropdown_field_view);
    // Reports the missing view by resource name instead of returning a binding with a null field.
    if (dropdownFieldView == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + root.getResources()
              .getResourceName(R.id.dropdown_field_view));
    }

    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new DropdownFieldBinding((FrameLayout) root, dropdownFieldView);
  }
}
