package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

/**
 * Screen with a collapsing header and custom keypad input.
 */
public final class KeypadScreenBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final CollapsingToolbarLayout b;

  @NonNull
  public final NumberKeypadView c;

  @NonNull
  public final MaxSizeTextView d;

  @NonNull
  public final RecyclerView e;

  @NonNull
  public final Toolbar f;

  /**
   * Fields a to f take rootView, collapsedTitle, bandKeypad, bandListName, bandList and toolbar,
   * in that order. rootView and keypadAreaLayout share a type.
   */
  public KeypadScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CollapsingToolbarLayout collapsedTitle,
      @NonNull CoordinatorLayout bandFrameKeypadArea, @NonNull NumberKeypadView bandKeypad,
      @NonNull MaxSizeTextView bandListName, @NonNull ConstraintLayout keypadAreaLayout,
      @NonNull RecyclerView bandList, @NonNull Toolbar toolbar) {
    this.a = rootView;
    this.b = collapsedTitle;
    this.c = bandKeypad;
    this.d = bandListName;
    this.e = bandList;
    this.f = toolbar;
  }
}
