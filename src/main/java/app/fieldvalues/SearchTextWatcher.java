/*
 * Refilters the dialog's values on every text change. It stores the current query in the view
 * model, then replaces valuesState with filterValues applied to the last fetched list.
 */
package app.fieldvalues;

import android.text.Editable;
import android.text.TextWatcher;

import app.allocation.model.FieldValueUiModel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
  public final FieldValuesDialog host;

  /**
   * Only onTextChanged acts; this callback and beforeTextChanged are empty.
   */
  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    FieldValuesViewModel vm = this.host.vm;
    if (vm == null) {
      // vm must be assigned before the search field can change; otherwise this throws.
      Intrinsics.throwUninitializedPropertyAccessException("vm");
      throw null;
    }
    // The query is stored first, so it is already in place when filterValues runs.
    vm.searchText = String.valueOf(sequence);
    MutableLiveData<List<FieldValueUiModel>> valuesState = vm.valuesState;
    List<FieldValueUiModel> list = vm.fetchedValues;
    // A null fetchedValues is replaced by EmptyList.INSTANCE before filtering.
    if (list == null) {
      list = EmptyList.INSTANCE;
    }
    // Set synchronously with setValue; text-change callbacks arrive on the main thread, which
    // setValue requires.
    valuesState.setValue(vm.filterValues(list));
  }

  public SearchTextWatcher(FieldValuesDialog fieldValuesDialog) {
    this.host = fieldValuesDialog;
  }
}
