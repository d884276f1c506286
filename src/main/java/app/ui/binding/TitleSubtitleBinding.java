/*
 * Holds a title and a subtitle text view, stored as drawerTitle and drawerSubtitle.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

public final class TitleSubtitleBinding {
  public final MaxSizeTextView drawerSubtitle;

  public final MaxSizeTextView drawerTitle;

  /**
   * The subtitle comes before the title in the argument list.
   */
  public TitleSubtitleBinding(ConstraintLayout rootView,
      MaxSizeTextView subtitle, MaxSizeTextView title) {
    this.drawerSubtitle = subtitle;
    this.drawerTitle = title;
  }
}
