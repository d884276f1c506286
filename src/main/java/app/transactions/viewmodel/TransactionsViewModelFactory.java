/*
 * ViewModel factory that holds the five non-null dependencies a TransactionsViewModel needs and
 * passes them to it in create. create builds a new TransactionsViewModel on each call and keeps no
 * instance itself. Any requested class that TransactionsViewModel cannot be assigned to causes an
 * IllegalArgumentException.
 */
package app.transactions.viewmodel;

import androidx.lifecycle.ViewModel;
import app.analytics.AnalyticsTracker;
import app.branding.BrandingProvider;
import app.format.StringResources;
import app.review.ItemSource;
import app.review.ReviewPrompt;
import app.review.TransactionsViewModel;


import kotlin.jvm.internal.Intrinsics;

public final class TransactionsViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
  public final ItemSource transactionsRepository;
  public final StringResources stringsResources;
  public final BrandingProvider brandingResources;
  public final AnalyticsTracker analyticsProvider;
  public final ReviewPrompt submitSuccessListener;

  public TransactionsViewModelFactory(
      ItemSource transactionsRepository,
      StringResources stringsResources,
      BrandingProvider brandingResources,
      AnalyticsTracker analyticsProvider,
      ReviewPrompt submitSuccessListener) {
    // Each check throws immediately on a null argument, so create never passes a null dependency.
    Intrinsics.checkNotNullParameter(transactionsRepository, "transactionsRepository");
    Intrinsics.checkNotNullParameter(stringsResources, "stringsResources");
    Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");
    Intrinsics.checkNotNullParameter(analyticsProvider, "analyticsProvider");
    Intrinsics.checkNotNullParameter(submitSuccessListener, "submitSuccessListener");
    this.transactionsRepository = transactionsRepository;
    this.stringsResources = stringsResources;
    this.brandingResources = brandingResources;
    this.analyticsProvider = analyticsProvider;
    this.submitSuccessListener = submitSuccessListener;
  }

  @Override
  public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    // isAssignableFrom is true for TransactionsViewModel or any of its supertypes, so asking for
    // ViewModel.class also yields a TransactionsViewModel.
    if (modelClass.isAssignableFrom(TransactionsViewModel.class)) {
      // The unchecked cast holds because the check above guarantees that T is
      // TransactionsViewModel or one of its supertypes.
      return (T) new TransactionsViewModel(transactionsRepository, stringsResources, brandingResources, analyticsProvider, submitSuccessListener);
    }
    throw new IllegalArgumentException("Unknown ViewModel class");
  }
}
