package app.ui.binding;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.view.ErrorCardView;

/**
 * Pair of error card placeholders.
 */
public final class ErrorCardPairBinding {
  @NonNull
  public final ErrorCardView a;

  @NonNull
  public final ErrorCardView b;

  /**
   * a and b take the two error cards in argument order. There is no root field.
   */
  public ErrorCardPairBinding(@NonNull ErrorCardView itemError, @NonNull ErrorCardView itemError2) {
    this.a = itemError;
    this.b = itemError2;
  }
}
