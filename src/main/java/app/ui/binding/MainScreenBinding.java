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
  public final MaxSizeTextView appNameValue;

  @NonNull
  public final MaxSizeTextView appVersionValue;

  @NonNull
  public final MaxSizeTextView tellenixValue;

  @NonNull
  public final MaxSizeTextView copyText;

  @NonNull
  public final MaxSizeTextView deviceValue;

  @NonNull
  public final MaxSizeTextView environmentValue;

  @NonNull
  public final MaxSizeTextView localeValue;

  @NonNull
  public final MaxSizeTextView osVersionValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaxSizeTextView userIdValue;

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
    this.appNameValue = titleText;
    this.appVersionValue = subtitleText;
    this.tellenixValue = amountText;
    this.copyText = statusText;
    this.deviceValue = dateText;
    this.environmentValue = referenceText;
    this.localeValue = merchantText;
    this.osVersionValue = categoryText;
    this.toolbar = toolbar;
    this.userIdValue = footerText;
  }
}
