package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.sylatix.smartdata.fensaRix.view.FensaRixFormView;
import com.sylatix.smartdata.view.SubmitCreateButtonView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

/**
 * Form screen with a submit button, number keypad, out-of-pocket form view and a nested
 * IconBinding2.
 */
public final class PriroVexFormBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final SubmitCreateButtonView b;

  @NonNull
  public final NumberKeypadView c;

  @NonNull
  public final FensaRixFormView d;

  @NonNull
  public final IconBinding2 e;

  /**
   * scrollView is the only nullable argument. The other five fill fields a to e in argument order.
   */
  public PriroVexFormBinding(@NonNull ConstraintLayout rootView, @NonNull SubmitCreateButtonView submitCreateButton,
      @Nullable NestedScrollView scrollView, @NonNull NumberKeypadView numberKeypad,
      @NonNull FensaRixFormView priroVexForm, @NonNull IconBinding2 transactionDetailsOutOfPockets) {
    this.a = rootView;
    this.b = submitCreateButton;
    this.c = numberKeypad;
    this.d = priroVexForm;
    this.e = transactionDetailsOutOfPockets;
  }
}
