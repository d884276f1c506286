/*
 * Binds an already inflated delete button whose root view is a MotionLayout, finding its progress
 * bar, two labels and icon. bind checks each child in a fixed order and throws on the first one
 * missing, so it returns a binding only when all four are present. Each failure message names the
 * missing resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * A View Binding holding the views of a delete button.
 *
 * @property motionRoot the root [MotionLayout]
 * @property deleteButton the [MotionLayout] representing this screen
 * @property deleteButtonLoading the loading [ProgressBar]
 * @property deleteLabel the [MaxSizeTextView] for this screen
 */
public final class DeleteButtonBinding {
  @NonNull
  public final MotionLayout motionRoot;

  @NonNull
  public final MotionLayout deleteButton;

  @NonNull
  public final ProgressBar deleteButtonLoading;

  @NonNull
  public final MaxSizeTextView deleteLabel;

  public DeleteButtonBinding(@NonNull MotionLayout motionRoot,
      @NonNull MotionLayout motionLayout,
      @NonNull ProgressBar progressBar,
      @NonNull MaxSizeTextView deleteCompleteLabel,
      @NonNull MaxSizeTextView deleteLabel,
      @NonNull ImageView deleteCompleteIcon) {
    this.motionRoot = motionRoot;
    this.deleteButton = motionLayout;
    this.deleteButtonLoading = progressBar;
    this.deleteLabel = deleteLabel;
  }

  @NonNull
  public static DeleteButtonBinding bind(@NonNull View rootView) {
    // rootView itself must be a MotionLayout; any other view type throws ClassCastException here,
    // before any child lookup.
    MotionLayout motionLayout = (MotionLayout) rootView;

    // id names the view that is looked up, so a missing one can be reported
    int id = R.id.delete_button_loading;
    // findViewById searches rootView and its descendants, so the children may sit at any depth.
    ProgressBar progressBar = rootView.findViewById(id);
    if (progressBar == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources()
              .getResourceName(id));
    }
    id = R.id.delete_complete_label;
    MaxSizeTextView deleteCompleteLabel = rootView.findViewById(id);
    if (deleteCompleteLabel == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources()
              .getResourceName(id));
    }
    id = R.id.delete_label;
    MaxSizeTextView deleteLabel = rootView.findViewById(id);
    if (deleteLabel == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources()
              .getResourceName(id));
    }
    // Checked last: if several views are missing, only the first in this order is reported.
    id = R.id.deleted_icon;
    ImageView imageView = rootView.findViewById(id);
    if (imageView == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources()
              .getResourceName(id));
    }

    // The same MotionLayout is passed as both the root and the motion layout, so motionRoot and
    // deleteButton refer to one view.
    return new DeleteButtonBinding(motionLayout, motionLayout, progressBar, deleteCompleteLabel,
        deleteLabel, imageView);
  }
}
