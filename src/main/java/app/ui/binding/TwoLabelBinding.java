/*
 * Holds two text views from a two-label layout, kept as environmentInfo and versionText.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

public final class TwoLabelBinding {
  public final MaxSizeTextView environmentInfo;

  public final MaxSizeTextView versionText;

  /**
   * twoLabelMain becomes environmentInfo and twoLabelTitle becomes versionText, by position.
   */
  public TwoLabelBinding(ConstraintLayout rootView, MaxSizeTextView twoLabelMain,
      ImageView twoLabelImage, MaxSizeTextView twoLabelTitle) {
    this.environmentInfo = twoLabelMain;
    this.versionText = twoLabelTitle;
  }
}
