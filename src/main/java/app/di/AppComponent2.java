package app.di;

import app.allocation.field.FieldArgs;
import app.allocation.field.FieldScope;
import auth.viewmodel.AuthListener;
import auth.viewmodel.AuthUtils;
import app.bulkedit.viewmodel.BulkEditArgs;
import app.bulkedit.viewmodel.ReceiptViewModelFactory;
import app.ixmevel.model.IxmeVelEvent;
import app.ixmevel.model.IxmeVelPayload;
import app.tellenix.viewmodel.TellenixPlaceholder;
import app.tellenix.viewmodel.TellenixStateMarker;
import app.currency.click.CurrencyConversionInfoDialog;
import app.dialog.date.FormFieldView;
import app.environment2.EnvironmentSwitcherDialog;
import app.prirovex.viewmodel.PriroVexEffect;
import app.prirovex.viewmodel.PriroVexState;
import app.resources.factory.ResourcesFactoryApi;
import app.resources.factory.ResourcesFactoryHelper;
import app.splitdetail.di.SplitDetailArgs;
import app.splitdetail.di.SplitDetailMarker;
import app.transactiondetail.header.TransactionDetailArgs;
import app.transactiondetail.header.TransactionDetailMarker;
import app.transactions.ui.TransactionFilterDialog;
import app.transactions.viewmodel.SetupViewModelFactory;
import app.transactions.viewmodel.TransactionDetailViewModel;
import ui.taxrate.TaxRateDialogFragment;

import com.sylatix.smartdata.MastercardApplication;
import com.sylatix.smartdata.auth.RootDetectedActivity;
import com.sylatix.smartdata.debug.DebugActivity;
import com.sylatix.smartdata.drawer.DrawerActivity;
import com.sylatix.smartdata.feedback.view.AppDetailsActivity;
import com.sylatix.smartdata.feedback.view.FeedbackActivity;
import com.sylatix.smartdata.licenses.LicensesActivity;
import com.sylatix.smartdata.receipt.ReceiptImageActivity;
import com.sylatix.smartdata.splash.SplashActivity;
import com.sylatix.smartdata.view.keyboard.NumberKeypadButton;
import com.sylatix.smartdata.web.WebViewActivity;

/**
 * Entry points into the object graph. Each get method builds its result from the argument passed
 * in. The inject methods return nothing, so their only effect is on the instance passed.
 */
public interface AppComponent2 {
    IxmeVelEvent getIxmeVelEvent(IxmeVelPayload ixmeVelPayload);

    AuthListener getAuthListener(AuthUtils authUtils);

    TellenixStateMarker getTellenixState(TellenixPlaceholder tellenixPlaceholder);

    FieldScope getFieldScope(FieldArgs fieldArgs);

    PriroVexState getPriroVexState(PriroVexEffect priroVexEffect);

    ReceiptViewModelFactory getReceiptViewModelFactory(BulkEditArgs bulkEditArgs);

    SetupViewModelFactory getSetupViewModelFactory(TransactionDetailViewModel transactionDetailViewModel);

    SplitDetailMarker getSplitDetail(SplitDetailArgs splitDetailArgs);

    TransactionDetailMarker getTransactionDetail(TransactionDetailArgs transactionDetailArgs);

    /**
     * There is one inject method per concrete type, and each takes that exact type.
     */
    void injectAppDetailsActivity(AppDetailsActivity appDetailsActivity);

    void injectBaseActivity(TaxRateDialogFragment taxRateDialogFragment);

    void injectDebugActivity(DebugActivity debugActivity);

    void injectDialogFragment(CurrencyConversionInfoDialog currencyConversionInfoDialog);

    void injectDrawerActivity(DrawerActivity drawerActivity);

    void injectTransactionsFragment(app.transactions.ui.TransactionsFragment transactionsFragment);

    void injectFeedbackActivity(FeedbackActivity feedbackActivity);

    void injectFragment(FormFieldView formFieldView);

    void injectLicensesActivity(LicensesActivity licensesActivity);

    void injectMastercardApplication(MastercardApplication mastercardApplication);

    void injectNumberKeypadButton(NumberKeypadButton numberKeypadButton);

    void injectReceiptImageActivity(ReceiptImageActivity receiptImageActivity);

    void injectRootDetectedActivity(RootDetectedActivity rootDetectedActivity);

    void injectRootFragment(TransactionFilterDialog transactionFilterDialog);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectWebContent(EnvironmentSwitcherDialog environmentSwitcherDialog);

    void injectWebViewActivity(WebViewActivity webViewActivity);

    /**
     * Returns a ResourcesFactoryApi built for the helper passed in.
     */
    ResourcesFactoryApi createResourcesFactory(ResourcesFactoryHelper resourcesFactoryHelper);
}
