package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Screen with a collapsing toolbar header and text labels.
 */
public final class CollapsingHeaderBinding {
  @NonNull
  public final CoordinatorLayout a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final MaxSizeTextView c;

  @NonNull
  public final MaxSizeTextView d;

  @NonNull
  public final MaxSizeTextView e;

  @NonNull
  public final MaxSizeTextView f;

  @NonNull
  public final Toolbar g;

  @NonNull
  public final ConstraintLayout h;

  /**
   * Of nineteen arguments, fields a to h take rootView, appBarImage,
   * messageSmallUsingDetailsTitle, statusLabel, carNumber, date, toolbar and
   * transactionSummaryLayout.
   */
  public CollapsingHeaderBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView appBarImage,
      @NonNull MaxSizeTextView messageSmallUsingDetails, @NonNull View detailsCarNumber, @NonNull View detailsDate,
      @NonNull View amountValueBig, @NonNull View statusValueRejectedBig, @NonNull View statusValueRejectedSmall,
      @NonNull View statusWithInfoBig, @NonNull View statusWithInfoSmall,
      @NonNull MaxSizeTextView messageSmallUsingDetailsTitle,
      @NonNull CoordinatorLayout transactionDetailsView, @NonNull MaxSizeTextView amountLabel,
      @NonNull MaxSizeTextView statusLabel, @NonNull MaxSizeTextView carNumber, @NonNull MaxSizeTextView date,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ConstraintLayout transactionSummaryLayout) {
    this.a = rootView;
    this.b = appBarImage;
    // c takes the title view, not messageSmallUsingDetails. Both are MaxSizeTextView, so swapping
    // them at a call site still compiles.
    this.c = messageSmallUsingDetailsTitle;
    // d takes statusLabel. amountLabel, of the same type, sits just before it in the argument
    // list.
    this.d = statusLabel;
    this.e = carNumber;
    this.f = date;
    this.g = toolbar;
    this.h = transactionSummaryLayout;
  }

}
