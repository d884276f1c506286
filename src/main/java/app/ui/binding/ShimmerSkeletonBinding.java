/*
 * Holds a loading placeholder's shimmer layout and four skeleton block views passed in by the
 * caller. The root ConstraintLayout is taken but not stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Placeholder skeleton shown while content is loading.
 */
public final class ShimmerSkeletonBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final View skeletonBottom;

    @NonNull
    public final View skeletonFooter;

    @NonNull
    public final View skeletonMiddle;

    @NonNull
    public final View skeletonTop;

    /**
     * The four block parameters are all plain View, so only position matters: header feeds
     * skeletonBottom, leftButton feeds skeletonFooter, rightButton feeds skeletonMiddle and
     * contentView feeds skeletonTop.
     */
    public ShimmerSkeletonBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout shimmerLayout,
        @NonNull View header, @NonNull View leftButton, @NonNull View rightButton, @NonNull View contentView) {
        this.shimmerLayout = shimmerLayout;
        this.skeletonBottom = header;
        this.skeletonFooter = leftButton;
        this.skeletonMiddle = rightButton;
        this.skeletonTop = contentView;
    }
}
