package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;
import com.sylatix.smartdata.R;

/**
 * A View Binding holding the views of a screen with a navigation drawer.
 *
 * @property root the root [DrawerLayout] of the inflated layout
 * @property contentLayout the content [ConstraintLayout] of the inflated layout
 * @property footerLayout the footer [LinearLayout] holding the footer of the inflated layout
 * @property twoLabel the [TwoLabelBinding] for the two label section of the view
 * @property fragmentContainer the [FragmentContainerView] for the inflated layout
 * @property navigationView the inner [TitleSubtitleBinding]
 */
public final class DrawerBinding {
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerMenuLayout;

  @NonNull
  public final TwoLabelBinding footer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TitleSubtitleBinding header;

  /**
   * root and drawerLayout are both DrawerLayouts, and only root is kept; drawerNavigationView is
   * also dropped. The field navigationView holds the TitleSubtitleBinding argument, not the
   * NavigationView.
   */
  public DrawerBinding(@NonNull DrawerLayout root, @NonNull DrawerLayout drawerLayout,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout linear, @NonNull TwoLabelBinding twoLabelBinding,
      @NonNull FragmentContainerView container, @NonNull TitleSubtitleBinding navigationView,
      @NonNull NavigationView drawerNavigationView) {
    this.root = root;
    this.contentLayout = contentLayout;
    // footerLayout is the linear argument, the LinearLayout passed fourth.
    this.drawerLayout = drawerLayout;
    this.drawerMenuLayout = linear;
    this.footer = twoLabelBinding;
    this.fragmentContainer = container;
    this.header = navigationView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    View v = inflater.inflate(R.layout.drawer, null, false);
    return new DrawerBinding((DrawerLayout) v, (DrawerLayout) v, v.findViewById(R.id.content_layout),
        v.findViewById(R.id.drawer_menu_layout),
        new TwoLabelBinding(v.findViewById(R.id.footer), v.findViewById(R.id.environment_info),
            v.findViewById(R.id.environment_image), v.findViewById(R.id.version_text)),
        v.findViewById(R.id.fragment_container),
        new TitleSubtitleBinding(v.findViewById(R.id.header), v.findViewById(R.id.drawer_subtitle),
            v.findViewById(R.id.drawer_title)),
        v.findViewById(R.id.drawer_navigation_view));
  }
}
