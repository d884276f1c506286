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
    public final ShimmerFrameLayout a;

    @NonNull
    public final View b;

    @NonNull
    public final View c;

    @NonNull
    public final View d;

    @NonNull
    public final View e;

    /**
     * Field a holds the shimmer layout. Fields b to e take header, left button, right button and
     * content view, in argument order.
     */
    public ShimmerSkeletonBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout shimmerLayout,
        @NonNull View header, @NonNull View leftButton, @NonNull View rightButton, @NonNull View contentView) {
        this.a = shimmerLayout;
        this.b = header;
        this.c = leftButton;
        this.d = rightButton;
        this.e = contentView;
    }
}
