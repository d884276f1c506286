package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * A View Binding holding the views of a header.
 *
 * @property root the root layout containing all views
 * @property iconImage the [ImageView] for the screen
 * @property progressBar the [ProgressBar] that shows loading
 * @property titleText the [MaxSizeTextView] displaying the header title
 */
public final class HeaderBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView loadingIndicatorIllustration;

  @NonNull
  public final ProgressBar loadingIndicatorSpinner;

  @NonNull
  public final MaxSizeTextView loadingIndicatorText;

  /**
   * top and bottom are accepted but not stored. root and top share a type, so swapping them still
   * compiles.
   */
  public HeaderBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout top,
      @NonNull LinearLayout bottom,
      @NonNull ImageView iconImage, @NonNull ProgressBar progressBar,
      @NonNull MaxSizeTextView titleText) {
    this.root = root;
    this.loadingIndicatorIllustration = iconImage;
    this.loadingIndicatorSpinner = progressBar;
    this.loadingIndicatorText = titleText;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    android.view.View v = inflater.inflate(com.sylatix.smartdata.R.layout.header, null, false);
    return new HeaderBinding((ConstraintLayout) v, v.findViewById(com.sylatix.smartdata.R.id.loading_indicator_top),
        v.findViewById(com.sylatix.smartdata.R.id.loading_indicator_bottom),
        v.findViewById(com.sylatix.smartdata.R.id.loading_indicator_illustration),
        v.findViewById(com.sylatix.smartdata.R.id.loading_indicator_spinner),
        v.findViewById(com.sylatix.smartdata.R.id.loading_indicator_text));
  }
}
