package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.sylatix.smartdata.R;

/**
 * A View Binding holding the views of a list item.
 *
 * @property root the root [ConstraintLayout] of this view
 * @property iconImage the icon [ImageView] of this view
 * @property titleText the [TextView] holding the title text
 */
public final class ListItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  public ListItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.root = root;
    this.itemIcon = iconImage;
    this.itemTitle = titleText;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View v = inflater.inflate(R.layout.item_drawer_menu, parent, attach);
    return new ListItemBinding((ConstraintLayout) v, v.findViewById(R.id.item_icon), v.findViewById(R.id.item_title));
  }
}
