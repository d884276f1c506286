/*
 * Creates bulk edit view models on request from a view model provider, passing each new instance
 * the same transaction list, repository, string resources and analytics tracker held here.
 * Requests for classes that cannot hold a BulkEditViewModel are rejected.
 */
package app.bulkedit.viewmodel;

import androidx.lifecycle.ViewModel;
import app.analytics.AnalyticsTracker;
import app.bulkedit.BulkEditRepository;
import app.bulkedit.BulkEditViewModel;
import app.bulkedit2.Transaction;
import app.format.StringResources;


import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory of all {@link BulkEditViewModel} instances with the same set of dependencies.
 */
public final class BulkEditViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final ArrayList<Transaction> transactions;

    public final BulkEditRepository repository;

    public final StringResources stringResources;

    public final AnalyticsTracker analyticsProvider;

    public BulkEditViewModelFactory(ArrayList<Transaction> transactions, BulkEditRepository bulkEditRepository,
                             StringResources stringResources, AnalyticsTracker analyticsProvider) {
        Intrinsics.checkNotNullParameter(transactions, "transactionsToEdit");
        Intrinsics.checkNotNullParameter(bulkEditRepository, "bulkEditRepository");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(analyticsProvider, "analyticsProvider");
        this.transactions = transactions;
        this.repository = bulkEditRepository;
        this.stringResources = stringResources;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The check runs from the requested class toward BulkEditViewModel, so asking for
        // BulkEditViewModel itself or any supertype such as ViewModel passes, while an unrelated
        // class throws.
        if (!modelClass.isAssignableFrom(BulkEditViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        } else {
            // Each call builds a new instance; the unchecked cast holds because the check above
            // shows T can accept a BulkEditViewModel.
            return (T) new BulkEditViewModel(this.transactions, this.repository, this.stringResources, this.analyticsProvider);
        }
    }
}
