package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * A View Binding holding the views of a shimmer placeholder.
 *
 * @property root the root layout for the screen
 * @property shimmerViewContainerDetail the [ShimmerFrameLayout]
 */
public final class ShimmerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerDetail;

  /**
   * largeView, smallView and smallView2 are accepted but not stored. Only the root and the shimmer
   * layout stay reachable.
   */
  public ShimmerBinding(@NonNull ConstraintLayout root,
      @NonNull ShimmerFrameLayout shimmerViewContainerDetail, @NonNull View largeView,
      @NonNull View smallView, @NonNull View smallView2) {
    this.root = root;
    this.shimmerViewContainerDetail = shimmerViewContainerDetail;
  }
}
