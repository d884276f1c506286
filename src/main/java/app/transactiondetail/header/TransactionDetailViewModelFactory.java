/*
 * Supplies TransactionDetailViewModel instances to the Android ViewModelProvider. It passes in the
 * receipt repository, header model, string and branding resources, analytics tracker and
 * transaction that it has held since construction. Each create call builds a new view model from
 * these same shared dependencies, and any other requested class is rejected.
 */
package app.transactiondetail.header;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;
import app.analytics.AnalyticsTracker;
import app.branding.BrandingProvider;
import app.bulkedit2.Transaction;
import app.format.StringResources;
import app.transactiondetail.ReceiptRepository;
import app.transactiondetail.TransactionDetailViewModel;
import app.transaction.detail.ui.TransactionDetailHeaderUiModel;


public final class TransactionDetailViewModelFactory implements ViewModelProvider.Factory {
    public final ReceiptRepository transactionDetailRepository;
    public final TransactionDetailHeaderUiModel headerUiModel;
    public final StringResources stringResources;
    public final BrandingProvider brandingResources;
    public final AnalyticsTracker analyticsProvider;
    public final Transaction transaction;

    /**
     * Every dependency except transaction is required. transaction may be null and is passed
     * through unchanged.
     */
    public TransactionDetailViewModelFactory(ReceiptRepository transactionDetailRepository, TransactionDetailHeaderUiModel transactionDetailHeaderUiModel, StringResources stringResources, BrandingProvider brandingResources, AnalyticsTracker analyticsProvider, Transaction transaction) {
        Intrinsics.checkNotNullParameter(transactionDetailRepository, "transactionDetailRepository");
        Intrinsics.checkNotNullParameter(transactionDetailHeaderUiModel, "transactionDetailHeaderUiModel");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");
        Intrinsics.checkNotNullParameter(analyticsProvider, "analyticsProvider");
        this.transactionDetailRepository = transactionDetailRepository;
        this.headerUiModel = transactionDetailHeaderUiModel;
        this.stringResources = stringResources;
        this.brandingResources = brandingResources;
        this.analyticsProvider = analyticsProvider;
        this.transaction = transaction;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts TransactionDetailViewModel itself or any supertype of it, such
        // as ViewModel. Both cases return the same kind of object.
        if (modelClass.isAssignableFrom(TransactionDetailViewModel.class)) {
            return (T) new TransactionDetailViewModel(this.transactionDetailRepository, this.headerUiModel, this.stringResources, this.brandingResources, this.analyticsProvider, this.transaction);
        }
        // Reached for any class that TransactionDetailViewModel cannot be assigned to, such as an
        // unrelated view model.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
