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
  public final ConstraintLayout a;

  @NonNull
  public final View b;

  @NonNull
  public final MaxSizeTextView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final MaxSizeTextView e;

  @NonNull
  public final MaxSizeTextView f;

  @NonNull
  public final ConstraintLayout g;

  @NonNull
  public final MaxSizeTextView h;

  @NonNull
  public final MaxSizeTextView i;

  @NonNull
  public final View j;

  /**
   * All ten arguments are stored in argument order, a through j. a and g are both
   * ConstraintLayout, so swapping them still compiles.
   */
  public TransactionRowBinding(@NonNull ConstraintLayout rootView, @NonNull View dateSplitter,
      @NonNull MaxSizeTextView dateString, @NonNull ImageView flagImage,
      @NonNull MaxSizeTextView issuerTransactionLocationName,
      @NonNull MaxSizeTextView issuerTransactionLocationAddress,
      @NonNull ConstraintLayout transactionInside, @NonNull MaxSizeTextView issuerTransactionAmount,
      @NonNull MaxSizeTextView paidAmountValueTextView,
      @NonNull View separator) {
    this.a = rootView;
    this.b = dateSplitter;
    this.c = dateString;
    this.d = flagImage;
    this.e = issuerTransactionLocationName;
    this.f = issuerTransactionLocationAddress;
    this.g = transactionInside;
    this.h = issuerTransactionAmount;
    // i holds the paid amount and h the issuer amount. Both are MaxSizeTextView, so only position
    // tells them apart.
    this.i = paidAmountValueTextView;
    this.j = separator;
  }

}
