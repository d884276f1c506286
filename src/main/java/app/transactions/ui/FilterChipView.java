/*
 * Shows one transaction status filter as a label with a checkmark and installs its own click
 * listener at construction. Callers set the status with setFilter, apply colors with setBranding,
 * toggle the mark with setChecked and register an OnFilterSelectedListener. The constructor
 * inflates the row layout into this view and starts it unchecked.
 */
package app.transactions.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bulkedit2.TransactionStatus;
import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.util.AppUtilsKt;

import com.sylatix.smartdata.R;

/** Selectable transactions filter item. */
public final class FilterChipView extends ConstraintLayout {

  public final ImageView checkmarkView;
  public OnFilterSelectedListener filterSelectedListener;
  public final TextView labelView;

  public FilterChipView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, null, defStyle);

    View.inflate(getContext(), R.layout.item_transactions_filter, this);

    View findViewById = findViewById(R.id.filter_label);
    this.labelView = (TextView) findViewById;

    View findViewById2 = findViewById(R.id.filter_checkmark);
    this.checkmarkView = (ImageView) findViewById2;

      // Starts unchecked, so a new row shows no checkmark until a caller marks it.
      setChecked(false);

      setOnClickListener(new FilterTagClickListener(this));
  }

  public final void setBranding(BrandingProvider brandingResources) {
    ImageView imageView = this.checkmarkView;
    Context context = getContext();

    int dark3 = brandingResources.getColorValue(ColorKey.SECONDARY_ICON);
    int light = brandingResources.getColorValue(ColorKey.LIGHT);
    // Builds the check icon from the branding SECONDARY_ICON and LIGHT colors.
    imageView.setImageDrawable(AppUtilsKt.createTintedIcon(context, R.drawable.ic_check, dark3, light));

    setBackground(AppUtilsKt.withRipple(null, brandingResources.getColorValue(ColorKey.LIGHT)));
  }

  public final void setChecked(boolean value) {
    // INVISIBLE rather than GONE keeps the checkmark's space in the layout, so the label does not
    // shift when the row is toggled.
    this.checkmarkView.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    setSelected(value);
  }

  public final void setFilter(TransactionStatus filter) {
    this.labelView.setText(getResources().getString(filter.getLabelResId()));
    // Stores the status as the view tag so it can be read back from the view later.
    setTag(filter);
  }

  public final void setOnTransactionFilterSelectedListener(OnFilterSelectedListener fsl) {
    this.filterSelectedListener = fsl;
  }
}
