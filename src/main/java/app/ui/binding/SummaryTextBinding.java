package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Text-only summary block without an icon.
 */
public final class SummaryTextBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaxSizeTextView totalAmountValue;

  @NonNull
  public final MaxSizeTextView totalTaxValue;

  /**
   * Fields rootLayout, totalAmountValue and totalTaxValue take rootView, vourcherTitleValue and vourcherIdLabel. Four other arguments
   * sit among them, so position matters.
   */
  public SummaryTextBinding(@NonNull ConstraintLayout rootView, @NonNull View vourcherSeparator,
      @NonNull ConstraintLayout vourcherLayout, @NonNull MaxSizeTextView vourcherTitleLabel,
      @NonNull MaxSizeTextView vourcherTitleValue, @NonNull MaxSizeTextView vourcherTitleValueEnd,
      @NonNull MaxSizeTextView vourcherIdLabel) {
    this.rootLayout = rootView;
    this.totalAmountValue = vourcherTitleValue;
    this.totalTaxValue = vourcherIdLabel;
  }
}
