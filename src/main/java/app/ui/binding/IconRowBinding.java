/*
 * Holds a row's root layout, four image views and a text view, all passed in by the caller.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

public final class IconRowBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView bulkEditButton;

  public final ImageView ixmeVelButton;

  public final ImageView closeButton;

  public final ImageView selectDeselectAllButton;

  public final MaxSizeTextView selectedTransactionCount;

  /**
   * The icons map by position: icon1 to bulkEditButton, icon2 to ixmeVelButton, icon3 to
   * closeButton, icon4 to selectDeselectAllButton; iconLabel becomes selectedTransactionCount.
   */
  public IconRowBinding(ConstraintLayout rootView, ImageView icon1,
      ImageView icon2, ImageView icon3, ImageView icon4,
      MaxSizeTextView iconLabel, LinearLayout iconMain) {
    this.rootLayout = rootView;
    this.bulkEditButton = icon1;
    this.ixmeVelButton = icon2;
    this.closeButton = icon3;
    this.selectDeselectAllButton = icon4;
    this.selectedTransactionCount = iconLabel;
  }
}
