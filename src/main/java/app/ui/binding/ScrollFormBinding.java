package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.smartdata.R;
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
  public final FrameLayout rootView;

  @NonNull
  public final ImageView environmentSwitch;

  @NonNull
  public final MaxSizeTextView tellenixLookupButtonText;

  @NonNull
  public final LinearLayout tellenixLookupCard;

  @NonNull
  public final LottieAnimationView tellenixLookupIcon;

  @NonNull
  public final ProgressBar tellenixLookupLoading;

  @NonNull
  public final MaxSizeTextView versionText;

  @NonNull
  public final ImageView tellenixLookupButtonIcon;

  @NonNull
  public final MaxSizeTextView privacyNoticeButton;

  @NonNull
  public final FrameLayout tellenixLookupButton;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final ClearFocusEditText userIdInput;

  @NonNull
  public final MaxSizeTextView copyrightNotice;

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
    this.rootView = rootView;
    this.environmentSwitch = iconImage;
    this.tellenixLookupButtonText = titleText;
    this.tellenixLookupCard = contentLayout;
    this.tellenixLookupIcon = animationView;
    this.tellenixLookupLoading = progressBar;
    this.tellenixLookupButtonIcon = clearIcon;
    this.versionText = subtitleText;
    // formFrame comes from the frameLayout argument. helperText below comes from label, not from
    // note or hint.
    this.tellenixLookupButton = frameLayout;
    this.scrollview = scrollView;
    this.userIdInput = inputField;
    this.copyrightNotice = errorText;
    this.privacyNoticeButton = label;
  }

  /**
   * Inflates the scrolling tellenix lookup form; the views it does not keep are passed as null.
   */
  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new ScrollFormBinding((FrameLayout) root, root.findViewById(R.id.writableLayout),
        root.findViewById(R.id.environmentSwitch), root.findViewById(R.id.tellenixLookupButtonText),
        root.findViewById(R.id.tellenixLookupCard), root.findViewById(R.id.tellenixLookupIcon),
        root.findViewById(R.id.tellenixLookupLoading), null, null, null, root.findViewById(R.id.versionText),
        root.findViewById(R.id.tellenixLookupButtonIcon), null, root.findViewById(R.id.privacyNoticeButton),
        root.findViewById(R.id.tellenixLookupButton), null, root.findViewById(R.id.scrollview),
        root.findViewById(R.id.userIdInput), root.findViewById(R.id.userIdInputLayout),
        root.findViewById(R.id.copyrightNotice));
  }
}
