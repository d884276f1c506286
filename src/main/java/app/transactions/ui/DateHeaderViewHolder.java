/*
 * Holds the binding and prebuilt backgrounds for one date header row in the transaction list, plus
 * mutable per-bind state for the date shown and whether it is selected. The constructor builds
 * three solid-color drawables once, from a fixed white, the branding MEDIUM_2 color and an app
 * color resource, so setHeaderBackground only has to call setBackground on the row root with
 * whichever one the binder picks.
 */
package app.transactions.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.ui.binding.SelectionItemBinding;

import com.sylatix.smartdata.R;

/** View holder for a transaction date header row. */
public final class DateHeaderViewHolder extends RecyclerView.ViewHolder {

  public final SelectionItemBinding binding;
  public final BrandingProvider brandingResources;
  public final ColorDrawable headerBackground;
  public final ColorDrawable mediumBackground;
  public final ColorDrawable transparentBackground;
  /**
   * Per-bind state written from outside this class; until then it holds the Java defaults, false
   * and null.
   */
  public boolean selected;
  public org.threeten.bp.LocalDate transaction;
  public final TransactionItemCallback callback;

  public DateHeaderViewHolder(SelectionItemBinding binding,
                              BrandingProvider brandingResources,
                              TransactionItemCallback callback) {
    super(binding.rootLayout);

    this.binding = binding;
    this.brandingResources = brandingResources;
    this.callback = callback;

    int transparentColor = Color.WHITE;
    this.transparentBackground = new ColorDrawable(transparentColor);
    this.mediumBackground = new ColorDrawable(brandingResources.getColorValue(ColorKey.MEDIUM_2));

    Context context = binding.rootLayout.getContext();
    // The color resource is resolved through the row's own context, so it follows that context's
    // theme and configuration.
    int headerBackgroundColor = context.getColor(R.color.transactions_date_header_select_transactions_background);
    this.headerBackground = new ColorDrawable(headerBackgroundColor);

    // Marks the row as an accessibility heading, so screen reader users can jump between date
    // groups.
    androidx.core.view.ViewCompat.setAccessibilityHeading(binding.rootLayout, true);
  }

  public final void setHeaderBackground(Drawable background) {
    binding.rootLayout.setBackground(background);
  }
}
