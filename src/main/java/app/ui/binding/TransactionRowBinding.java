package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Row item that displays a transaction summary.
 */
public final class TransactionRowBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MaxSizeTextView splitAmount;

  @NonNull
  public final ImageView splitChevron;

  @NonNull
  public final MaxSizeTextView splitDescription;

  @NonNull
  public final MaxSizeTextView splitInlineError;

  @NonNull
  public final ConstraintLayout splitItemLayout;

  @NonNull
  public final MaxSizeTextView splitPercentage;

  @NonNull
  public final MaxSizeTextView splitTitle;

  @NonNull
  public final View topDivider;

  /**
   * All ten arguments are stored in argument order, rootLayout through topDivider. rootLayout and splitItemLayout are both
   * ConstraintLayout, so swapping them still compiles.
   */
  public TransactionRowBinding(@NonNull ConstraintLayout rootView, @NonNull View dateSplitter,
      @NonNull MaxSizeTextView dateString, @NonNull ImageView flagImage,
      @NonNull MaxSizeTextView issuerTransactionLocationName,
      @NonNull MaxSizeTextView issuerTransactionLocationAddress,
      @NonNull ConstraintLayout transactionInside, @NonNull MaxSizeTextView issuerTransactionAmount,
      @NonNull MaxSizeTextView paidAmountValueTextView,
      @NonNull View separator) {
    this.rootLayout = rootView;
    this.bottomDivider = dateSplitter;
    this.splitAmount = dateString;
    this.splitChevron = flagImage;
    this.splitDescription = issuerTransactionLocationName;
    this.splitInlineError = issuerTransactionLocationAddress;
    this.splitItemLayout = transactionInside;
    this.splitPercentage = issuerTransactionAmount;
    // splitTitle holds the title and splitPercentage the percentage. Both are MaxSizeTextView, so only position
    // tells them apart.
    this.splitTitle = paidAmountValueTextView;
    this.topDivider = separator;
  }

}
