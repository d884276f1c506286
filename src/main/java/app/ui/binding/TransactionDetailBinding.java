package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.smartdata.transactionDetail.view.ErrorSummaryView;
import com.sylatix.smartdata.transactionDetail.view.RejectionNoteView;
import com.sylatix.smartdata.view.SubmitCreateButtonView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

/**
 * Screen that displays the details of one transaction.
 */
public final class TransactionDetailBinding {
  @NonNull
  public final ConstraintLayout a;

  /**
   * b, c, e and k hold nested binding objects rather than views.
   */
  @NonNull
  public final ProgressDetailBinding b;

  @NonNull
  public final DeleteButtonBinding c;

  @NonNull
  public final ErrorSummaryView d;

  @NonNull
  public final DetailsSectionBinding e;

  @NonNull
  public final NestedScrollView f;

  @NonNull
  public final NumberKeypadView g;

  @NonNull
  public final RecyclerView h;

  @NonNull
  public final RejectionNoteView i;

  @NonNull
  public final SubmitCreateButtonView j;

  @NonNull
  public final ShimmerListBinding k;

  /**
   * Fields a to k follow argument order, except bandListLayout, which no field holds. So j is
   * submitCreateButton and k is itemSkeleton.
   */
  public TransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressDetailBinding progressScrollView,
    @NonNull DeleteButtonBinding buttonPanel, @NonNull ErrorSummaryView errorView,
    @NonNull DetailsSectionBinding detailArray, @NonNull NestedScrollView detailsView,
    @NonNull NumberKeypadView detailsKeypad, @NonNull RecyclerView detailsView2,
    @NonNull RejectionNoteView detailsRejectionView,
    @NonNull SubmitCreateButtonView submitCreateButton,
    @NonNull ConstraintLayout bandListLayout, @NonNull ShimmerListBinding itemSkeleton) {
    this.a = rootView;
    this.b = progressScrollView;
    this.c = buttonPanel;
    this.d = errorView;
    this.e = detailArray;
    this.f = detailsView;
    this.g = detailsKeypad;
    // h is the RecyclerView passed as detailsView2, while f is the NestedScrollView passed as
    // detailsView.
    this.h = detailsView2;
    this.i = detailsRejectionView;
    this.j = submitCreateButton;
    this.k = itemSkeleton;
  }
}
