/*
 * Holds the views of one dropdown value row and turns a tap on it into a selection callback. The
 * constructor looks up the text, check icon, divider and row layout once. It then installs a
 * ValueClickListener on the whole row and tints the check icon from the branding colors. The
 * adapter assigns fieldValue during binding, and the click listener reads it only when tapped, so
 * a reused holder reports the value it is showing at that moment.
 */
package app.allocation.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.fieldvalues.FieldValuesDialog;
import app.allocation.model.FieldValueUiModel;
import app.util.AppUtilsKt;

import com.sylatix.smartdata.R;

import kotlin.jvm.internal.Intrinsics;

public final class FieldValueViewHolder extends RecyclerView.ViewHolder {
  public final View divider;
  /**
   * Null until the adapter first binds this holder, and reassigned on every later bind.
   */
  public FieldValueUiModel fieldValue;
  public final ImageView selectedIcon;
  public final TextView valueText;
  public final BrandingProvider brandingResources;
  public final LinearLayout layout;

  public static final class ValueClickListener implements View.OnClickListener {
    public final FieldValueViewHolder holder;
    public final FieldValuesDialog.Listener listener;

    @Override
    public final void onClick(View view) {
      String fieldId;
      // With no listener, a tap does nothing.
      FieldValuesDialog.Listener target = this.listener;
      if (target != null) {
        FieldValueUiModel fieldValue = this.holder.fieldValue;
        // If nothing has been bound yet or the id is null, an empty string is sent instead,
        // because the receiving onValuesSelected rejects a null fieldId.
        if (fieldValue == null || (fieldId = fieldValue.fieldId) == null) {
          fieldId = "";
        }
        // The other three arguments become null when no model is bound.
        target.onValuesSelected(fieldId, fieldValue == null ? null : fieldValue.valueId, fieldValue == null ? null : fieldValue.value, fieldValue == null ? null : fieldValue.description);
      }
    }

    public ValueClickListener(FieldValuesDialog.Listener listener, FieldValueViewHolder holder) {
      this.listener = listener;
      this.holder = holder;
    }
  }

  public FieldValueViewHolder(View itemView, BrandingProvider brandingResources, FieldValuesDialog.Listener listener) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
    Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");
    this.brandingResources = brandingResources;
    // Each lookup is checked non-null, so a row layout lacking any of these ids fails here with an
    // exception rather than later during binding.
    View textView = itemView.findViewById(R.id.field_value_text);
    Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.id.field_value_text)");
    this.valueText = (TextView) textView;
    View iconView = itemView.findViewById(R.id.field_selected_icon);
    Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.field_selected_icon)");
    this.selectedIcon = (ImageView) iconView;
    View dividerView = itemView.findViewById(R.id.item_divider);
    Intrinsics.checkNotNullExpressionValue(dividerView, "itemView.findViewById(R.id.item_divider)");
    this.divider = dividerView;
    View layoutView = itemView.findViewById(R.id.field_value_item_layout);
    Intrinsics.checkNotNullExpressionValue(layoutView, "itemView.findViewById(R.id.field_value_item_layout)");
    this.layout = (LinearLayout) layoutView;
    // One listener is created per holder for its whole life; binding never replaces it, which is
    // why it reads the holder's fieldValue instead of capturing a model.
    itemView.setOnClickListener(new ValueClickListener(listener, this));
    Context context = itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
    // The check icon is built once per holder from the SECONDARY_ICON and LIGHT colors. Rows
    // already created keep those colors even if the branding values change later.
    this.selectedIcon.setImageDrawable(AppUtilsKt.createTintedIcon(context, R.drawable.ic_check, brandingResources.getColorValue(ColorKey.SECONDARY_ICON), brandingResources.getColorValue(ColorKey.LIGHT)));
  }
}
