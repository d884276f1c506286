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
  public final View rootView;

  @NonNull
  public final MaxSizeTextView titleText;


  @NonNull
  public final MaxSizeTextView subtitleText;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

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
    this.rootView = rootView;
    // The field titleText holds the deleteLabel argument, and subtitleText holds the titleText
    // argument.
    this.titleText = deleteLabel;
    this.subtitleText = titleText;
    this.motionLayout = motionLayout;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.checkIcon = checkIcon;
  }
}
