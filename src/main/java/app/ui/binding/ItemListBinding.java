/*
 * Holds references to a list item's root, icon, title and several row layouts and texts. There is
 * no inflate or bind method, so the caller supplies every view. The constructor takes sixteen
 * views and keeps eleven of them in the single-letter fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * List item with an icon, a title and several text rows.
 */
public final class ItemListBinding {
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final MaxSizeTextView c;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final MaxSizeTextView e;

  @NonNull
  public final LinearLayout f;

  @NonNull
  public final MaxSizeTextView g;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final MaxSizeTextView i;

  @NonNull
  public final MaxSizeTextView j;

  @NonNull
  public final LinearLayout k;

  /**
   * firstRowValueText, secondRowLabelText, secondRowValueText, thirdRowLabelText and infoText are
   * not stored. Many neighbouring arguments share the type MaxSizeTextView, so swapping two of
   * them still compiles.
   */
  public ItemListBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull MaxSizeTextView titleText, @NonNull LinearLayout firstRowLayout,
      @NonNull MaxSizeTextView firstRowValueText, @NonNull MaxSizeTextView firstRowText,
      @NonNull LinearLayout secondRowLayout, @NonNull MaxSizeTextView secondRowLabelText,
      @NonNull MaxSizeTextView secondRowValueText, @NonNull MaxSizeTextView secondRowText,
      @NonNull LinearLayout thirdRowLayout, @NonNull MaxSizeTextView thirdRowLabelText,
      @NonNull MaxSizeTextView subtitleText, @NonNull MaxSizeTextView costText,
      @NonNull LinearLayout infoRowLayout, @NonNull MaxSizeTextView infoText) {
    this.a = rootView;
    this.b = icon;
    this.c = titleText;
    this.d = firstRowLayout;
    // e takes firstRowText, the sixth argument, not firstRowValueText, the fifth.
    this.e = firstRowText;
    this.f = secondRowLayout;
    this.g = secondRowText;
    this.h = thirdRowLayout;
    this.i = subtitleText;
    this.j = costText;
    this.k = infoRowLayout;
  }

}
