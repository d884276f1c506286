/*
 * Holds one split row of a transaction, with title, description, inline error, amount, percentage,
 * chevron and two dividers. The constructor caches each view after a non-null check and gives the
 * chevron a branded icon. It also sets a branded ripple as the item's foreground. A click on the
 * row reports the holder's mutable `position` to the option-select listener through
 * SplitClickListener. The holder has no `bind`, so callers fill the cached views and keep
 * `position` current.
 */
package app.transaction.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.listeners.fields.OptionSelectListener;
import app.ui.binding.TransactionRowBinding;
import app.util.AppUtilsKt;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

import kotlin.jvm.internal.Intrinsics;

public final class SplitItemViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout splitItemLayout;
    public final MaxSizeTextView splitTitle;
    public final MaxSizeTextView splitDescription;
    public final MaxSizeTextView splitInlineError;
    public final MaxSizeTextView splitAmount;
    public final MaxSizeTextView splitPercentage;
    public final ImageView splitChevron;
    public final View topDivider;
    public final View bottomDivider;
    /**
     * Set by the caller when binding, and read by SplitClickListener on each click. It starts at
     * 0, so a row clicked before it is set reports 0.
     */
    public int position;

    public SplitItemViewHolder(TransactionRowBinding binding, BrandingProvider brandingResources, OptionSelectListener onSplitClickedListener) {
        super(binding.rootLayout);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");
        Intrinsics.checkNotNullParameter(onSplitClickedListener, "onSplitClickedListener");

        ConstraintLayout splitItemLayout = binding.splitItemLayout;
        Intrinsics.checkNotNullExpressionValue(splitItemLayout, "binding.splitItemLayout");
        this.splitItemLayout = splitItemLayout;
        MaxSizeTextView splitTitle = binding.splitTitle;
        Intrinsics.checkNotNullExpressionValue(splitTitle, "binding.splitTitle");
        this.splitTitle = splitTitle;
        MaxSizeTextView splitDescription = binding.splitDescription;
        Intrinsics.checkNotNullExpressionValue(splitDescription, "binding.splitDescription");
        this.splitDescription = splitDescription;
        MaxSizeTextView splitInlineError = binding.splitInlineError;
        Intrinsics.checkNotNullExpressionValue(splitInlineError, "binding.splitInlineError");
        this.splitInlineError = splitInlineError;
        MaxSizeTextView splitAmount = binding.splitAmount;
        Intrinsics.checkNotNullExpressionValue(splitAmount, "binding.splitAmount");
        this.splitAmount = splitAmount;
        MaxSizeTextView splitPercentage = binding.splitPercentage;
        Intrinsics.checkNotNullExpressionValue(splitPercentage, "binding.splitPercentage");
        this.splitPercentage = splitPercentage;
        ImageView splitChevron = binding.splitChevron;
        Intrinsics.checkNotNullExpressionValue(splitChevron, "binding.splitChevron");
        this.splitChevron = splitChevron;
        View topDivider = binding.topDivider;
        Intrinsics.checkNotNullExpressionValue(topDivider, "binding.topDivider");
        this.topDivider = topDivider;
        View bottomDivider = binding.bottomDivider;
        Intrinsics.checkNotNullExpressionValue(bottomDivider, "binding.bottomDivider");
        this.bottomDivider = bottomDivider;
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        // The chevron icon is created once here with this holder's branding and the helper's other
        // defaults.
        this.splitChevron.setImageDrawable(AppUtilsKt.createInsetIconWithDefaults(context, R.drawable.ic_chevron_right, brandingResources, 0, null, 0, 0, false, 120));
        // The listener receives this holder rather than a position, so each click reports whatever
        // `position` holds at that moment.
        this.itemView.setOnClickListener(new SplitClickListener(onSplitClickedListener, this));

        View itemView = this.itemView;
        Context itemContext = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
        // The ripple is set as the foreground, so it draws over the row's content instead of
        // replacing its background.
        itemView.setForeground(AppUtilsKt.createDefaultRipple(itemContext, brandingResources));
    }
}
