package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;
import com.sylatix.smartdata.view.field.ClearFocusEditText;

/**
 * A View Binding holding the views of a scrollable edit form.
 *
 * @property rootLayout the root layout containing all screen views
 * @property iconImage the [ImageView] of the icon
 * @property titleText the [MaxSizeTextView] containing the title text
 * @property contentLayout the [LinearLayout] holding the content of the screen
 * @property animationView the [LottieAnimationView] of the loading animation
 * @property progressBar the loading [ProgressBar]
 * @property clearIcon the clear icon [ImageView]
 * @property subtitleText the [MaxSizeTextView] containing the subtitle text
 * @property helperText the [MaxSizeTextView] containing the help text
 * @property formFrame the [FrameLayout] around the form
 * @property scrollView the [ScrollView] of the form
 * @property inputField the editable [ClearFocusEditText] field
 * @property errorText the [MaxSizeTextView] containing the error text
 */
public final class ScrollFormBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaxSizeTextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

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
  public final FrameLayout formFrame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ClearFocusEditText inputField;

  @NonNull
  public final MaxSizeTextView errorText;

  /**
   * Twenty views come in and thirteen are kept. rootView, image, caption, hint, note, linearLayout
   * and textInputLayout are accepted but not stored, so this binding holds no reference to the
   * outer FrameLayout. Many arguments share a type, so a misordered call still compiles.
   */
  public ScrollFormBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout writableLayout, @NonNull ImageView iconImage,
      @NonNull MaxSizeTextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull LottieAnimationView animationView, @NonNull ProgressBar progressBar,
      @NonNull ImageView image, @NonNull MaxSizeTextView caption,
      @NonNull MaxSizeTextView hint, @NonNull MaxSizeTextView subtitleText,
      @NonNull ImageView clearIcon, @NonNull MaxSizeTextView note,
      @NonNull MaxSizeTextView label, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollView,
      @NonNull ClearFocusEditText inputField, @NonNull TextInputLayout textInputLayout,
      @NonNull MaxSizeTextView errorText) {
    // rootLayout is the writableLayout argument, the LinearLayout second in the list, not the
    // first argument.
    this.rootLayout = writableLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.animationView = animationView;
    this.progressBar = progressBar;
    this.clearIcon = clearIcon;
    this.subtitleText = subtitleText;
    // formFrame comes from the frameLayout argument. helperText below comes from label, not from
    // note or hint.
    this.formFrame = frameLayout;
    this.scrollView = scrollView;
    this.inputField = inputField;
    this.errorText = errorText;
    this.helperText = label;
  }
}
