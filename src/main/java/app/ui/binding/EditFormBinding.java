package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;
import com.sylatix.smartdata.view.field.ClearFocusEditText;

/**
 * A View Binding holding the views of an edit form.
 *
 * @property rootView the root [View] for the inflated layout
 * @property containerLayout the container [LinearLayout]
 * @property iconImage the icon [ImageView]
 * @property titleText the [MaxSizeTextView] displaying the title text
 * @property animationView the loading [LottieAnimationView]
 * @property progressBar the [ProgressBar] loading bar
 * @property clearIcon the [ImageView] clear button
 * @property subtitleText the [MaxSizeTextView] showing the subtitle text
 * @property helperText the [MaxSizeTextView] showing the helper text
 * @property inputField the entered [ClearFocusEditText]
 * @property errorText the [MaxSizeTextView] showing the error text
 */
public final class EditFormBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaxSizeTextView titleText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaxSizeTextView subtitleText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final MaxSizeTextView helperText;

  @NonNull
  public final ClearFocusEditText inputField;

  @NonNull
  public final MaxSizeTextView errorText;

  /**
   * Eighteen views come in and eleven are kept. image, caption, layout, wrapper, description, view
   * and textInputLayout are accepted but not stored. Many arguments share MaxSizeTextView, so a
   * misordered call still compiles and binds the wrong view.
   */
  public EditFormBinding(@NonNull View rootView,
      @NonNull LinearLayout containerLayout,
      @NonNull ImageView iconImage,
      @NonNull MaxSizeTextView titleText,
      @NonNull LottieAnimationView animationView,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView image,
      @NonNull MaxSizeTextView caption,
      @NonNull ConstraintLayout layout,
      @NonNull MaxSizeTextView wrapper,
      @NonNull MaxSizeTextView subtitleText,
      @NonNull ImageView clearIcon,
      @NonNull MaxSizeTextView description,
      @NonNull MaxSizeTextView label,
      @NonNull View view,
      @NonNull ClearFocusEditText inputField,
      @NonNull TextInputLayout textInputLayout,
      @NonNull MaxSizeTextView errorText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.animationView = animationView;
    this.progressBar = progressBar;
    this.clearIcon = clearIcon;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.errorText = errorText;
    // helperText is filled from the label argument, not from description or caption.
    this.helperText = label;
  }
}
