package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * A View Binding holding the views of an amount row.
 *
 * @property rootView the root [View] of the row
 * @property amountText the [MaxSizeTextView] displaying the amount text
 * @property currencyText the [MaxSizeTextView] displaying the currency text
 */
public final class AmountRowBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaxSizeTextView rejectionNoteText;

  @NonNull
  public final ConstraintLayout rejectionNoteContainer;

  @NonNull
  public final MaxSizeTextView rejectionReviewInfo;

  /**
   * The layout and label arguments are accepted but not stored. Only the root, amountText and
   * currencyText are reachable through this binding.
   */
  public AmountRowBinding(@NonNull View rootView, @NonNull ConstraintLayout layout,
      @NonNull MaxSizeTextView label, @NonNull MaxSizeTextView amountText,
      @NonNull MaxSizeTextView currencyText) {
    this.rootView = rootView;
    this.rejectionNoteContainer = layout;
    this.rejectionNoteText = amountText;
    this.rejectionReviewInfo = currencyText;
  }
}
