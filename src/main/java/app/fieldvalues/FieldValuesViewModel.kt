/*
 * Holds the state of a screen listing a field's allowed values: loadValues collects one list from
 * the FieldValuesSource, turns each entry into a display model flagged when it matches the field's
 * current value and label, and publishes it filtered by searchText. loadingState and errorState
 * are set during the load, and showClear, showSearch, showEmptyState and showResults are derived
 * from them to pick what the view shows. fetchedValues keeps the unfiltered list while valuesState
 * holds the filtered one.
 */
package app.fieldvalues

import timber.log.Timber
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allocation.model.FieldValueUiModel
import app.obronix.field.ObroNixField
import app.device.CombinedLiveData2
import app.device.CombinedLiveData3
import app.device.LoadException
import app.format.StringResources
import app.ui.validation.LoadError
import com.sylatix.smartdata.R
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class FieldValuesViewModel(
    private val fieldDefinition: ObroNixField,
    private val fieldValuesRepository: FieldValuesSource,
    private val stringResources: StringResources
) : ViewModel() {

    /**
     * Not observable: it is read by filterValues and by the showEmptyState combiner, so changing
     * it alone recomputes neither.
     */
    @JvmField var searchText: String? = null

    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<LoadError?>()

    /**
     * Captured once at construction; both must match an entry for it to be flagged, and the code
     * alone decides showClear.
     */
    private var initialCode = fieldDefinition.value
    private var initialLabel = fieldDefinition.valueDescription
    @JvmField val valuesState = MutableLiveData<List<FieldValueUiModel>>()
    @JvmField var fetchedValues: List<FieldValueUiModel>? = null

    /**
     * Recomputed only when loadingState changes, so it becomes true once loading ends and the
     * field had a code.
     */
    val showClear = MediatorLiveData<Boolean>()
        .apply {
            addSource(loadingState) { loading ->
                value = !loading && initialCode != null
            }
        }

    /**
     * A null loading state counts as not loading, so search shows before the first load unless an
     * error is set.
     */
    val showSearch = CombinedLiveData2(errorState, loadingState) { e, l -> e == null && l != true }
    /**
     * Needs a finished load, no error, an empty list and a search, e.g. loading false, error null,
     * values [] and searchText "ab" gives true; an empty list with no search gives false here.
     */
    val showEmptyState =
        CombinedLiveData3(loadingState, errorState, valuesState) { l, e, v ->
            l != null && v != null && l == false && e == null && v.isEmpty() && !searchText.isNullOrEmpty()
        }
    /**
     * Stays false until loading and showEmptyState both have values, so nothing shows before the
     * first load.
     */
    val showResults =
        CombinedLiveData3(
            loadingState,
            showEmptyState,
            errorState
        ) { loading, empty, error -> loading != null && empty != null && !loading && error == null && !empty }

    /**
     * Case-insensitive substring match in the default locale, so "ab" keeps "CAB"; a blank search
     * keeps every item.
     */
    fun filterValues(values: List<FieldValueUiModel>): List<FieldValueUiModel> {
        val formattedFieldValues = values.filter { item ->
            val searchText = this.searchText
            if (!searchText.isNullOrBlank()) {
                item.formattedText.lowercase(Locale.getDefault())
                    .contains(searchText.lowercase(Locale.getDefault()))
            } else true
        }
        return formattedFieldValues
    }

    fun loadValues() {
        viewModelScope.launch {
            loadingState.value = true
            errorState.value = null
            // Cleared directly so an empty state from the previous search does not stay up while
            // new data loads.
            showEmptyState.value = false

            fieldValuesRepository.getFieldValues()
                .catch { t ->
                    if (t is LoadException) {
                        // Both error kinds offer a retry that reruns loadValues and resets this
                        // state; catch does not rethrow, so onCompletion still clears loading.
                        errorState.value = LoadError(
                            title = stringResources.getString(R.string.connect_to_join_hub_error_title),
                            body = stringResources.getString(R.string.connect_to_join_hub_error_message),
                            iconResId = R.drawable.ic_no_network_error_icon,
                            retryText = stringResources.getString(R.string.retry),
                            retryRunnable = { loadValues() }
                        )
                    } else {
                        errorState.value = LoadError(
                            title = stringResources.getString(R.string.generic_error_title),
                            body = stringResources.getString(R.string.generic_error_message),
                            retryText = stringResources.getString(R.string.retry),
                            retryRunnable = { loadValues() }
                        )
                    }
                    Timber.e("Error occurred: ${t.message}")
                }
                .onCompletion { loadingState.value = false }
                .collect { result ->
                    val formattedFieldValues = result.map { field ->
                        val isInitialCode =
                            field.value == initialCode && field.description == initialLabel

                        // A null format result becomes an empty text, which no non-blank search
                        // will match.
                        val text =
                            fieldDefinition.fieldDisplayFormat.format(field.value, field.description)
                                ?: ""

                        FieldValueUiModel(
                            field.fieldId,
                            field.id,
                            field.value,
                            field.description,
                            text,
                            isInitialCode
                        )
                    }

                    // The whole list is kept and only the filtered view is published, so the
                    // current searchText applies at once to fresh data.
                    fetchedValues = formattedFieldValues
                    valuesState.value = filterValues(fetchedValues ?: emptyList())
                }
        }
    }
}
