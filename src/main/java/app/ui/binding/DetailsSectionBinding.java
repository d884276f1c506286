/*
 * Caches the views of the detail screen's expanded header so callers look each one up only once.
 * bind wraps a view that is already inflated; that view must be a ConstraintLayout, otherwise the
 * cast in the constructor throws ClassCastException, and every child is resolved by id beneath it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * The expanded header of the transaction detail screen: merchant, amount, tax, date, currency info and the receipt
 * thumbnail (its layout: activity_transcation_detail).
 */
public final class DetailsSectionBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View container;

  @NonNull
  public final MaxSizeTextView merchantLabel;

  @NonNull
  public final MaxSizeTextView amountLabel;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final View skeletonView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final View currencyInfoButton;

  @NonNull
  public final ImageView currencyInfoButtonIcon;

  @NonNull
  public final ImageView receiptThumbnail;

  @NonNull
  public final ProgressBar receiptThumbnailLoading;

  @NonNull
  public final ImageView receiptThumbnailPlaceholder;

  /**
   * findViewById searches the whole subtree and returns null for an id it cannot find; that null
   * is stored as is, because nothing here checks the results.
   */
  private DetailsSectionBinding(@NonNull View rootView) {
    this.rootLayout = (ConstraintLayout) rootView;
    this.container = rootView.findViewById(R.id.expanded_header_container);
    this.merchantLabel = rootView.findViewById(R.id.expanded_merchant_label);
    this.amountLabel = rootView.findViewById(R.id.expanded_amount_label);
    this.taxLabel = rootView.findViewById(R.id.expanded_tax_label);
    // The tax row is split over three ids (label, shimmer, skeleton), each kept as its own field;
    // showing or hiding them is up to the caller.
    this.shimmerView = rootView.findViewById(R.id.expanded_tax_shimmer);
    this.skeletonView = rootView.findViewById(R.id.expanded_tax_skeleton);
    this.dateLabel = rootView.findViewById(R.id.expanded_date_label);
    this.currencyInfoButton = rootView.findViewById(R.id.expanded_currency_info_button);
    this.currencyInfoButtonIcon = rootView.findViewById(R.id.expanded_currency_info_icon);
    // The receipt thumbnail likewise has its image, loading indicator and placeholder as separate
    // fields, switched by the caller.
    this.receiptThumbnail = rootView.findViewById(R.id.expanded_receipt_thumbnail);
    this.receiptThumbnailLoading = rootView.findViewById(R.id.expanded_receipt_thumbnail_loading);
    this.receiptThumbnailPlaceholder = rootView.findViewById(R.id.expanded_receipt_thumbnail_placeholder);
  }

  /**
   * Returns the same object that was passed to bind, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailsSectionBinding bind(@NonNull View rootView) {
    return new DetailsSectionBinding(rootView);
  }
}
