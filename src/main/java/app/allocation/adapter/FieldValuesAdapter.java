/*
 * Feeds a RecyclerView with the values of one dropdown field. onCreateViewHolder inflates a row
 * and builds a FieldValueViewHolder that shares this adapter's branding provider and selection
 * listener. onBindViewHolder then copies one FieldValueUiModel from items into that row. The
 * adapter calls no notify method itself, so a caller that replaces items must notify the
 * RecyclerView for the list to redraw.
 */
package app.allocation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.fieldvalues.FieldValuesDialog;
import app.allocation.adapter.holder.FieldValueViewHolder;
import app.allocation.model.FieldValueUiModel;

import com.sylatix.smartdata.R;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class FieldValuesAdapter extends RecyclerView.Adapter<FieldValueViewHolder> {
  public final BrandingProvider brandingResources;
  public final FieldValuesDialog.Listener listener;
  /**
   * Starts as Kotlin's EmptyList, so getItemCount returns 0 and no rows are bound until a list is
   * assigned.
   */
  public List<FieldValueUiModel> items = EmptyList.INSTANCE;

  @Override
  public void onBindViewHolder(FieldValueViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    FieldValueUiModel fieldValueUiModel = this.items.get(position);
    boolean isFirst = false;
    if (position == 0) {
      isFirst = true;
    }
    // Holders are reused across positions, so the model is stored on each bind; the row's click
    // listener reads it at tap time and reports what the row currently shows.
    holder.fieldValue = fieldValueUiModel;
    holder.valueText.setText(fieldValueUiModel.formattedText);
    // GONE rather than INVISIBLE, so an unselected row reserves no layout space for the check
    // icon.
    holder.selectedIcon.setVisibility(fieldValueUiModel.selected ? View.VISIBLE : View.GONE);
    holder.layout.setSelected(fieldValueUiModel.selected);
    // The first row shows no divider
    holder.divider.setVisibility(isFirst ? View.GONE : View.VISIBLE);
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public FieldValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because the RecyclerView attaches rows itself; parent is still passed
    // so the row's layout params are resolved against it.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dropdown_field_value, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(R.layout.item_dropdown_field_value, parent, false)");
    return new FieldValueViewHolder(view, this.brandingResources, this.listener);
  }

  public FieldValuesAdapter(BrandingProvider brandingResources, FieldValuesDialog.Listener listener) {
    Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");
    this.brandingResources = brandingResources;
    // The listener may be null; the row's click handler checks for that before calling it.
    this.listener = listener;
  }
}
