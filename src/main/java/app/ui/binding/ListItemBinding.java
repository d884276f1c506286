package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A View Binding holding the views of a list item.
 *
 * @property root the root [ConstraintLayout] of this view
 * @property iconImage the icon [ImageView] of this view
 * @property titleText the [TextView] holding the title text
 */
public final class ListItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  public ListItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }
}
