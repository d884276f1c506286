/*
 * Holds every view of the transactions list screen, resolved once when bind wraps an already
 * inflated root that must be a CoordinatorLayout. Related views are grouped into the nested
 * Header, Empty and SuccessAlert holders and a ShimmerSkeletonBinding, all filled from lookups on
 * the same root. Each lookup is cast to the type of the field or parameter it goes into, so a view
 * of the wrong class fails with ClassCastException during bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylatix.smartdata.R;
import com.sylatix.smartdata.transactions.view.TransactionListHeaderView;
import com.sylatix.smartdata.transactions.view.TransactionUpdateAlert;
import com.sylatix.smartdata.view.ErrorCardView;

/**
 * The view binding of fragment_transactions (the transactions list screen).
 */
public final class TransactionListBinding {
  @NonNull public final CoordinatorLayout root;
  @NonNull public final CoordinatorLayout coordinator;
  @NonNull public final AppBarLayout appbar;
  @NonNull public final AppBarLayout container;
  @NonNull public final CollapsingToolbarLayout collapsingGreetingLayout;
  @NonNull public final Header header;
  @NonNull public final ImageView mainTransactionsHeader;
  @NonNull public final ImageView brandLogo;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TransactionListHeaderView transactHeader;
  @NonNull public final SwipeRefreshLayout refreshLayout;
  @NonNull public final RecyclerView transactionsList;
  @NonNull public final Empty transactionsEmpty;
  @NonNull public final ShimmerSkeletonBinding transactSkeleton;
  @NonNull public final ErrorCardView transactError;
  @NonNull public final FloatingActionButton addPriroVexButton;
  @NonNull public final SuccessAlert transactionSuccessAlert;

  private TransactionListBinding(View v) {
    root = (CoordinatorLayout) v;
    // coordinator is the same object as root, not a separate lookup, so both names reach one view.
    coordinator = root;
    appbar = v.findViewById(R.id.appbar);
    // container likewise is appbar itself.
    container = appbar;
    collapsingGreetingLayout = v.findViewById(R.id.collapsing_greeting_layout);
    // Header takes the view with id header_motion_layout, so that view must be a MotionLayout.
    header = new Header(v.findViewById(R.id.header_motion_layout));
    mainTransactionsHeader = v.findViewById(R.id.main_transactions_header);
    brandLogo = v.findViewById(R.id.brand_logo);
    toolbar = v.findViewById(R.id.toolbar);
    transactHeader = v.findViewById(R.id.transact_header);
    refreshLayout = v.findViewById(R.id.refresh_layout);
    transactionsList = v.findViewById(R.id.transactions_list);
    // The empty-state ids are searched from the screen root rather than inside transactions_empty,
    // so the first match anywhere in the tree is taken.
    transactionsEmpty = new Empty(v.findViewById(R.id.transactions_empty), v.findViewById(R.id.empty_icon),
        v.findViewById(R.id.empty_text));
    // Arguments go positionally to ShimmerSkeletonBinding: skeleton root, shimmer layout, then the
    // bottom, footer, middle and top pieces in that order.
    transactSkeleton = new ShimmerSkeletonBinding(v.findViewById(R.id.transact_skeleton), v.findViewById(R.id.shimmer_layout),
        v.findViewById(R.id.skeleton_bottom), v.findViewById(R.id.skeleton_footer), v.findViewById(R.id.skeleton_middle),
        v.findViewById(R.id.skeleton_top));
    transactError = v.findViewById(R.id.transact_error);
    addPriroVexButton = v.findViewById(R.id.add_priro_vex_button);
    // The view with id transaction_success_alert must be a TransactionUpdateAlert, since that is
    // the type SuccessAlert's constructor takes.
    transactionSuccessAlert = new SuccessAlert(v.findViewById(R.id.transaction_success_alert));
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static TransactionListBinding bind(@NonNull View view) {
    return new TransactionListBinding(view);
  }

  /** The collapsing header's motion layout. */
  public static final class Header {
    @NonNull public final MotionLayout motionLayout;

    /**
     * The holders' constructors are package-private, so only code in this package can create them.
     */
    Header(@NonNull MotionLayout motionLayout) {
      this.motionLayout = motionLayout;
    }
  }

  /** The empty state: an illustration and a text. */
  public static final class Empty {
    @NonNull public final View root;
    @NonNull public final ImageView icon;
    @NonNull public final TextView emptyText;

    Empty(@NonNull View root, @NonNull ImageView icon, @NonNull TextView emptyText) {
      this.root = root;
      this.icon = icon;
      this.emptyText = emptyText;
    }
  }

  /** The success alert shown over the list. */
  public static final class SuccessAlert {
    @NonNull public final TransactionUpdateAlert alertView;

    SuccessAlert(@NonNull TransactionUpdateAlert alertView) {
      this.alertView = alertView;
    }
  }
}
