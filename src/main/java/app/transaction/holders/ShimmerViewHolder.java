/*
 * Sets up a loading skeleton row once, at construction. It gives the shimmer container an effect
 * whose base color is the branded MEDIUM color and whose highlight is white. It then gives each of
 * the three placeholder blocks (name, date, amount) its own branded skeleton background. The
 * holder has no `bind`; only the shimmer container is kept as a field for callers.
 */
package app.transaction.holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.ui.binding.ShimmerBinding;
import app.util.AppUtilsKt;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.sylatix.smartdata.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShimmerViewHolder extends RecyclerView.ViewHolder {

    public final ShimmerFrameLayout shimmerContainer;

    public ShimmerViewHolder(ShimmerBinding binding, BrandingProvider brandingResources) {
        super(binding.root);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");
        ShimmerFrameLayout shimmerLayout = binding.shimmerViewContainerDetail;
        Intrinsics.checkNotNullExpressionValue(shimmerLayout, "binding.shimmerViewContainerDetail");
        this.shimmerContainer = shimmerLayout;
        // The base color comes from branding and the highlight is a fixed white resource, so only
        // the base changes with the brand.
        Shimmer.ColorHighlightBuilder builder = new Shimmer.ColorHighlightBuilder();
        builder.setBaseColor(brandingResources.getColorValue(ColorKey.MEDIUM));
        int color = this.itemView.getResources().getColor(R.color.white);
        builder.setHighlightColor(color);
        this.shimmerContainer.setShimmer(builder.build());

        // The three placeholder blocks are looked up inside the shimmer container, so those ids
        // must exist in this layout.
        View nameView = this.shimmerContainer.findViewById(R.id.skeleton_transaction_name_block);
        View dateView = this.shimmerContainer.findViewById(R.id.skeleton_transaction_date_block);
        View amountView = this.shimmerContainer.findViewById(R.id.skeleton_transaction_amount_block);
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        // Each block gets a separately created background, one call per view, rather than a single
        // shared drawable.
        nameView.setBackground(AppUtilsKt.createSkeletonBackground(context, brandingResources));
        context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        dateView.setBackground(AppUtilsKt.createSkeletonBackground(context, brandingResources));
        context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        amountView.setBackground(AppUtilsKt.createSkeletonBackground(context, brandingResources));
    }
}
