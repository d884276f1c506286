package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;
import com.sylatix.smartdata.view.SubmitCreateButtonView;

/**
 * A View Binding holding the views of a screen with a collapsing toolbar.
 *
 * @property root the root of the screen
 * @property collapsingToolbar the [CollapsingToolbarLayout] for the toolbar
 * @property coordinatorLayout the [CoordinatorLayout] for the screen
 * @property recyclerView the [RecyclerView] for the screen
 * @property toolbar the [Toolbar] instance
 * @property submitButton the [SubmitCreateButtonView] for the screen
 */
public final class ToolbarBinding {
  @NonNull
  public static ToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    android.view.View v = inflater.inflate(com.sylatix.smartdata.R.layout.toolbar, null, false);
    return new ToolbarBinding((ConstraintLayout) v, v.findViewById(com.sylatix.smartdata.R.id.app_bar_layout),
        v.findViewById(com.sylatix.smartdata.R.id.collapsing_toolbar), v.findViewById(com.sylatix.smartdata.R.id.coordinator_layout),
        v.findViewById(com.sylatix.smartdata.R.id.text), v.findViewById(com.sylatix.smartdata.R.id.recycler_view),
        v.findViewById(com.sylatix.smartdata.R.id.toolbar), v.findViewById(com.sylatix.smartdata.R.id.submit_button));
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SubmitCreateButtonView submitButton;

  /**
   * Eight views come in and six are kept. appBarLayout and text are accepted but not stored, so
   * nothing using this binding can reach them.
   */
  public ToolbarBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MaxSizeTextView text,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull SubmitCreateButtonView submitButton) {
    this.root = root;
    // The collapsingToolbarLayout argument is exposed under the shorter field name
    // collapsingToolbar.
    this.collapsingToolbar = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
  }
}
