/*
 * Holds the views of one dropdown row and the item currently bound to it. The constructor looks up
 * the text, check icon and divider views, tints the check icon once, and registers a click
 * handler. That handler reads the item field at tap time, so each later bind by the adapter
 * changes what a tap reports.
 */
package ui.taxrate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.transaction.detail.ui.TaxRateDropdownUiModel;
import app.util.AppUtilsKt;

import com.sylatix.smartdata.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The view holder for the adapter, used to bind the view
 * of a single dropdown value
 */
public final class TaxRateViewHolder extends RecyclerView.ViewHolder {

  public final BrandingProvider brandingResources;
  /**
   * Null until the adapter first binds this holder, then overwritten on every bind.
   */
  public TaxRateDropdownUiModel item;
  public final TextView valueText;
  public final ImageView selectedIcon;
  public final View divider;

  public TaxRateViewHolder(
      View view,
      BrandingProvider brandingResources,
      TaxRateSelectionListener listener) {
    super(view);

    // These checks run after super(view) because Java requires the super call to come first.
    Intrinsics.checkNotNullParameter(view, "itemView");
    Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");
    this.brandingResources = brandingResources;
    // The null check throws if the inflated layout lacks this id, and the same holds for the two
    // lookups below.
    View valueView = view.findViewById(R.id.field_value_text);
    Intrinsics.checkNotNullExpressionValue(valueView, "itemView.findViewById(R.id.field_value_text)");
    this.valueText = (TextView) valueView;
    View iconView = view.findViewById(R.id.field_selected_icon);
    Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.field_selected_icon)");
    this.selectedIcon = (ImageView) iconView;
    View dividerView = view.findViewById(R.id.item_divider);
    Intrinsics.checkNotNullExpressionValue(dividerView, "itemView.findViewById(R.id.item_divider)");
    this.divider = dividerView;
    // Reports the currently bound value when the row is tapped
    view.setOnClickListener(clicked -> {
      // The constructor does not null-check the listener, so a null one is tolerated here and taps
      // do nothing.
      if (listener != null) {
        TaxRateDropdownUiModel current = item;
        // With no item bound yet, both the id and the value are passed as null.
        listener.onTaxRateSelected(current == null ? null : current.guid, current != null ? current.value : null);
      }
    });
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
    // The tinted check drawable is built once per holder from the SECONDARY_ICON and LIGHT colors;
    // binds change only the icon's visibility, never the drawable.
    this.selectedIcon.setImageDrawable(AppUtilsKt.createTintedIcon(context, R.drawable.ic_check, brandingResources.getColorValue(ColorKey.SECONDARY_ICON), this.brandingResources.getColorValue(ColorKey.LIGHT)));
  }
}
