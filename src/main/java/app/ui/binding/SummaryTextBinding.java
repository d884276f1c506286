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
  public final ConstraintLayout a;

  @NonNull
  public final MaxSizeTextView b;

  @NonNull
  public final MaxSizeTextView c;

  /**
   * Fields a, b and c take rootView, vourcherTitleValue and vourcherIdLabel. Four other arguments
   * sit among them, so position matters.
   */
  public SummaryTextBinding(@NonNull ConstraintLayout rootView, @NonNull View vourcherSeparator,
      @NonNull ConstraintLayout vourcherLayout, @NonNull MaxSizeTextView vourcherTitleLabel,
      @NonNull MaxSizeTextView vourcherTitleValue, @NonNull MaxSizeTextView vourcherTitleValueEnd,
      @NonNull MaxSizeTextView vourcherIdLabel) {
    this.a = rootView;
    this.b = vourcherTitleValue;
    this.c = vourcherIdLabel;
  }
}
