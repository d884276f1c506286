package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding2 {
  public final ImageView headerLogo;

  public final ConstraintLayout headerContainer;

  public final TextView title;

  public final TextView subtitle;

  public final TextView caption;

  /**
   * Only the five child views are kept. A caller that needs the root view must hold it separately.
   */
  public HeaderBinding2(View rootView, ImageView headerLogo,
      ConstraintLayout headerContainer, TextView title, TextView subtitle, TextView caption) {
    this.headerLogo = headerLogo;
    this.headerContainer = headerContainer;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
  }
}
