/*
 * Binds an already-inflated toolbar section: bind casts the root to a ConstraintLayout and passes
 * ten id lookups to the constructor, which keeps eight of them. The status container and the
 * toolbar title are looked up but dropped. Fields are named after the ids they hold, not after the
 * constructor parameters, so position in the call is what connects them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Loading state skeleton for list content.
 */
public final class ShimmerListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaxSizeTextView approvedReviewInfo;

  @NonNull
  public final MaxSizeTextView transactionStatus;

  @NonNull
  public final ProgressBar saveTransactionLoading;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final View skeletonTransactionStatusBlock;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView transactionDetailClose;

  @NonNull
  public final MaxSizeTextView saveTransactionButton;

  /**
   * Counting rootView as the first argument, the third (transaction_status_container) and the
   * ninth (toolbar_title) are not stored. The eighth, the toolbar ConstraintLayout, goes to
   * toolbar.
   */
  public ShimmerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxSizeTextView shimmerSkeletonFoundItemsHeading, @NonNull LinearLayout shimmerContainer,
      @NonNull MaxSizeTextView shimmerSkeletonFoundContent, @NonNull ProgressBar searchProgressBar,
      @NonNull ShimmerFrameLayout shimmerFormSearchCarRegister, @NonNull View shimmerSkeletonMopContent,
      @NonNull ConstraintLayout carRegisterContent, @NonNull MaxSizeTextView carRegisterHintText,
      @NonNull ImageView carRegisterButtonSearch, @NonNull MaxSizeTextView carRegisterTextField) {
    this.root = rootView;
    this.approvedReviewInfo = shimmerSkeletonFoundItemsHeading;
    this.transactionStatus = shimmerSkeletonFoundContent;
    this.saveTransactionLoading = searchProgressBar;
    this.shimmerViewContainer = shimmerFormSearchCarRegister;
    this.skeletonTransactionStatusBlock = shimmerSkeletonMopContent;
    this.toolbar = carRegisterContent;
    this.transactionDetailClose = carRegisterButtonSearch;
    // saveTransactionButton is the MaxSizeTextView passed as the last argument.
    this.saveTransactionButton = carRegisterTextField;
  }

  // The toolbar of the transaction detail screen (its layout: activity_transcation_detail).
  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    // The lookups are unchecked, so a missing id passes null. TransactionDetailBinding calls this
    // with the view under transaction_detail_toolbar; if that view is missing, rootView is null
    // and the first findViewById throws NullPointerException.
    return new ShimmerListBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.approved_review_info),
        rootView.findViewById(R.id.transaction_status_container), rootView.findViewById(R.id.transaction_status),
        rootView.findViewById(R.id.save_transaction_loading), rootView.findViewById(R.id.shimmer_view_container),
        rootView.findViewById(R.id.skeleton_transaction_status_block), rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.toolbar_title), rootView.findViewById(R.id.transaction_detail_close),
        rootView.findViewById(R.id.save_transaction_button));
  }
}
