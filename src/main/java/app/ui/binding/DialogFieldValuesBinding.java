/*
 * Inflates the field-values dialog layout and collects its root and twelve child views into final
 * fields. inflate looks each child up by id in a fixed order and stops at the first one missing,
 * so a binding it returns always has every view present. The constructor itself does no checking
 * and stores whatever it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;
import com.sylatix.smartdata.view.ErrorCardView;

/**
 * ViewBinding for `R.layout.dialog_field_values.xml`.
 */
public final class DialogFieldValuesBinding {
  /**
   * Root of the inflated layout; inflate casts it to LinearLayout, so the layout's root element
   * must be one.
   */
  public final LinearLayout root;

  public final ImageView closeButton;

  public final ErrorCardView errorCard;

  public final View fieldDivider;

  public final LinearLayout clearButton;

  public final MaxSizeTextView clearButtonLabel;

  public final MaxSizeTextView header;

  public final FrameLayout fieldValuesLoadingContainer;

  public final ProgressBar fieldValuesLoadingView;

  public final RecyclerView recycler;

  public final EditText searchField;

  public final FrameLayout fieldValuesSearchEmpty;

  public final FrameLayout searchContainer;

  /**
   * Stores arguments as given, with shorter names for several: fieldValuesClearButton becomes
   * clearButton, fieldValuesRecycler becomes recycler, fieldValuesSearch becomes searchField.
   */
  public DialogFieldValuesBinding(LinearLayout rootView, ImageView close,
      ErrorCardView errorCard, View fieldDivider,
      LinearLayout fieldValuesClearButton,
      MaxSizeTextView fieldValuesClearButtonLabel,
      MaxSizeTextView fieldValuesHeader,
      FrameLayout fieldValuesLoadingContainer, ProgressBar fieldValuesLoadingView,
      RecyclerView fieldValuesRecycler, EditText fieldValuesSearch,
      FrameLayout fieldValuesSearchEmpty, FrameLayout searchContainer) {
    this.root = rootView;
    this.closeButton = close;
    this.errorCard = errorCard;
    this.fieldDivider = fieldDivider;
    this.clearButton = fieldValuesClearButton;
    this.clearButtonLabel = fieldValuesClearButtonLabel;
    this.header = fieldValuesHeader;
    this.fieldValuesLoadingContainer = fieldValuesLoadingContainer;
    this.fieldValuesLoadingView = fieldValuesLoadingView;
    this.recycler = fieldValuesRecycler;
    this.searchField = fieldValuesSearch;
    this.fieldValuesSearchEmpty = fieldValuesSearchEmpty;
    this.searchContainer = searchContainer;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add root to a window or
   * dialog itself; layout parameters on the root tag are not applied when no parent is given.
   */
  public static DialogFieldValuesBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_field_values, null, false);
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block acts as a jump target: each lookup sets id first, so after any break id
    // still names the view that was not found.
    missingId: {
      id = R.id.close;
      // The cast assumes the view's class, so a mismatched widget type in the layout throws
      // ClassCastException here rather than the missing-view error.
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.error_card;
      ErrorCardView errorCard = (ErrorCardView) rootView.findViewById(id);
      if (errorCard == null) {
        break missingId;
      }

      id = R.id.field_divider;
      // Kept as plain View, so any widget type is accepted for the divider.
      View fieldDivider = rootView.findViewById(id);
      if (fieldDivider == null) {
        break missingId;
      }

      id = R.id.field_values_clear_button;
      LinearLayout fieldValuesClearButton = (LinearLayout) rootView.findViewById(id);
      if (fieldValuesClearButton == null) {
        break missingId;
      }

      id = R.id.field_values_clear_button_label;
      MaxSizeTextView fieldValuesClearButtonLabel = (MaxSizeTextView) rootView.findViewById(id);
      if (fieldValuesClearButtonLabel == null) {
        break missingId;
      }

      id = R.id.field_values_header;
      MaxSizeTextView fieldValuesHeader = (MaxSizeTextView) rootView.findViewById(id);
      if (fieldValuesHeader == null) {
        break missingId;
      }

      id = R.id.field_values_loading_container;
      FrameLayout fieldValuesLoadingContainer = (FrameLayout) rootView.findViewById(id);
      if (fieldValuesLoadingContainer == null) {
        break missingId;
      }

      id = R.id.field_values_loading_view;
      ProgressBar fieldValuesLoadingView = (ProgressBar) rootView.findViewById(id);
      if (fieldValuesLoadingView == null) {
        break missingId;
      }

      id = R.id.field_values_recycler;
      // The recycler is only looked up; its adapter and layout manager are left for callers to
      // set.
      RecyclerView fieldValuesRecycler = (RecyclerView) rootView.findViewById(id);
      if (fieldValuesRecycler == null) {
        break missingId;
      }

      id = R.id.field_values_search;
      EditText fieldValuesSearch = (EditText) rootView.findViewById(id);
      if (fieldValuesSearch == null) {
        break missingId;
      }

      id = R.id.field_values_search_empty;
      FrameLayout fieldValuesSearchEmpty = (FrameLayout) rootView.findViewById(id);
      if (fieldValuesSearchEmpty == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = (FrameLayout) rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed.
      return new DialogFieldValuesBinding((LinearLayout) rootView, close, errorCard, fieldDivider,
          fieldValuesClearButton, fieldValuesClearButtonLabel, fieldValuesHeader,
          fieldValuesLoadingContainer, fieldValuesLoadingView, fieldValuesRecycler,
          fieldValuesSearch, fieldValuesSearchEmpty, searchContainer);
    }
    // Turns the numeric id into its full resource name, in the form package:id/search_container,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at inflate time instead of leaving a null field for later code to
    // hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
