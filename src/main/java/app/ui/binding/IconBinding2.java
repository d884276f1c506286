package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Only iconImage is kept, as closeButton. The other constructor arguments cannot be reached afterwards.
 */
public final class IconBinding2 {
  public final ImageView closeButton;

  public IconBinding2(ConstraintLayout rootView, ImageView iconImage,
      ConstraintLayout iconMain, MaxSizeTextView iconText) {
    this.closeButton = iconImage;
  }
}
