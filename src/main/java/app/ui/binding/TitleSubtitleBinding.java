package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

public final class TitleSubtitleBinding {
  public final MaxSizeTextView subtitle;

  public final MaxSizeTextView title;

  /**
   * Subtitle comes before title. Both share a type, so swapped arguments still compile.
   */
  public TitleSubtitleBinding(ConstraintLayout rootView,
      MaxSizeTextView subtitle, MaxSizeTextView title) {
    this.subtitle = subtitle;
    this.title = title;
  }
}
