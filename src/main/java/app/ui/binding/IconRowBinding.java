package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

public final class IconRowBinding {
  public final ConstraintLayout rootView;

  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final ImageView icon4;

  public final MaxSizeTextView iconLabel;

  /**
   * References are stored without any check, so a null argument stays null in the matching field.
   */
  public IconRowBinding(ConstraintLayout rootView, ImageView icon1,
      ImageView icon2, ImageView icon3, ImageView icon4,
      MaxSizeTextView iconLabel, LinearLayout iconMain) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.iconLabel = iconLabel;
  }
}
