/*
 * Turns the transaction list header's button callbacks into view-model updates and screen launches
 * for TransactionsFragment. Bulk edit enters selection mode and filter leaves it. Select-all
 * either clears both selection sets or fills them with every loaded transaction's id and date.
 * Close and submit first pass checkSelectionLimit, then reset the header animation and start an
 * activity for a result with the selected transactions. Select transactions opens the filter
 * sheet, which is targeted back at the fragment.
 */
package app.transactions.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.bulkedit2.Transaction;
import app.bulkedit2.TransactionStatus;
import app.review.TransactionsViewModel;
import app.ui.binding.TransactionListBinding;

import com.sylatix.smartdata.bulkEdit.view.BulkEditActivity;
import com.sylatix.smartdata.ixmeVel.view.IxmeVelActivity;
import com.sylatix.smartdata.transactions.view.TransactionListHeaderView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class HeaderActionsListener implements TransactionListHeaderView.Listener {

  public final TransactionsFragment fragment;

  public HeaderActionsListener(TransactionsFragment transactionsFragment) {
    fragment = transactionsFragment;
  }

  @Override
  public void onBulkEditClicked() {
    fragment.getViewModel().setSelectionMode(true);
  }

  @Override
  public void onIxmeVelClicked() {
    TransactionsViewModel vm = fragment.getViewModel();
    // A missing LiveData value counts as false, so with no value yet the handler takes the
    // select-all path.
    final boolean shouldClearSelection = Boolean.TRUE.equals(vm.getAllSelected().getValue());
      if (shouldClearSelection) {
          // Fresh empty sets are posted rather than clearing the current ones, so observers
          // receive a new value.
          vm.getSelectedIds().setValue(new LinkedHashSet());
          vm.getSelectedEntries().setValue(new LinkedHashSet());
      } else {
          // Select every loaded transaction: its id and its date.
          List<Transaction> transactions = vm.getTransactions().getValue();
          // Stays null when no transactions are loaded, and is then replaced by an empty set
          // below.
          Set<String> ids = null;
          if (transactions != null) {
              ArrayList<String> idList = new ArrayList<>(transactions.size());
              for (Transaction transaction : transactions) {
                  idList.add(transaction.transactionId);
              }
              // The LinkedHashSet drops duplicate ids while keeping list order, e.g. ids a, b, a
              // become {a, b}.
              ids = new LinkedHashSet<>(idList);
          }
          vm.getSelectedIds().setValue(ids == null ? new LinkedHashSet<>() : ids);

          List<Transaction> transactions2 = vm.getTransactions().getValue();
          Set<org.threeten.bp.LocalDate> dates = null;
          if (transactions2 != null) {
              ArrayList<org.threeten.bp.LocalDate> dateList = new ArrayList<>(transactions2.size());
              for (Transaction transaction : transactions2) {
                  org.threeten.bp.LocalDate date = transaction.transactionDate;
                  // Throws NullPointerException if any loaded transaction has no date, and the
                  // dates set is then not updated.
                  Objects.requireNonNull(date);
                  dateList.add(date);
              }
              // Dates are de-duplicated, so three transactions on one day and one on another give
              // two selected dates.
              dates = new LinkedHashSet<>(dateList);
          }
          vm.getSelectedEntries().setValue(dates == null ? new LinkedHashSet<>() : dates);
      }
  }

  @Override
  public void onCloseClicked() {
    TransactionsViewModel vm = fragment.getViewModel();
    // If the limit check fails, nothing happens: the header stays as it is and no screen opens.
    if (vm.checkSelectionLimit()) {
      final ArrayList<Transaction> selectedTransactions = vm.getSelectedTransactions();
      fragment.binding.header.motionLayout.transitionToStart();

      Context context = fragment.requireContext();
      Intent intent = new Intent(context, BulkEditActivity.class).putParcelableArrayListExtra("args_transaction_ids", selectedTransactions);
      // The fragment receives the bulk edit result under request code 60.
      fragment.startActivityForResult(intent, 60);
    }
  }

  @Override
  public void onFilterClicked() {
    TransactionsViewModel vm = fragment.getViewModel();
    vm.setSelectionMode(false);

  }

  @Override
  public void onSelectDeselectAllClicked() {
    TransactionsViewModel vm = fragment.getViewModel();
    if (vm.checkSelectionLimit()) {
      fragment.binding.header.motionLayout.transitionToStart();

      Context context = fragment.requireContext();
      final List<Transaction> transactionsToSubmit = vm.getSelectedTransactions();
      // The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
      // ArrayList.
      Intent intent = new Intent(context, IxmeVelActivity.class).putParcelableArrayListExtra("args_transactions", new ArrayList(transactionsToSubmit));
      fragment.startActivityForResult(intent, 61);
      // Selection mode ends only after the launch; the close path leaves it on.
      vm.setSelectionMode(false);
    }
  }

  @Override
  public void onSelectTransactionsClicked() {
    final TransactionListBinding binding = fragment.binding;
    // Snaps a fully expanded header back to its start state without animating; any partial
    // progress is left alone.
    if ((binding.header.motionLayout.getProgress() == 1.0f)) {
        binding.header.motionLayout.setProgress(0.0f);
    }

    TransactionStatus status = fragment.getViewModel().getTransactionsFilter().getValue();
    // With no filter chosen yet, the sheet opens with INBOX as the current filter.
    if (status == null) {
      status = TransactionStatus.INBOX;
    }

    TransactionFilterDialog sheet = new TransactionFilterDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable("args_current_filter", status);
    sheet.setArguments(bundle);
    // Targeting the fragment with request code 30 lets the sheet send its result back to the
    // fragment.
    sheet.setTargetFragment(fragment, 30);
    FragmentManager manager = fragment.getParentFragmentManager();

    String dialogTag = fragment.getFiltersDialogTag();
    sheet.show(manager, dialogTag);
  }
}
