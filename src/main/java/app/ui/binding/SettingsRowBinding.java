package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Settings row with a toggle and supporting description.
 */
public final class SettingsRowBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final MaxSizeTextView b;

  @NonNull
  public final SwitchCompat c;

  @NonNull
  public final ConstraintLayout d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final MaxSizeTextView f;

  /**
   * Fields a to f take rootView, departmentName, isDefaultSwitch, isDefaultSwitchContainer,
   * accountingCodeErrorIcon and accountingCodeErrorText.
   */
  public SettingsRowBinding(@NonNull ConstraintLayout rootView, @NonNull Flow header,
      @NonNull MaxSizeTextView departmentName, @NonNull SwitchCompat isDefaultSwitch,
      @NonNull ConstraintLayout isDefaultSwitchContainer, @NonNull MaxSizeTextView isDefaultTextView,
      @NonNull ConstraintLayout accountingCodeList, @NonNull ImageView accountingCodeErrorIcon,
      @NonNull MaxSizeTextView accountingCodeErrorText) {
    this.a = rootView;
    this.b = departmentName;
    this.c = isDefaultSwitch;
    // d is the switch container, not accountingCodeList, though both are ConstraintLayout.
    this.d = isDefaultSwitchContainer;
    this.e = accountingCodeErrorIcon;
    this.f = accountingCodeErrorText;
  }

}
