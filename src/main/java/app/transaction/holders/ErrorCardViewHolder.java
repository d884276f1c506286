/*
 * Holds an error card row and adjusts its layout once, at construction. The item view is the
 * binding's `topErrorCard` rather than a root view. The error card's inner container has its
 * bottom padding set to zero while its left, top and right padding keep their values.
 */
package app.transaction.holders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.ui.binding.ErrorCardPairBinding;

import com.sylatix.smartdata.view.ErrorCardView;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCardViewHolder extends RecyclerView.ViewHolder {

    public final ErrorCardPairBinding binding;
    public final BrandingProvider brandingResources;

    public ErrorCardViewHolder(ErrorCardPairBinding binding, BrandingProvider brandingResources) {
        // The item view comes from `topErrorCard`; the padding change below applies to the
        // separate `errorCard` from the same binding.
        super(binding.topErrorCard);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");
        this.binding = binding;
        this.brandingResources = brandingResources;
        ErrorCardView errorCard = binding.errorCard;
        Intrinsics.checkNotNullExpressionValue(errorCard, "binding.errorCard");
        // `bottomPadding` is always 0 here, so the null branch below never runs and the container
        // ends with a bottom padding of 0.
        Integer bottomPadding = 0;
        ViewGroup container = errorCard.binding.container;
        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(),
                bottomPadding == null ? container.getPaddingBottom() : bottomPadding.intValue());
    }
}
