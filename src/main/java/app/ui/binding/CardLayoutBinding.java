package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Holds the views of a card layout whose root is a ConstraintLayout. The constructor stores
 * references as given, with no lookup, cast or null check.
 */
public final class CardLayoutBinding {
  public final ConstraintLayout rootView;

  public final ImageView cardLogo;

  public final LinearLayout cardMain;

  public final MaxSizeTextView cardPlaceholder;

  public final MaxSizeTextView cardholderName;

  public final MaxSizeTextView cardNumber;

  public CardLayoutBinding(ConstraintLayout rootView, ImageView cardLogo,
      LinearLayout cardMain, MaxSizeTextView cardPlaceholder,
      MaxSizeTextView cardholderName,
      MaxSizeTextView cardNumber, LinearLayout cardPlaceholder2) {
    this.rootView = rootView;
    this.cardLogo = cardLogo;
    this.cardMain = cardMain;
    this.cardPlaceholder = cardPlaceholder;
    this.cardholderName = cardholderName;
    this.cardNumber = cardNumber;
  }
}
