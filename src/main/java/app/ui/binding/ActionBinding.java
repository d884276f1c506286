package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.sylatix.smartdata.R;

/**
 * A View Binding holding the views of an action screen.
 *
 * @property root the root [ConstraintLayout] of this view
 * @property inputText the [EditText] used for the input text
 * @property actionLayout the [ConstraintLayout] storing the action views
 * @property primaryButton the primary [Button] of the screen
 * @property iconButton the icon [ImageButton] to click
 * @property spinner the [Spinner] showing the currently selected item
 * @property titleText the [TextView] holding the title text
 * @property secondaryButton the secondary [Button] of the screen
 * @property tertiaryButton the tertiary [Button] of the screen
 * @property cancelButton the cancel [Button] to cancel the action
 * @property subtitleText the [TextView] holding the subtitle text
 * @property confirmButton the confirm [Button] to submit the action
 * @property progressBar the loading [ProgressBar]
 */
public final class ActionBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Eighteen views come in and thirteen are kept. inputLabel, iconLabel, spinnerLabel, titleLabel
   * and subtitleLabel are accepted but not stored. Many parameters share Button or TextView, so
   * positional mistakes compile.
   */
  public ActionBinding(@NonNull ConstraintLayout root, @NonNull EditText inputText,
      @NonNull TextView inputLabel, @NonNull ConstraintLayout actionLayout,
      @NonNull Button primaryButton, @NonNull ImageButton iconButton,
      @NonNull TextView iconLabel, @NonNull Spinner spinner,
      @NonNull TextView spinnerLabel, @NonNull TextView titleLabel,
      @NonNull TextView titleText, @NonNull Button secondaryButton,
      @NonNull Button tertiaryButton, @NonNull Button cancelButton,
      @NonNull TextView subtitleLabel, @NonNull TextView subtitleText,
      @NonNull Button confirmButton, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.inputText = inputText;
    this.actionLayout = actionLayout;
    this.primaryButton = primaryButton;
    this.iconButton = iconButton;
    this.spinner = spinner;
    // titleText is the argument after titleLabel; the label itself is dropped.
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.cancelButton = cancelButton;
    // subtitleText likewise follows subtitleLabel in the list, and only the text view is stored.
    this.subtitleText = subtitleText;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
  }

  /** The debug screen reads the views under these names. */
  public EditText getBrandColorEntry() { return inputText; }
  public ConstraintLayout getBrandColorMetadataLayout() { return actionLayout; }
  public Button getBrandingColorSetter() { return primaryButton; }
  public ImageButton getChangeLogoBtn() { return iconButton; }
  public Spinner getTellenixSpinner() { return spinner; }
  public TextView getContrastValue() { return titleText; }
  public Button getCrashBtn() { return secondaryButton; }
  public Button getDefaultLogoBtn() { return tertiaryButton; }
  public Button getFakeRootBtn() { return cancelButton; }
  public TextView getLuminanceValue() { return subtitleText; }
  public Button getNavToTellenix() { return confirmButton; }

  @NonNull
  public static ActionBinding inflate(@NonNull LayoutInflater inflater) {
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_debug, null, false);
    return new ActionBinding(root, root.findViewById(R.id.brand_color_entry),
        root.findViewById(R.id.brand_color_label), root.findViewById(R.id.brand_color_metadata_layout),
        root.findViewById(R.id.branding_color_setter), root.findViewById(R.id.change_logo_btn),
        root.findViewById(R.id.change_logo_label), root.findViewById(R.id.tellenix_spinner),
        root.findViewById(R.id.tellenix_spinner_label), root.findViewById(R.id.contrast_label),
        root.findViewById(R.id.contrast_value), root.findViewById(R.id.crash_btn),
        root.findViewById(R.id.default_logo_btn), root.findViewById(R.id.fake_root_btn),
        root.findViewById(R.id.luminance_label), root.findViewById(R.id.luminance_value),
        root.findViewById(R.id.nav_to_tellenix), root.findViewById(R.id.progress_bar));
  }
}
