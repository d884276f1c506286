/*
 * Holds a row's root LinearLayout, an image, an inner LinearLayout and a text view, stored under
 * the same names they are passed with.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

public final class ItemRowBinding {
  public final LinearLayout rootView;

  public final ImageView iconImage;

  public final LinearLayout iconMain;

  public final MaxSizeTextView iconText;

  public ItemRowBinding(LinearLayout rootView, ImageView iconImage,
      LinearLayout iconMain, MaxSizeTextView iconText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.iconMain = iconMain;
    this.iconText = iconText;
  }
}
