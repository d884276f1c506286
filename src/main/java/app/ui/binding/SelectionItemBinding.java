/*
 * Holds a selection row's root, selection-state indicator and label, all passed in by the caller.
 * The constructor stores its three arguments one to one.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;
import com.sylatix.smartdata.transactions.view.SelectionStateIndicatorView;

/**
 * Interactive selection item with an indicator control.
 */
public final class SelectionItemBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SelectionStateIndicatorView selectionIndicator;

  @NonNull
  public final MaxSizeTextView labelText;

  /**
   * leftIcon becomes selectionIndicator and name becomes labelText.
   */
  public SelectionItemBinding(@NonNull LinearLayout rootView, @NonNull SelectionStateIndicatorView leftIcon,
      @NonNull MaxSizeTextView name) {
    this.rootLayout = rootView;
    this.selectionIndicator = leftIcon;
    this.labelText = name;
  }
}
