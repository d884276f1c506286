package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * A View Binding holding the views of a details layout.
 *
 * @property root the root [ConstraintLayout]
 * @property addSplitContainer the details layout [ConstraintLayout]
 * @property buttonIcon  the details [ImageView]
 * @property buttonText the [MaxSizeTextView] for the value text
 */
public final class DetailsBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout addSplitContainer;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final MaxSizeTextView buttonText;

  /**
   * Every argument is stored. root and addSplitContainer share a type, so swapping them at the call
   * site still compiles but binds the wrong layout.
   */
  public DetailsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout addSplitContainer,
      @NonNull ImageView buttonIcon, @NonNull MaxSizeTextView buttonText) {
    this.root = root;
    this.addSplitContainer = addSplitContainer;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
  }
}
