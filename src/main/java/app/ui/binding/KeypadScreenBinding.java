/*
 * Inflates activity_split_detail and keeps its root, collapsing toolbar, number keypad, save-split
 * text view, field list and toolbar. The constructor accepts eight views and drops the keypad-area
 * CoordinatorLayout and ConstraintLayout. The getters expose the six kept views under descriptive
 * names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sylatix.smartdata.R;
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
  public final NumberKeypadView keypad;

  @NonNull
  public final MaxSizeTextView d;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Toolbar f;

  /**
   * Argument order must match the inflate call. band_frame_keypad_area and keypad_area_layout fill
   * the two unused slots, and save_split_button fills bandListName, which becomes d.
   */
  public KeypadScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CollapsingToolbarLayout collapsedTitle,
      @NonNull CoordinatorLayout bandFrameKeypadArea, @NonNull NumberKeypadView bandKeypad,
      @NonNull MaxSizeTextView bandListName, @NonNull ConstraintLayout keypadAreaLayout,
      @NonNull RecyclerView bandList, @NonNull Toolbar toolbar) {
    this.a = rootView;
    this.b = collapsedTitle;
    this.keypad = bandKeypad;
    this.d = bandListName;
    this.itemList = bandList;
    this.f = toolbar;
  }

  /** The split detail screen reads the views under these names. */
  public ConstraintLayout getRoot() { return a; }
  public CollapsingToolbarLayout getCollapsingToolbarLayout() { return b; }
  public NumberKeypadView getNumberKeypadView() { return keypad; }
  /**
   * d is a MaxSizeTextView: the view that inflate takes from save_split_button.
   */
  public MaxSizeTextView getSaveSplitButton() { return d; }
  public RecyclerView getSplitFieldList() { return itemList; }
  public Toolbar getToolbar() { return f; }

  @NonNull
  public static KeypadScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and not attached. The cast needs the layout root to be a
    // ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_split_detail, null, false);
    // Lookups run in argument order and are not null-checked, so a missing id reaches the
    // constructor as null.
    return new KeypadScreenBinding(root, root.findViewById(R.id.collapsing_toolbar_layout),
        root.findViewById(R.id.band_frame_keypad_area), root.findViewById(R.id.number_keypad_view),
        root.findViewById(R.id.save_split_button), root.findViewById(R.id.keypad_area_layout),
        root.findViewById(R.id.split_field_list), root.findViewById(R.id.toolbar));
  }
}
