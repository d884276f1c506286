package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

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
  public final LinearLayout footerLayout;

  @NonNull
  public final TwoLabelBinding twoLabel;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TitleSubtitleBinding navigationView;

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
    this.footerLayout = linear;
    this.twoLabel = twoLabelBinding;
    this.fragmentContainer = container;
    this.navigationView = navigationView;
  }
}
