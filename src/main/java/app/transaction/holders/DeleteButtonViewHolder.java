/*
 * Holds the views of a delete-button row, namely the motion layout, the loading spinner and the
 * label, plus the branding provider. It caches each reference after a non-null check and does no
 * styling or binding itself, so callers work on these fields directly. The item view is the
 * binding's motion root, which is a different view from the `deleteButton` field.
 */
package app.transaction.holders;

import android.widget.ProgressBar;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.ui.binding.DeleteButtonBinding;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteButtonViewHolder extends RecyclerView.ViewHolder {

  public final BrandingProvider branding;

  public final MotionLayout deleteButton;

  public final ProgressBar deleteProgress;

  public final MaxSizeTextView deleteLabel;

  public DeleteButtonViewHolder(DeleteButtonBinding binding, BrandingProvider branding) {
    // The item view is `motionRoot`; the `deleteButton` MotionLayout cached below is a separate
    // view obtained from the same binding.
    super(binding.motionRoot);

    Intrinsics.checkNotNullParameter(binding, "binding");
    Intrinsics.checkNotNullParameter(branding, "branding");
    this.branding = branding;
    MotionLayout deleteButton = binding.deleteButton;
    Intrinsics.checkNotNullExpressionValue(deleteButton, "binding.deleteButton");
    this.deleteButton = deleteButton;
    ProgressBar deleteButtonLoading = binding.deleteButtonLoading;
    Intrinsics.checkNotNullExpressionValue(deleteButtonLoading, "binding.deleteButtonLoading");
    this.deleteProgress = deleteButtonLoading;
    MaxSizeTextView deleteLabel = binding.deleteLabel;
    Intrinsics.checkNotNullExpressionValue(deleteLabel, "binding.deleteLabel");
    this.deleteLabel = deleteLabel;
  }
}
