package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Loading state skeleton for list content.
 */
public final class ShimmerListBinding {
  @NonNull
  public final MaxSizeTextView a;

  @NonNull
  public final MaxSizeTextView b;

  @NonNull
  public final ProgressBar c;

  @NonNull
  public final ShimmerFrameLayout d;

  @NonNull
  public final View e;

  @NonNull
  public final ConstraintLayout f;

  @NonNull
  public final ImageView g;

  @NonNull
  public final MaxSizeTextView h;

  /**
   * Here a is not the root. It holds shimmerSkeletonFoundItemsHeading, and rootView has no field.
   */
  public ShimmerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxSizeTextView shimmerSkeletonFoundItemsHeading, @NonNull LinearLayout shimmerContainer,
      @NonNull MaxSizeTextView shimmerSkeletonFoundContent, @NonNull ProgressBar searchProgressBar,
      @NonNull ShimmerFrameLayout shimmerFormSearchCarRegister, @NonNull View shimmerSkeletonMopContent,
      @NonNull ConstraintLayout carRegisterContent, @NonNull MaxSizeTextView carRegisterHintText,
      @NonNull ImageView carRegisterButtonSearch, @NonNull MaxSizeTextView carRegisterTextField) {
    this.a = shimmerSkeletonFoundItemsHeading;
    // b to h follow argument order, with no field for shimmerContainer or carRegisterHintText.
    this.b = shimmerSkeletonFoundContent;
    this.c = searchProgressBar;
    this.d = shimmerFormSearchCarRegister;
    // e is the plain View passed as shimmerSkeletonMopContent, and d is the shimmer frame before
    // it.
    this.e = shimmerSkeletonMopContent;
    this.f = carRegisterContent;
    this.g = carRegisterButtonSearch;
    this.h = carRegisterTextField;
  }
}
