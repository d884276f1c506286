/*
 * Wraps the activity_resources screen and keeps its root, title text, list and toolbar. The
 * constructor takes eight views; the collapsing toolbar, list area, app bar and details area are
 * passed in by inflate but not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.sylatix.smartdata.R;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Screen for displaying a list with a title.
 */
public final class ListScreenBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaxSizeTextView titleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The unused slots must still be given in order. titleText is the fourth argument and itemList
   * the fifth.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CollapsingToolbarLayout collapsedTitle,
      @NonNull CoordinatorLayout bandFrameListArea, @NonNull MaxSizeTextView bandFrameListAreaTitle,
      @NonNull RecyclerView bandList, @NonNull AppBarLayout appBarContainer, @NonNull ConstraintLayout detailsArea,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.titleText = bandFrameListAreaTitle;
    this.itemList = bandList;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /** Inflates activity_resources. */
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. Inflation uses parent just for
    // LayoutParams, but once the flag is true, the addView below is called on parent without a
    // check.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The seven lookups are not null-checked. toolbar_layout, list_area, app_bar and details_area
    // feed the parameters that are not stored.
    return new ListScreenBinding(root, root.findViewById(R.id.toolbar_layout), root.findViewById(R.id.list_area),
        root.findViewById(R.id.title_text), root.findViewById(R.id.item_list), root.findViewById(R.id.app_bar),
        root.findViewById(R.id.details_area), root.findViewById(R.id.toolbar));
  }
}
