package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * A View Binding holding the title and value of a summary.
 *
 * @property titleText the [MaxSizeTextView] displaying the header title
 * @property valueText the [MaxSizeTextView] displaying the header value
 */
public final class SummaryBinding {
  @NonNull
  public final MaxSizeTextView submitErrorMessage;

  @NonNull
  public final MaxSizeTextView submitErrors;

  /**
   * summaryView, iconImage and innerLayout are accepted but dropped. This binding keeps no root
   * view, only the title and value texts.
   */
  public SummaryBinding(@NonNull View summaryView, @NonNull ImageView iconImage,
      @NonNull FrameLayout innerLayout, @NonNull MaxSizeTextView titleText,
      @NonNull MaxSizeTextView valueText) {
    this.submitErrorMessage = titleText;
    this.submitErrors = valueText;
  }
}
