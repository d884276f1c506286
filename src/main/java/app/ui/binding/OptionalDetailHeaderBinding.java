/*
 * Inflates the optional-detail header item and keeps its root and expand/collapse icon. inflate
 * checks the icon and title ids and throws a NullPointerException that names the first missing
 * one; the title is checked but not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Toggleable section header with an expand/collapse indicator.
 */
public final class OptionalDetailHeaderBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView expandCollapseIcon;

  /**
   * Fields rootLayout and expandCollapseIcon hold root and icon. When built by inflate, rootView and optionalDetailHeader
   * are the same instance.
   */
  public OptionalDetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView expandCollapseIcon,
      @NonNull ConstraintLayout optionalDetailHeader, @NonNull MaxSizeTextView optionalDetailTitle) {
    this.rootLayout = rootView;
    this.expandCollapseIcon = expandCollapseIcon;
  }

  @NonNull
  public static OptionalDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply LayoutParams. The flag below
    // decides attachment, which therefore happens before any lookup is checked.
    View root = inflater.inflate(R.layout.item_optional_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
  int id;
  missingId: {
    ImageView expandCollapseIcon = root.findViewById(R.id.expand_collapse_icon);
    if (expandCollapseIcon == null) {
      id = R.id.expand_collapse_icon;
      break missingId;
    }
    // This cast comes between the two lookups, so a root that is not a ConstraintLayout throws
    // ClassCastException before the title is checked.
    ConstraintLayout optionalDetailHeader = (ConstraintLayout) root;
    MaxSizeTextView optionalDetailTitle = root.findViewById(R.id.optional_detail_title);
    if (optionalDetailTitle == null) {
      id = R.id.optional_detail_title;
      break missingId;
    }
    return new OptionalDetailHeaderBinding((ConstraintLayout) root, expandCollapseIcon, optionalDetailHeader,
        optionalDetailTitle);
  }
  // This point is reached only when a break left the block. id holds the first missing view's id,
  // which getResourceName turns into its resource name for the message.
  String missingId = root.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
