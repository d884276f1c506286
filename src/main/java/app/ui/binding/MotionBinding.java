package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * A View Binding holding the views of a motion layout.
 *
 * @property rootView the root [View]
 * @property iconImage the [ImageView] for the screen
 * @property titleText the [MaxSizeTextView] displaying the title text
 * @property subtitleText the [MaxSizeTextView] displaying the subtitle text
 * @property progressBar the [ProgressBar] displaying the loading bar
 * @property checkIcon the [ImageView] for the check icon
 * @property motionLayout the [MotionLayout] for the screen
 */
public final class MotionBinding {
  @NonNull
  public final View root;

  @NonNull
  public final MaxSizeTextView submitCreateButtonAltLabel;


  @NonNull
  public final MaxSizeTextView submitCreateButtonLabel;

  @NonNull
  public final MotionLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView checkIcon;

  /**
   * deleteComplete is accepted but not stored.
   */
  public MotionBinding(@NonNull View rootView, @NonNull View deleteComplete,
      @NonNull MaxSizeTextView deleteLabel,
      @NonNull MaxSizeTextView titleText,
      @NonNull MotionLayout motionLayout,
      @NonNull ImageView iconImage,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView checkIcon) {
    this.root = rootView;
    // The field submitCreateButtonAltLabel holds the deleteLabel argument, and
    // submitCreateButtonLabel holds the titleText argument.
    this.submitCreateButtonAltLabel = deleteLabel;
    this.submitCreateButtonLabel = titleText;
    this.layout = motionLayout;
    this.icon = iconImage;
    this.loading = progressBar;
    this.checkIcon = checkIcon;
  }

  /** The button's label, as the Kotlin callers name it. */
  @NonNull
  public MaxSizeTextView getLabel() {
    return submitCreateButtonLabel;
  }

  /** The label shown once the action completed. */
  @NonNull
  public MaxSizeTextView getCompletedLabel() {
    return submitCreateButtonAltLabel;
  }
}
