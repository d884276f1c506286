/*
 * Inflates activity_transcation_detail and assembles the detail screen's binding. Plain views are
 * looked up by id, while the collapsed header, delete button, expanded header and toolbar come
 * from nested bindings built through their own bind methods. All nested bindings are built as the
 * arguments are evaluated, left to right, before the constructor runs. The constructor keeps
 * eleven of its twelve arguments, and the getters expose the root, the expanded header and the
 * scroll view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.smartdata.R;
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
   * The eleventh argument, bandListLayout, is not stored; inflate fills it from
   * transaction_detail_layout. rootView and bandListLayout are both ConstraintLayout, so swapping
   * them still compiles.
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

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and not attached. The cast requires a ConstraintLayout
    // root.
    View rootView = inflater.inflate(R.layout.activity_transcation_detail, null, false);
    // ProgressDetailBinding.bind and ShimmerListBinding.bind call findViewById on the view they
    // receive, so collapsed_transaction_detail_header and transaction_detail_toolbar must exist or
    // inflate fails with NullPointerException. Those two views must also be a LinearLayout and a
    // ConstraintLayout. The other plain lookups are unchecked and may pass null.
    return new TransactionDetailBinding((ConstraintLayout) rootView,
        ProgressDetailBinding.bind(rootView.findViewById(R.id.collapsed_transaction_detail_header)),
        DeleteButtonBinding.bind(rootView.findViewById(R.id.delete_button)), rootView.findViewById(R.id.error_summary),
        DetailsSectionBinding.bind(rootView.findViewById(R.id.expanded_transaction_detail_header)),
        rootView.findViewById(R.id.nested_scroll_view), rootView.findViewById(R.id.number_keypad_view),
        rootView.findViewById(R.id.recycler_transaction_fields_list), rootView.findViewById(R.id.rejection_note),
        rootView.findViewById(R.id.submit_button), rootView.findViewById(R.id.transaction_detail_layout),
        ShimmerListBinding.bind(rootView.findViewById(R.id.transaction_detail_toolbar)));
  }
}
