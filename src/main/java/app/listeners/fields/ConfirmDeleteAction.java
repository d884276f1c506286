/*
 * A one-argument Kotlin function object that acts as a click handler on the transaction detail
 * screen. It reads the activity's view model, and when the detail state holds a value it sets
 * loading, clears the inline errors and launches a coroutine in the view model's scope. It returns
 * Unit in every case.
 */
package app.listeners.fields;

import android.view.View;

import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

import app.transactiondetail.ConfirmDeleteClickedCoroutine;
import app.transactiondetail.TransactionDetailViewModel;
import app.transaction.detail.ui.TransactionDetailUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback taking the clicked View, which must be non-null.
 */
public final class ConfirmDeleteAction extends Lambda implements Function1 {

    public final TransactionDetailActivity activity;

    public ConfirmDeleteAction(TransactionDetailActivity activity) {
        // super(1) records an arity of one, matching Function1.
        super(1);
        this.activity = activity;
    }


    @Override
    public Object invoke(Object o) {
        // A null argument throws here, before the activity is touched, and an argument that is not
        // a View fails the cast with ClassCastException.
        Intrinsics.checkNotNullParameter((View) o, "it");

        TransactionDetailViewModel transactionDetailViewModel = this.activity.viewModel;
        // viewModel is a lateinit property of the activity, so reaching it while unset throws
        // UninitializedPropertyAccessException; the throw null after that call is never reached.
        if (transactionDetailViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        TransactionDetailUiModel value = (TransactionDetailUiModel) transactionDetailViewModel
                .getReviewDetailLoadState().getValue();
        // Does nothing until the detail state holds a value.
        if (value != null) {
            // Loading is set and earlier errors are cleared before ConfirmDeleteClickedCoroutine
            // is started with the view model.
            transactionDetailViewModel.setLoadingLiveData(true);
            transactionDetailViewModel.getInlineErrors().errors.clear();
            // The coroutine belongs to viewModelScope, so clearing the view model cancels it;
            // DEFAULT start schedules it at once, and the click returns without waiting for it.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(transactionDetailViewModel),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> new ConfirmDeleteClickedCoroutine(transactionDetailViewModel).invoke(continuation));
        }
        return Unit.INSTANCE;
    }
}
