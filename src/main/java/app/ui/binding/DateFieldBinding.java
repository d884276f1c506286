/*
 * Inflates the date cost-allocation field layout and keeps its FrameLayout root and the
 * DateFieldView inside it; inflate throws if that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.view.field.DateFieldView;

/**
 * A View Binding representing the `item_cost_allocation_date_field` layout.
 */
public final class DateFieldBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final DateFieldView dateFieldView;

  public DateFieldBinding(@NonNull FrameLayout rootView,
      @NonNull DateFieldView dateFieldView) {
    this.root = rootView;
    this.dateFieldView = dateFieldView;
  }

  @NonNull
  public static DateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params without attaching; the view is attached
    // only by addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cost_allocation_date_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DateFieldView dateFieldView = root.findViewById(R.id.date_field_view);
    // A missing date_field_view throws NullPointerException naming the resource.
    if (dateFieldView == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + root.getResources()
              .getResourceName(R.id.date_field_view));
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new DateFieldBinding((FrameLayout) root, dateFieldView);
  }
}
