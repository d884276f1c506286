/*
 * Inflates the business-justification item layout and wraps its root and its single alphanumeric
 * field. inflate either returns a binding whose field is non-null or throws a NullPointerException
 * that names the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.view.field.AlphanumericFieldView;

/**
 * Alphanumeric field for business justification input.
 */
public final class BusinessJustificationBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AlphanumericFieldView justificationField;

  public BusinessJustificationBinding(@NonNull FrameLayout rootView, @NonNull AlphanumericFieldView alfaNumeric) {
    this.rootLayout = rootView;
    this.justificationField = alfaNumeric;
  }

  @NonNull
  public static BusinessJustificationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply LayoutParams, while the
    // flag below decides whether the root is actually attached.
    View root = inflater.inflate(R.layout.item_transaction_detail_business_justification_field, parent, false);
    // Attaching happens before the lookup, so if the field is missing, root has still been added
    // to parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
  int id;
  // A failed lookup records its id and breaks out of this labeled block, so the code after the
  // block runs only when a view was missing.
  missingId: {
    AlphanumericFieldView alfaNumeric = root.findViewById(R.id.alphanumeric_field_view);
    if (alfaNumeric == null) {
      id = R.id.alphanumeric_field_view;
      break missingId;
    }
    return new BusinessJustificationBinding((FrameLayout) root, alfaNumeric);
  }
  // getResourceName turns the numeric id into its full resource name for the exception message.
  String missingId = root.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
