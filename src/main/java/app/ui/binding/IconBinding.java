package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * A View Binding holding a single icon.
 *
 * @property icon the icon [ImageView]
 */
public final class IconBinding {
  @NonNull
  public final ImageView indicatorImage;

  /**
   * iconView is accepted but not stored; only icon is kept.
   */
  public IconBinding(@NonNull View iconView, @NonNull ImageView icon) {
    this.indicatorImage = icon;
  }
}
