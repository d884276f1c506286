/*
 * Holds a details button row and gives it branding once, at construction. The TEXT_BUTTON color is
 * read a single time and applied both as the label color and as the icon tint, so text and icon
 * always match.
 */
package app.transaction.holders;

import android.content.res.ColorStateList;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.ui.binding.DetailsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {

  public final DetailsBinding binding;

  public ButtonViewHolder(DetailsBinding binding, BrandingProvider brandingProvider) {
    super(binding.root);
    Intrinsics.checkNotNullParameter(binding, "binding");
    Intrinsics.checkNotNullParameter(brandingProvider, "brandingResources");
    this.binding = binding;
    // One color value feeds both setters below, so changing the brand key changes label and icon
    // together.
    int textButtonColorValue = brandingProvider.getColorValue(ColorKey.TEXT_BUTTON);
    binding.buttonText.setTextColor(textButtonColorValue);
    binding.buttonIcon.setImageTintList(ColorStateList.valueOf(textButtonColorValue));
  }
}
