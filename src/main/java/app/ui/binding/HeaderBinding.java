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
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaxSizeTextView titleText;

  /**
   * top and bottom are accepted but not stored. root and top share a type, so swapping them still
   * compiles.
   */
  public HeaderBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout top,
      @NonNull LinearLayout bottom,
      @NonNull ImageView iconImage, @NonNull ProgressBar progressBar,
      @NonNull MaxSizeTextView titleText) {
    this.root = root;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }
}
