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
  public final ConstraintLayout root;

  /**
   * b, c, e and k hold nested binding objects rather than views.
   */
  @NonNull
  public final ProgressDetailBinding collapsedTransactionDetailHeader;

  @NonNull
  public final DeleteButtonBinding deleteButton;

  @NonNull
  public final ErrorSummaryView errorSummary;

  @NonNull
  public final DetailsSectionBinding headerSection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NumberKeypadView numberKeypadView;

  @NonNull
  public final RecyclerView recyclerTransactionFieldsList;

  @NonNull
  public final RejectionNoteView rejectionNote;

  @NonNull
  public final SubmitCreateButtonView submitButton;

  @NonNull
  public final ShimmerListBinding transactionDetailToolbar;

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
    this.root = rootView;
    this.collapsedTransactionDetailHeader = progressScrollView;
    this.deleteButton = buttonPanel;
    this.errorSummary = errorView;
    this.headerSection = detailArray;
    this.scrollView = detailsView;
    this.numberKeypadView = detailsKeypad;
    // h is the RecyclerView passed as detailsView2, while f is the NestedScrollView passed as
    // detailsView.
    this.recyclerTransactionFieldsList = detailsView2;
    this.rejectionNote = detailsRejectionView;
    this.submitButton = submitCreateButton;
    this.transactionDetailToolbar = itemSkeleton;
  }

  // The names the detail screen reads the header and the scroll view by.
  @NonNull
  public DetailsSectionBinding getExpandedTransactionDetailHeader() {
    return headerSection;
  }

  @NonNull
  public NestedScrollView getNestedScrollView() {
    return scrollView;
  }
}
