package app.ui.binding;

import androidx.annotation.NonNull;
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
  public final ConstraintLayout a;

  @NonNull
  public final MaxSizeTextView b;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final Toolbar d;

  /**
   * Fields a to d take rootView, bandFrameListAreaTitle, bandList and toolbar. rootView and
   * detailsArea share a type and must not be swapped.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CollapsingToolbarLayout collapsedTitle,
      @NonNull CoordinatorLayout bandFrameListArea, @NonNull MaxSizeTextView bandFrameListAreaTitle,
      @NonNull RecyclerView bandList, @NonNull AppBarLayout appBarContainer, @NonNull ConstraintLayout detailsArea,
      @NonNull Toolbar toolbar) {
    this.a = rootView;
    this.b = bandFrameListAreaTitle;
    this.c = bandList;
    this.d = toolbar;
  }
}
