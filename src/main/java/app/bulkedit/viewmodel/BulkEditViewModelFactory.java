package app.bulkedit.viewmodel;

import app.analytics.AnalyticsTracker;
import app.bulkedit.BulkEditRepository;
import app.bulkedit.BulkEditViewModel;
import app.bulkedit2.Transaction;
import app.format.StringResources;

import j.p.j0;
import j.p.l0;

import java.util.ArrayList;

import k.z.c.i;

/**
 * Factory of all {@link BulkEditViewModel} instances with the same set of dependencies.
 */
public final class BulkEditViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final ArrayList<Transaction> transactions;

    public final BulkEditRepository repository;

    public final StringResources stringResources;

    public final AnalyticsTracker analyticsProvider;

    /**
     * All four arguments are required and kept by reference for every model created.
     */
    public BulkEditViewModelFactory(ArrayList<Transaction> transactions, BulkEditRepository bulkEditRepository,
                             StringResources stringResources, AnalyticsTracker analyticsProvider) {
        i.e(transactions, "transactionsToEdit");
        i.e(bulkEditRepository, "bulkEditRepository");
        i.e(stringResources, "stringResources");
        i.e(analyticsProvider, "analyticsProvider");
        this.transactions = transactions;
        this.repository = bulkEditRepository;
        this.stringResources = stringResources;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        i.e(modelClass, "modelClass");
        if (!modelClass.isAssignableFrom(BulkEditViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        } else {
            // Each call builds a new model sharing this factory's list and dependencies.
            return (T) new BulkEditViewModel(this.transactions, this.repository, this.stringResources, this.analyticsProvider);
        }
    }
}
