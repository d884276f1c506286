/*
 * Holds references to the views of a card-style layout, filled only through the constructor; the
 * class has no inflate or lookup of its own.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

public final class CardLayoutBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView filterButtonIcon;

  public final LinearLayout filterButtonLayout;

  public final MaxSizeTextView selectTransactionsButton;

  public final MaxSizeTextView transactionFilterAmount;

  public final MaxSizeTextView transactionFilterLabel;

  /**
   * Arguments map by position, not name: cardLogo becomes filterButtonIcon, cardMain
   * filterButtonLayout, and the three text views fill the button, amount and label fields in that
   * order.
   */
  public CardLayoutBinding(ConstraintLayout rootView, ImageView cardLogo,
      LinearLayout cardMain, MaxSizeTextView cardPlaceholder,
      MaxSizeTextView cardholderName,
      MaxSizeTextView cardNumber, LinearLayout cardPlaceholder2) {
    this.rootLayout = rootView;
    this.filterButtonIcon = cardLogo;
    this.filterButtonLayout = cardMain;
    this.selectTransactionsButton = cardPlaceholder;
    this.transactionFilterAmount = cardholderName;
    this.transactionFilterLabel = cardNumber;
  }
}
