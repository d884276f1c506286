/*
 * Holds references to a settings row: its root, a count text, a switch with its container, and an
 * icon with its text. The constructor takes nine views and keeps six; there is no inflate or bind,
 * so the caller supplies them in order.
 */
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
  public final ConstraintLayout root;

  @NonNull
  public final MaxSizeTextView splitsCount;

  @NonNull
  public final SwitchCompat splitsToggle;

  @NonNull
  public final ConstraintLayout splitsToggleContainer;

  @NonNull
  public final ImageView transactionTypeIcon;

  @NonNull
  public final MaxSizeTextView transactionTypeText;

  /**
   * Fields root to transactionTypeText take rootView, departmentName, isDefaultSwitch, isDefaultSwitchContainer,
   * accountingCodeErrorIcon and accountingCodeErrorText.
   */
  public SettingsRowBinding(@NonNull ConstraintLayout rootView, @NonNull Flow header,
      @NonNull MaxSizeTextView departmentName, @NonNull SwitchCompat isDefaultSwitch,
      @NonNull ConstraintLayout isDefaultSwitchContainer, @NonNull MaxSizeTextView isDefaultTextView,
      @NonNull ConstraintLayout accountingCodeList, @NonNull ImageView accountingCodeErrorIcon,
      @NonNull MaxSizeTextView accountingCodeErrorText) {
    // header, isDefaultTextView and accountingCodeList are accepted but not stored.
    // isDefaultTextView and departmentName are both MaxSizeTextView, so swapping them still
    // compiles.
    this.root = rootView;
    this.splitsCount = departmentName;
    this.splitsToggle = isDefaultSwitch;
    // splitsToggleContainer is the switch container, not accountingCodeList, though both are ConstraintLayout.
    this.splitsToggleContainer = isDefaultSwitchContainer;
    // The icon and its text come from the eighth and ninth arguments; accountingCodeList, just
    // before them, is skipped.
    this.transactionTypeIcon = accountingCodeErrorIcon;
    this.transactionTypeText = accountingCodeErrorText;
  }

}
