/*
 * Opens the transaction detail screen for one transaction, then closes the current activity. run
 * builds an Intent to TransactionDetailActivity carrying the transaction id, its link, a header
 * model made from the transaction, and the transaction itself. It starts that Intent with a slide
 * transition and finishes the activity.
 */
package app.prirovex.view;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import app.transaction.detail.ui.TransactionDetailHeaderUiModel;
import app.bulkedit2.Transaction;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.fensaRix.view.FensaRixActivity;
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

import java.util.Objects;

public final class OpenTransactionDetailAction implements Runnable {
    public final FensaRixActivity $activity;
    public final Transaction $transaction;

    public OpenTransactionDetailAction(FensaRixActivity fensaRixActivity, Transaction transaction) {
        this.$activity = fensaRixActivity;
        this.$transaction = transaction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FensaRixActivity fensaRixActivity = this.$activity;
        Transaction transaction = this.$transaction;
        int i = FensaRixActivity.DEFAULT_VALUE;
        Objects.requireNonNull(fensaRixActivity);
        String str = transaction.transactionId;
        String str2 = transaction.link;
        TransactionDetailHeaderUiModel transactionDetailHeaderUiModel = new TransactionDetailHeaderUiModel(transaction, true);
        Intrinsics.checkNotNullParameter(fensaRixActivity, "context");
        // transactionId and link must both be non-null. If either is null, the check fails and no
        // screen is opened.
        Intrinsics.checkNotNullParameter(str, "transactionId");
        Intrinsics.checkNotNullParameter(str2, "transactionLink");
        Intrinsics.checkNotNullParameter(transactionDetailHeaderUiModel, "transactionHeader");
        // The four extras go under fixed string keys. The same Transaction object supplies the id,
        // the link, the header model and the last extra.
        Intent intent = new Intent(fensaRixActivity, TransactionDetailActivity.class);
        intent.putExtra("args_transaction_id", str);
        intent.putExtra("args_transactions_link", str2);
        intent.putExtra("args_transaction_header", transactionDetailHeaderUiModel);
        intent.putExtra("args_transaction_from_new_out_of_pocket", transaction);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, TransactionDetailActivity::class.java)\n                .putExtra(ARGS_TRANSACTION_ID, transactionId)\n                .putExtra(ARGS_TRANSACTION_LINK, transactionLink)\n                .putExtra(ARGS_TRANSACTION_HEADER_MODEL, transactionHeader)\n                .putExtra(ARGS_TRANSACTION_FROM_NEW_OUT_OF_POCKET, transactionFromFensaRix)");
        // startActivity runs with the extra flag bits added, then overridePendingTransition sets
        // the slide animations for that launch. finish comes last and closes this activity.
        fensaRixActivity.startActivity(intent.addFlags(33554432));
        fensaRixActivity.overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        fensaRixActivity.finish();
    }
}
