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
  public final LinearLayout a;

  @NonNull
  public final SelectionStateIndicatorView b;

  @NonNull
  public final MaxSizeTextView c;

  /**
   * All three arguments are stored in order: a the root row, b the selection indicator, c the name
   * text.
   */
  public SelectionItemBinding(@NonNull LinearLayout rootView, @NonNull SelectionStateIndicatorView leftIcon,
      @NonNull MaxSizeTextView name) {
    this.a = rootView;
    this.b = leftIcon;
    this.c = name;
  }
}
