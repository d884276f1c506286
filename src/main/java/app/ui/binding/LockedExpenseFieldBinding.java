/*
 * Binds an already-inflated locked expense row: bind looks up its body, caption and title text
 * views and wraps them together with the root. The lookups are checked in a fixed order, and the
 * first missing one stops binding with a NullPointerException that names that view's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.R;

/**
 * Locked expense field row with a title, body and caption.
 */
public final class LockedExpenseFieldBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  public LockedExpenseFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView lockedExpenseFieldBody, @NonNull TextView lockedExpenseFieldCaption,
      @NonNull TextView lockedExpenseFieldTitle, @NonNull LinearLayout lockedExpenseRow) {
    this.rootLayout = rootView;
    this.bodyText = lockedExpenseFieldBody;
    this.captionText = lockedExpenseFieldCaption;
    this.titleText = lockedExpenseFieldTitle;
    this.container = lockedExpenseRow;
  }

  /**
   * rootView must already contain the three ids and must itself be a LinearLayout. The root is
   * cast only after all three lookups succeed.
   */
  public static LockedExpenseFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup sets id and breaks out of this block; a full pass returns from inside it,
    // so the code after the block runs only on failure. For example, if body is present but
    // caption is absent, id is locked_expense_field_caption and title is never looked up.
    missingId: {
      TextView lockedExpenseFieldBody = rootView.findViewById(R.id.locked_expense_field_body);
      if (lockedExpenseFieldBody == null) {
        id = R.id.locked_expense_field_body;
        break missingId;
      }
      TextView lockedExpenseFieldCaption = rootView.findViewById(R.id.locked_expense_field_caption);
      if (lockedExpenseFieldCaption == null) {
        id = R.id.locked_expense_field_caption;
        break missingId;
      }
      TextView lockedExpenseFieldTitle = rootView.findViewById(R.id.locked_expense_field_title);
      if (lockedExpenseFieldTitle == null) {
        id = R.id.locked_expense_field_title;
        break missingId;
      }
      LinearLayout lockedExpenseRow = (LinearLayout) rootView;
      // The same root instance fills both rootLayout and container.
      return new LockedExpenseFieldBinding(lockedExpenseRow, lockedExpenseFieldBody, lockedExpenseFieldCaption,
          lockedExpenseFieldTitle, lockedExpenseRow);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
