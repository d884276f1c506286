package app.transaction.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ErrorSummaryPairBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * The item view is binding.a, not a root of the whole binding.
 */
public final class ErrorSummaryPairViewHolder extends RecyclerView.ViewHolder {

    public ErrorSummaryPairViewHolder(ErrorSummaryPairBinding binding) {
        super(binding.a);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final ErrorSummaryPairBinding binding;
}
