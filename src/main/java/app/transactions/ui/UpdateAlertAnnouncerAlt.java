/*
 * Reads the alert's title and message when run, joins them with a comma and a space, and has the
 * alert announce the result. For example, title Saved and message 3 updated give Saved, 3 updated.
 */
package app.transactions.ui;

import android.view.ViewGroup;

import app.ui.binding.SuccessAlertBinding;

import com.sylatix.smartdata.transactions.view.TransactionUpdateAlert;

public final class UpdateAlertAnnouncerAlt implements Runnable {

  public final TransactionUpdateAlert alert;

  public UpdateAlertAnnouncerAlt(TransactionUpdateAlert transactionUpdateAlert) {
    this.alert = transactionUpdateAlert;
  }

  @Override
  public final void run() {
      ViewGroup viewGroup = this.alert;
      StringBuilder sb = new StringBuilder();

      SuccessAlertBinding binding = this.alert.binding;
      sb.append(binding.titleText.getText());
      sb.append(", ");

      SuccessAlertBinding binding2 = this.alert.binding;
      sb.append(binding2.messageText.getText());

      viewGroup.announceForAccessibility(sb.toString());
  }
}
