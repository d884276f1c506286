/*
 * Keeps references to the views of the tellenix lookup form: the lookup button with its title,
 * animation and progress, the environment switch, company name and change link, and the user id
 * input with its error text. inflate is the usual entry point: it inflates the form, adds the root
 * to parent itself when asked, then finds each kept view by id and passes them positionally to the
 * constructor. The public constructor can also be called directly, but its parameter names differ
 * from the fields they fill, so only the argument position decides which field a view ends up in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.smartdata.R;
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
public final class FormBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout tellenixLookupButton;

  @NonNull
  public final ImageView environmentSwitch;

  @NonNull
  public final MaxSizeTextView tellenixLookupWindowTitle;

  @NonNull
  public final LottieAnimationView tellenixLookupIcon;

  @NonNull
  public final ProgressBar tellenixLookupLoading;

  @NonNull
  public final MaxSizeTextView companyNameText;

  @NonNull
  public final ImageView cobrandableButtonIcon;

  @NonNull
  public final MaxSizeTextView changeCompany;

  @NonNull
  public final ClearFocusEditText userIdInput;

  @NonNull
  public final MaxSizeTextView tellenixInputErrorText;

  /**
   * Eighteen views come in and eleven are kept. image, caption, layout, wrapper, description, view
   * and textInputLayout are accepted but not stored. Many arguments share MaxSizeTextView, so a
   * misordered call still compiles and binds the wrong view.
   */
  public FormBinding(@NonNull View rootView,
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
    // The mapping is by position: containerLayout becomes tellenixLookupButton, iconImage
    // environmentSwitch, clearIcon cobrandableButtonIcon, subtitleText companyNameText and
    // inputField userIdInput.
    this.tellenixLookupButton = containerLayout;
    this.environmentSwitch = iconImage;
    this.tellenixLookupWindowTitle = titleText;
    this.tellenixLookupIcon = animationView;
    this.tellenixLookupLoading = progressBar;
    this.cobrandableButtonIcon = clearIcon;
    this.companyNameText = subtitleText;
    this.userIdInput = inputField;
    this.tellenixInputErrorText = errorText;
    // helperText is filled from the label argument, not from description or caption.
    this.changeCompany = label;
  }

  /**
   * Inflates the fixed tellenix lookup form; the views it does not keep are passed as null.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout params be built for
    // parent's type; adding it below afterwards gives the same result as inflating with attach set
    // to true.
    View root = inflater.inflate(R.layout.form, parent, false);
    // With a null parent nothing is added even when attachToParent is true, and the root's layout
    // attributes are not turned into params.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // The six nulls fill image, caption, layout, wrapper, description and view, none of which the
    // constructor stores; userIdInputLayout is looked up and passed as textInputLayout but is
    // likewise not kept.
    return new FormBinding(root, root.findViewById(R.id.tellenixLookupButton), root.findViewById(R.id.environmentSwitch),
        root.findViewById(R.id.tellenixLookupWindowTitle), root.findViewById(R.id.tellenixLookupIcon),
        root.findViewById(R.id.tellenixLookupLoading), null, null, null, null, root.findViewById(R.id.companyNameText),
        root.findViewById(R.id.cobrandableButtonIcon), null, root.findViewById(R.id.changeCompany), null,
        root.findViewById(R.id.userIdInput), root.findViewById(R.id.userIdInputLayout),
        root.findViewById(R.id.tellenixInputErrorText));
  }
}
