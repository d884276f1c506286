/*
 * A Kotlin zero-argument function bound to a detail activity. When invoked, it reads the current
 * header state. Only if that state carries currency conversion info does it hide the keyboard,
 * show the info in a dialog and log an analytics tap. Nothing happens when the state or the info
 * is null.
 */
package app.listeners.fields;

import android.os.Bundle;

import app.currency.click.CurrencyConversionInfoDialog;
import app.currency.model.CurrencyConversionInfo;
import app.bulkedit2.Transaction;
import app.transactiondetail.TransactionDetailViewModel;
import app.transaction.detail.ui.TransactionDetailHeaderUiModel;
import app.util.AppUtilsKt;

import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to TransactionDetailActivity.onCurrencyConversionInfoClicked.
public final class CurrencyInfoClickHandler extends FunctionReferenceImpl
        implements Function0 {

    public CurrencyInfoClickHandler(final TransactionDetailActivity activity) {
        // Arity 0 and the no-argument void signature match Function0; the activity becomes the
        // bound receiver that invoke casts back.
        super(0, activity, TransactionDetailActivity.class, "onCurrencyConversionInfoClicked",
                "onCurrencyConversionInfoClicked()V", 0);
    }

    @Override
    public Object invoke() {
            TransactionDetailActivity activity = (TransactionDetailActivity) this.receiver;
            // The header state's value can be null, and then the click is ignored.
            TransactionDetailHeaderUiModel value = activity.viewModel.getHeaderState().getValue();
            if (value != null) {
                CurrencyConversionInfo currencyInfo = value.currencyConversionInfo;
                if (currencyInfo != null) {
                    AppUtilsKt.hideKeyboard(activity);

                    CurrencyConversionInfoDialog infoDialog = new CurrencyConversionInfoDialog();
                    Bundle bundle = new Bundle();
                    // The info travels as a Parcelable argument under the key args_ui_model, and
                    // the tag names the shown dialog in the fragment manager.
                    bundle.putParcelable("args_ui_model", currencyInfo);
                    infoDialog.setArguments(bundle);
                    infoDialog.show(activity.getSupportFragmentManager(),
                            "CURRENCY_CONVERSION_INFO_DIALOG");
                    TransactionDetailViewModel viewModel = activity.viewModel;
                    Transaction transaction = viewModel.getWorkingTx();
                    // The event is logged only when a working transaction exists, and only after
                    // the dialog is shown.
                    if (transaction != null) {
                        viewModel.getAnalyticsProvider().trackEvent("Tap Currency Details",
                                viewModel.transactionAnalyticsParams(transaction, false));
                    }
                }
            }

        // Function0 must return an object, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
