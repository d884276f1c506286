/*
 * Inflates the alphanumeric cost-allocation field layout and keeps its FrameLayout root and the
 * AlphanumericFieldView inside it. inflate creates the view, adds it to the parent only when
 * asked, then fails early if the field view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.view.field.AlphanumericFieldView;

/**
 * A View Binding representing the `item_cost_allocation_alphanumeric_field` layout.
 *
 * @property rootView the root [FrameLayout]
 * @property alphanumericFieldView the [AlphanumericFieldView] for this screen
 */
public final class AlphanumericFieldBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AlphanumericFieldView alphanumericFieldView;

  public AlphanumericFieldBinding(@NonNull FrameLayout rootView,
      @NonNull AlphanumericFieldView alphanumericFieldView) {
    this.root = rootView;
    this.alphanumericFieldView = alphanumericFieldView;
  }

  @NonNull
  public static AlphanumericFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while false leaves attaching to the addView
    // below, so only the caller's flag decides it.
    View root = inflater
        .inflate(R.layout.item_cost_allocation_alphanumeric_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    AlphanumericFieldView alphanumericFieldView = root
        .findViewById(R.id.alphanumeric_field_view);
    // Fails at binding time with the resource name, not at a later null dereference.
    if (alphanumericFieldView == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + root.getResources()
              .getResourceName(R.id.alphanumeric_field_view));
    }

    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new AlphanumericFieldBinding((FrameLayout) root, alphanumericFieldView);
  }
}
