/*
 * Inflates the filters dialog layout and keeps its close button, header and row container. inflate
 * passes a null parent with attachToParent false, so the root's layout attributes get no parent to
 * resolve against and the caller must add the root itself; the root must be a LinearLayout or the
 * cast throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.R;

/**
 * The view binding of dialog_transaction_filters: a close button, a header and one row per status.
 */
public final class DialogTransactionFiltersBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final ImageView close;
  @NonNull public final TextView filtersHeader;
  /**
   * This class only exposes the container; it adds no rows to it.
   */
  @NonNull public final LinearLayout filtersContainer;

  private DialogTransactionFiltersBinding(@NonNull View view) {
    root = (LinearLayout) view;
    close = view.findViewById(R.id.close);
    filtersHeader = view.findViewById(R.id.filters_header);
    filtersContainer = view.findViewById(R.id.filters_container);
  }

  @NonNull
  public static DialogTransactionFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return new DialogTransactionFiltersBinding(inflater.inflate(R.layout.dialog_transaction_filters, null, false));
  }
}
