/*
 * Shows the header row that expands or collapses optional details. The constructor makes the whole
 * item view clickable, so each click calls `refresh()` on the given Refreshable. `bind` enables or
 * disables the row and picks a minus icon when the model's toggle is on or a plus icon when it is
 * off. The icon is built with the shared inset-icon helper using this holder's branding.
 */
package app.transaction.holders;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.listeners.fields.Refreshable;
import app.transaction.detail.ui.ToggleUiModel;
import app.ui.binding.OptionalDetailHeaderBinding;
import app.util.AppUtilsKt;

import com.sylatix.smartdata.R;

import kotlin.jvm.internal.Intrinsics;

public final class OptionalDetailsViewHolder extends RecyclerView.ViewHolder {
    public final static int viewType = 0;
    public final OptionalDetailHeaderBinding binding;
    public final BrandingProvider branding;

    public OptionalDetailsViewHolder(OptionalDetailHeaderBinding binding, BrandingProvider branding, Refreshable onClickListener) {
        super(binding.rootLayout);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(branding, "branding");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.binding = binding;
        this.branding = branding;
        // The click listener is set once here rather than in `bind`, so a reused holder keeps the
        // same Refreshable.
        this.itemView.setOnClickListener(new OptionalDetailsClickListener(onClickListener));
    }

    public final void bind(ToggleUiModel uiModel, boolean enabled) {
        Intrinsics.checkNotNullParameter(uiModel, "uiModel");
        // A disabled item view does not deliver clicks, so `refresh()` cannot be triggered while
        // `enabled` is false.
        this.itemView.setEnabled(enabled);
        // `uiModel.enabled` is the toggle state, not the row's enabled flag; true shows the minus
        // icon and false shows the add icon.
        int drawableRes = uiModel.enabled ? R.drawable.ic_optional_details_minus : R.drawable.ic_optional_details_add;
        ImageView imageView = this.binding.expandCollapseIcon;
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        BrandingProvider branding = this.branding;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(branding, "branding");
        imageView.setImageDrawable(AppUtilsKt.createInsetIconWithDefaults(context, drawableRes, branding, 0, null, 0, 0, false, 248));
    }
}
