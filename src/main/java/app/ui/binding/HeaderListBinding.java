/*
 * Inflates header_list and keeps its root, close icon and list. The help text view is looked up
 * and passed in but not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * List screen with a close icon and help text.
 */
public final class HeaderListBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView itemList;

  public HeaderListBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RecyclerView foundItemsList, @NonNull MaxSizeTextView helpText) {
    this.root = rootView;
    this.iconImage = closeIcon;
    this.itemList = foundItemsList;
  }

  @NonNull
  public static HeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and never attached, so the caller places it. The cast
    // requires the layout's root to be a LinearLayout.
    View root = inflater.inflate(R.layout.header_list, null, false);
    // These lookups are not null-checked, so a missing id reaches the constructor as null.
    return new HeaderListBinding((LinearLayout) root, root.findViewById(R.id.iconImage),
        root.findViewById(R.id.itemList), root.findViewById(R.id.helpText));
  }
}
