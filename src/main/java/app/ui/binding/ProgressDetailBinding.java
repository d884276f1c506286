/*
 * Binds an already-inflated collapsed header: bind casts the root to a LinearLayout and fills the
 * constructor from nine id lookups. Nine of the ten constructor arguments are stored; the header
 * content ConstraintLayout is taken but dropped. Fields follow the ids used in bind rather than
 * the parameter names, so merchantLabel holds collapsed_merchant_label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Paid status section with icons and a progress indicator.
 */
public final class ProgressDetailBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaxSizeTextView merchantLabel;

    @NonNull
    public final LinearLayout c;

    @NonNull
    public final FrameLayout d;

    @NonNull
    public final ImageView receiptThumbnail;

    @NonNull
    public final MaxSizeTextView amountLabel;

    @NonNull
    public final ImageView receiptThumbnailPlaceholder;

    @NonNull
    public final ProgressBar receiptThumbnailLoading;

    @NonNull
    public final ImageView currencyInfoButton;

    /**
     * Parameter order must match bind. The fourth argument, a ConstraintLayout from
     * collapsed_header_content, is not stored, and the fifth, collapsed_receipt_container, becomes
     * d.
     */
    public ProgressDetailBinding(@NonNull LinearLayout rootView, @NonNull MaxSizeTextView transactionDetailsPaidLabel,
      @NonNull LinearLayout transactionDetailsPaidContainer, @NonNull ConstraintLayout transactionDetailsPaidContent,
      @NonNull FrameLayout transactionDetailsPaidIcon,
      @NonNull ImageView transactionDetailsPaidIconBack, @NonNull MaxSizeTextView transactionDetailsPaidValue,
      @NonNull ImageView transactionDetailsPaidIconFront,
      @NonNull ProgressBar transactionDetailsPaidLinearInProgressIndicator,
      @NonNull ImageView transactionDetailsPaidIconSpinner) {
    this.rootLayout = rootView;
    this.merchantLabel = transactionDetailsPaidLabel;
    // c takes the LinearLayout found under collapsed_header_container.
    this.c = transactionDetailsPaidContainer;
    this.d = transactionDetailsPaidIcon;
    this.receiptThumbnail = transactionDetailsPaidIconBack;
    this.amountLabel = transactionDetailsPaidValue;
    this.receiptThumbnailPlaceholder = transactionDetailsPaidIconFront;
    this.receiptThumbnailLoading = transactionDetailsPaidLinearInProgressIndicator;
    this.currencyInfoButton = transactionDetailsPaidIconSpinner;
  }

  // The collapsed header of the transaction detail screen (its layout: activity_transcation_detail).
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProgressDetailBinding bind(@NonNull View rootView) {
    // The lookups are unchecked: a missing id passes null, and a view of another class throws
    // ClassCastException here when the result is cast to the parameter type. rootView itself must
    // be a LinearLayout. TransactionDetailBinding passes the view under
    // collapsed_transaction_detail_header, so that view must exist.
    return new ProgressDetailBinding((LinearLayout) rootView, rootView.findViewById(R.id.collapsed_merchant_label),
        rootView.findViewById(R.id.collapsed_header_container), rootView.findViewById(R.id.collapsed_header_content),
        rootView.findViewById(R.id.collapsed_receipt_container), rootView.findViewById(R.id.collapsed_receipt_thumbnail),
        rootView.findViewById(R.id.collapsed_amount_label), rootView.findViewById(R.id.collapsed_receipt_thumbnail_placeholder),
        rootView.findViewById(R.id.collapsed_receipt_thumbnail_loading), rootView.findViewById(R.id.collapsed_currency_info_button));
  }
}
