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
  public final View rootLayout;

  @NonNull
  public final View handlebarIcon;

  @NonNull
  public final CardLayoutBinding nonSelectContainer;

  @NonNull
  public final IconRowBinding selectContainer;

  @NonNull
  public final View transactionHeaderDivider;

  @NonNull
  public final ConstraintLayout transactionsHeader;

  /**
   * All six arguments are stored. cardLayout and iconRow hold nested binding objects rather than
   * views, and nothing here checks that they belong to rootView.
   */
  public ContentBinding(@NonNull View rootView, @NonNull View contentView,
      @NonNull CardLayoutBinding cardLayoutBinding, @NonNull IconRowBinding iconRowBinding,
      @NonNull View dividerView, @NonNull ConstraintLayout summaryLayout) {
    this.rootLayout = rootView;
    this.handlebarIcon = contentView;
    this.nonSelectContainer = cardLayoutBinding;
    this.selectContainer = iconRowBinding;
    this.transactionHeaderDivider = dividerView;
    this.transactionsHeader = summaryLayout;
  }
}
