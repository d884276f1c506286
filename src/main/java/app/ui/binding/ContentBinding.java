package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A View Binding holding the views of a content section.
 *
 * @property rootView the root [View]
 * @property contentView the content [View]
 * @property cardLayout the inner [CardLayoutBinding]
 * @property iconRow the inner [IconRowBinding]
 * @property dividerView the divider [View]
 * @property summaryLayout the inner summary [ConstraintLayout]
 */
public final class ContentBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final CardLayoutBinding cardLayout;

  @NonNull
  public final IconRowBinding iconRow;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout summaryLayout;

  /**
   * All six arguments are stored. cardLayout and iconRow hold nested binding objects rather than
   * views, and nothing here checks that they belong to rootView.
   */
  public ContentBinding(@NonNull View rootView, @NonNull View contentView,
      @NonNull CardLayoutBinding cardLayoutBinding, @NonNull IconRowBinding iconRowBinding,
      @NonNull View dividerView, @NonNull ConstraintLayout summaryLayout) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.cardLayout = cardLayoutBinding;
    this.iconRow = iconRowBinding;
    this.dividerView = dividerView;
    this.summaryLayout = summaryLayout;
  }
}
