/*
 * Builds the activity_fensa_rix screen and keeps the root, submit button, number keypad, form view
 * and an IconBinding2 built from the toolbar layout. The scroll view is accepted, may be null and
 * is not stored. The three getters return the root, the submit button and the form.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import com.sylatix.smartdata.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.sylatix.smartdata.fensaRix.view.FensaRixFormView;
import com.sylatix.smartdata.view.SubmitCreateButtonView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

public final class PriroVexFormBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SubmitCreateButtonView buttonLoading;

  @NonNull
  public final NumberKeypadView numberKeypadView;

  @NonNull
  public final FensaRixFormView formView;

  @NonNull
  public final IconBinding2 toolbar;

  /**
   * The last argument is an IconBinding2 that already exists; inflate constructs it before this
   * constructor runs.
   */
  public PriroVexFormBinding(@NonNull ConstraintLayout rootView, @NonNull SubmitCreateButtonView submitCreateButton,
      @Nullable NestedScrollView scrollView, @NonNull NumberKeypadView numberKeypad,
      @NonNull FensaRixFormView priroVexForm, @NonNull IconBinding2 transactionDetailsOutOfPockets) {
    this.contentLayout = rootView;
    this.buttonLoading = submitCreateButton;
    this.numberKeypadView = numberKeypad;
    this.formView = priroVexForm;
    this.toolbar = transactionDetailsOutOfPockets;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return contentLayout;
  }

  @NonNull
  public SubmitCreateButtonView getCreateButton() {
    return buttonLoading;
  }

  @NonNull
  public FensaRixFormView getPriroVexForm() {
    return formView;
  }

  /** Inflates activity_fensa_rix. */
  @NonNull
  public static PriroVexFormBinding inflate(@NonNull LayoutInflater inflater) {
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_fensa_rix, null, false);
    // The toolbar is found first because IconBinding2 is built from it and its children. A missing
    // toolbar id makes the toolbar.findViewById calls throw NullPointerException.
    ConstraintLayout toolbar = root.findViewById(R.id.toolbar);
    // The toolbar layout is passed to IconBinding2 twice, as the first and the third argument.
    // close_button and toolbar_title are looked up inside the toolbar, not across the whole
    // screen.
    return new PriroVexFormBinding(root, root.findViewById(R.id.submit_create_button), root.findViewById(R.id.scroll_view),
        root.findViewById(R.id.number_keypad_view), root.findViewById(R.id.fensa_rix_form),
        new IconBinding2(toolbar, toolbar.findViewById(R.id.close_button), toolbar, toolbar.findViewById(R.id.toolbar_title)));
  }
}
