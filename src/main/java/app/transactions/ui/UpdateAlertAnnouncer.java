/*
 * Builds the text to speak when run, not when created, so the announcement uses the alert's
 * current title and message. The two are joined with a comma, e.g. title Saved and message 3
 * updated are spoken as Saved, 3 updated.
 */
package app.transactions.ui;

import android.view.ViewGroup;

import app.ui.binding.SuccessAlertBinding;

import com.sylatix.smartdata.transactions.view.TransactionUpdateAlert;

public final class UpdateAlertAnnouncer implements Runnable {

  public final TransactionUpdateAlert alert;

  public UpdateAlertAnnouncer(TransactionUpdateAlert transactionUpdateAlert) {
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
