/*
 * Holds header views: an icon, a container and three text views, all supplied by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding2 {
  public final ImageView icon;

  public final ConstraintLayout container;

  public final TextView title;

  public final TextView subtitle;

  public final TextView value;

  /**
   * Arguments map by position, with the caption argument stored as value.
   */
  public HeaderBinding2(View rootView, ImageView headerLogo,
      ConstraintLayout headerContainer, TextView title, TextView subtitle, TextView caption) {
    this.icon = headerLogo;
    this.container = headerContainer;
    this.title = title;
    this.subtitle = subtitle;
    this.value = caption;
  }
}
