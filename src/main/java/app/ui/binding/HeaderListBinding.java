package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * List screen with a close icon and help text.
 */
public final class HeaderListBinding {
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final RecyclerView c;

  /**
   * Fields a to c take rootView, closeIcon and foundItemsList in order. helpText has no field.
   */
  public HeaderListBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RecyclerView foundItemsList, @NonNull MaxSizeTextView helpText) {
    this.a = rootView;
    this.b = closeIcon;
    this.c = foundItemsList;
  }
}
