package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * A View Binding holding the views of a details layout.
 *
 * @property root the root [ConstraintLayout]
 * @property detailsLayout the details layout [ConstraintLayout]
 * @property iconView  the details [ImageView]
 * @property valueText the [MaxSizeTextView] for the value text
 */
public final class DetailsBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaxSizeTextView valueText;

  /**
   * Every argument is stored. root and detailsLayout share a type, so swapping them at the call
   * site still compiles but binds the wrong layout.
   */
  public DetailsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout detailsLayout,
      @NonNull ImageView iconView, @NonNull MaxSizeTextView valueText) {
    this.root = root;
    this.detailsLayout = detailsLayout;
    this.iconView = iconView;
    this.valueText = valueText;
  }
}
