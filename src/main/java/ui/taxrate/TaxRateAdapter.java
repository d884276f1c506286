/*
 * RecyclerView adapter that lists tax-rate dropdown values. Each view holder gets an inflated row,
 * the branding provider and the selection listener. On bind, one TaxRateDropdownUiModel from items
 * is copied into the holder's views. The list starts empty and is replaced by assigning the public
 * items field; nothing in this class calls a notify method after that assignment.
 */
package ui.taxrate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.transaction.detail.ui.TaxRateDropdownUiModel;

import com.sylatix.smartdata.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * An adapter which displays the selectable values of a dropdown field
 */
public final class TaxRateAdapter extends RecyclerView.Adapter<TaxRateViewHolder> {

  public final BrandingProvider brandingResources;
  public final TaxRateSelectionListener listener;
  /**
   * Replaced wholesale by callers; both getItemCount and onBindViewHolder read this list, so they
   * see the same items.
   */
  public List<TaxRateDropdownUiModel> items;

  public TaxRateAdapter(
      BrandingProvider brandingResources,
      TaxRateSelectionListener onDropdownValueSelectedListener) {
    super();

    Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");
    Intrinsics.checkNotNullParameter(onDropdownValueSelectedListener, "onDropdownValueSelectedListener");
    this.brandingResources = brandingResources;
    this.listener = onDropdownValueSelectedListener;
    // Kotlin's empty-list singleton, so getItemCount returns 0 until items is assigned.
    this.items = kotlin.collections.EmptyList.INSTANCE;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public TaxRateViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // attachToRoot is false because RecyclerView attaches the row itself; attaching here as well
    // would add the view twice.
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dropdown_field_value, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(R.layout.item_dropdown_field_value, parent, false)");
    return new TaxRateViewHolder(view, this.brandingResources, this.listener);
  }

  @Override
  public void onBindViewHolder(TaxRateViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    TaxRateDropdownUiModel item = this.items.get(position);
    boolean first = position == 0;
    Intrinsics.checkNotNullParameter(item, "fieldValueUiModel");
    // The holder's click handler reads this field when tapped, so it must be updated on every bind
    // or a recycled row would report its previous value.
    holder.item = item;
    holder.valueText.setText(item.formattedText);
    // Unselected rows use GONE, so the check icon takes no space, and the row view's selected
    // state mirrors the same flag.
    holder.selectedIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    holder.itemView.setSelected(item.selected);
    // Only position 0 hides its divider, so dividers appear between rows and never above the first
    // one.
    holder.divider.setVisibility(first ? View.GONE : View.VISIBLE);
  }
}
