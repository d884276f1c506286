/*
 * Declares the component surface for this part of the app. Factory methods take one argument
 * object and return a feature, marker or API object, and void inject methods take an activity,
 * fragment, dialog, view or the application itself. The default methods at the bottom only forward
 * shorter names to the abstract members. An implementer therefore supplies just the create and
 * inject methods, and callers may use either name.
 */
package app.di;

import app.allocation.field.FieldArgs;
import app.allocation.field.FieldScope;
import auth.viewmodel.AuthListener;
import auth.viewmodel.AuthUtils;
import app.bulkedit.viewmodel.BulkEditArgs;
import app.bulkedit.viewmodel.BulkEditFeature;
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
import app.transactions.viewmodel.TransactionDetailFeature;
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
 * The inject and plus overloads are chosen at compile time by the static type of the argument. A
 * caller holding a FormFieldView through a supertype reference matches no inject overload and must
 * call the typed method directly.
 */
public interface AppComponent2 {
    IxmeVelEvent createIxmeVelEvent(IxmeVelPayload ixmeVelPayload);

    AuthListener createAuthListener(AuthUtils authUtils);

    TellenixStateMarker createTellenixStateMarker(TellenixPlaceholder tellenixPlaceholder);

    /**
     * createFieldScope, createPriroVexState and createTransactionDetailFeature have no default
     * alias, so callers reach them only under these names.
     */
    FieldScope createFieldScope(FieldArgs fieldArgs);

    PriroVexState createPriroVexState(PriroVexEffect priroVexEffect);

    BulkEditFeature createBulkEditFeature(BulkEditArgs bulkEditArgs);

    TransactionDetailFeature createTransactionDetailFeature(TransactionDetailViewModel transactionDetailViewModel);

    SplitDetailMarker createSplitDetailMarker(SplitDetailArgs splitDetailArgs);

    TransactionDetailMarker createTransactionDetailMarker(TransactionDetailArgs transactionDetailArgs);

    void injectAppDetailsActivity(AppDetailsActivity appDetailsActivity);

    void injectTaxRateDialogFragment(TaxRateDialogFragment taxRateDialogFragment);

    void injectDebugActivity(DebugActivity debugActivity);

    void injectCurrencyConversionInfoDialog(CurrencyConversionInfoDialog currencyConversionInfoDialog);

    void injectDrawerActivity(DrawerActivity drawerActivity);

    /**
     * The TransactionsFragment, CurrencyConversionInfoDialog, MastercardApplication,
     * ReceiptImageActivity, RootDetectedActivity and TransactionFilterDialog targets have no
     * inject overload below, so they must go through their named method.
     */
    void injectTransactionsFragment(app.transactions.ui.TransactionsFragment transactionsFragment);

    void injectFeedbackActivity(FeedbackActivity feedbackActivity);

    void injectFormFieldView(FormFieldView formFieldView);

    void injectLicensesActivity(LicensesActivity licensesActivity);

    void injectMastercardApplication(MastercardApplication mastercardApplication);

    void injectNumberKeypadButton(NumberKeypadButton numberKeypadButton);

    void injectReceiptImageActivity(ReceiptImageActivity receiptImageActivity);

    void injectRootDetectedActivity(RootDetectedActivity rootDetectedActivity);

    void injectTransactionFilterDialog(TransactionFilterDialog transactionFilterDialog);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectEnvironmentSwitcherDialog(EnvironmentSwitcherDialog environmentSwitcherDialog);

    void injectWebViewActivity(WebViewActivity webViewActivity);

    /**
     * The alias resourcesComponent at the end forwards its helper here unchanged.
     */
    ResourcesFactoryApi createResourcesFactoryApi(ResourcesFactoryHelper resourcesFactoryHelper);

    // The names the callers use for the members above.
    default void inject(AppDetailsActivity activity) { injectAppDetailsActivity(activity); }

    default void inject(TaxRateDialogFragment fragment) { injectTaxRateDialogFragment(fragment); }

    default void inject(DebugActivity activity) { injectDebugActivity(activity); }

    default void inject(DrawerActivity activity) { injectDrawerActivity(activity); }

    default void inject(FeedbackActivity activity) { injectFeedbackActivity(activity); }

    default void inject(LicensesActivity activity) { injectLicensesActivity(activity); }

    default void inject(NumberKeypadButton button) { injectNumberKeypadButton(button); }

    default void inject(SplashActivity activity) { injectSplashActivity(activity); }

    default void inject(EnvironmentSwitcherDialog dialog) { injectEnvironmentSwitcherDialog(dialog); }

    default void inject(WebViewActivity activity) { injectWebViewActivity(activity); }

    default void inject(FormFieldView view) { injectFormFieldView(view); }

    /**
     * The two plus overloads differ only in parameter type, so plus(null) is ambiguous and does
     * not compile without a cast; the same holds for inject(null).
     */
    default TellenixStateMarker plus(TellenixPlaceholder placeholder) { return createTellenixStateMarker(placeholder); }

    default IxmeVelEvent plus(IxmeVelPayload payload) { return createIxmeVelEvent(payload); }

    /**
     * Each alias passes its argument through unchanged and returns whatever the abstract method
     * returns, adding no checks. Null handling therefore rests entirely on the implementing
     * method.
     */
    default AuthListener featureComponent(AuthUtils authUtils) { return createAuthListener(authUtils); }

    default BulkEditFeature newFeatureComponent(BulkEditArgs args) { return createBulkEditFeature(args); }

    default SplitDetailMarker createSplitDetailComponent(SplitDetailArgs args) { return createSplitDetailMarker(args); }

    default TransactionDetailMarker transactionDetailComponent(TransactionDetailArgs args) { return createTransactionDetailMarker(args); }

    default ResourcesFactoryApi resourcesComponent(ResourcesFactoryHelper helper) { return createResourcesFactoryApi(helper); }
}
