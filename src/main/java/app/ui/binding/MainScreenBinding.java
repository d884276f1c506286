package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * A View Binding holding the views of the main screen layout.
 *
 * @property rootLayout the root element of the main screen
 * @property titleText the [MaxSizeTextView] displaying the title
 * @property subtitleText the [MaxSizeTextView] displaying the subtitle
 * @property amountText the [MaxSizeTextView] displaying the amount
 * @property statusText the [MaxSizeTextView] displaying the transaction status
 * @property dateText the [MaxSizeTextView] displaying the transaction date
 * @property referenceText the [MaxSizeTextView] displaying the transaction reference
 * @property merchantText the [MaxSizeTextView] displaying the merchant name
 * @property categoryText the [MaxSizeTextView] displaying the transaction category
 * @property toolbar the toolbar [Toolbar]
 * @property footerText the [MaxSizeTextView] displaying the footer text
 */
public final class MainScreenBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final MaxSizeTextView titleText;

  @NonNull
  public final MaxSizeTextView subtitleText;

  @NonNull
  public final MaxSizeTextView amountText;

  @NonNull
  public final MaxSizeTextView statusText;

  @NonNull
  public final MaxSizeTextView dateText;

  @NonNull
  public final MaxSizeTextView referenceText;

  @NonNull
  public final MaxSizeTextView merchantText;

  @NonNull
  public final MaxSizeTextView categoryText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaxSizeTextView footerText;

  /**
   * Takes 21 views but keeps only 11. The second CoordinatorLayout, headerText, all label views
   * and collapsingToolbar are accepted but not stored. Arguments match by position, so callers
   * must follow this exact order. Here statusText comes before statusLabel, while the other pairs
   * put the label first.
   */
  public MainScreenBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MaxSizeTextView headerText,
      @NonNull MaxSizeTextView titleText, @NonNull MaxSizeTextView subtitleLabel,
      @NonNull MaxSizeTextView subtitleText, @NonNull MaxSizeTextView amountLabel,
      @NonNull MaxSizeTextView amountText, @NonNull MaxSizeTextView statusText,
      @NonNull MaxSizeTextView statusLabel, @NonNull MaxSizeTextView dateLabel,
      @NonNull MaxSizeTextView dateText, @NonNull MaxSizeTextView referenceLabel,
      @NonNull MaxSizeTextView referenceText, @NonNull MaxSizeTextView merchantText,
      @NonNull MaxSizeTextView categoryLabel, @NonNull MaxSizeTextView categoryText,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MaxSizeTextView footerLabel, @NonNull MaxSizeTextView footerText) {
    // rootLayout is the first argument only. The coordinatorLayout argument is a separate view and
    // is dropped.
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.referenceText = referenceText;
    this.merchantText = merchantText;
    this.categoryText = categoryText;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }
}
