package app.ui.binding;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.view.ErrorCardView;

/**
 * Pair of error card placeholders.
 */
public final class ErrorCardPairBinding {
  @NonNull
  public final ErrorCardView topErrorCard;

  @NonNull
  public final ErrorCardView errorCard;

  /**
   * topErrorCard and errorCard take the two error cards in argument order. There is no root field.
   */
  public ErrorCardPairBinding(@NonNull ErrorCardView itemError, @NonNull ErrorCardView itemError2) {
    this.topErrorCard = itemError;
    this.errorCard = itemError2;
  }
}
