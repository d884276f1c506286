package app.transactiondetail

import app.obronix.field.ObroNixField
import app.obronix.field.FieldType
import app.bulkedit2.Transaction
import app.network.interceptor.RepositoryUnknownError
import com.sylatix.smartdata.api.transactionallocation.models.AppliedValueApiModel
import com.sylatix.smartdata.api.transactions.models.TransactionDetailsApiModel
import f0.a.a.f
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.DateTimeParseException
import java.io.InterruptedIOException
import java.util.Locale

internal class TransactionDetailRepositoryImpl {

    /**
     * Only InterruptedIOException, which includes socket timeouts, becomes RepositoryUnknownError;
     * any other error is rethrown unchanged. Errors thrown downstream of this catch are not
     * handled.
     */
    private fun deleteTransactionErrorHandler(upstream: Flow<Boolean>): Flow<Boolean> =
        upstream
            .catch { throwable ->
                throw (when (throwable) {
                    is InterruptedIOException -> RepositoryUnknownError()
                    else -> throwable
                })
            }

    inner class AllocationsMappedFlow(
        private val flow: Flow<List<ObroNixField>>
    ) : Flow<List<ObroNixField>> {

        override suspend fun collect(collector: FlowCollector<List<ObroNixField>>) {
            flow.collect { allocations ->
                collector.emit(
                    mapApiFields(allocations)
                )
            }
        }
    }

    inner class AllocationsFilteredFlow(
        private val flow: Flow<List<ObroNixField>>
    ) : Flow<List<ObroNixField>> {
        override suspend fun collect(collector: FlowCollector<List<ObroNixField>>) {
            flow.collect { allocations ->

                collector.emit(
                    if (hasDraftTransaction())
                        updateDefaultValues(allocations)
                    else allocations
                )

            }
        }
    }

    // Fills each field's default value, description, value id and date from the draft fields or the API allocations.
    inner class AllocationsEnrichedFlow(
        private val flow: Flow<List<ObroNixField>>,
        private val response: TransactionDetailsApiModel?
    ) : Flow<List<ObroNixField>> {
        override suspend fun collect(collector: FlowCollector<List<ObroNixField>>) {
            flow.collect { allocations ->
                collector.emit(
                    if (allocations.isNotEmpty() && !hasDraftTransaction() || hasDraftTransaction() && allocations.isNotEmpty()) {
                        val valueDefaultModels: List<Pair<String, AppliedValueApiModel>> =
                            response?.allocations.orEmpty().map {
                                // An allocation without fieldGuid is keyed by the empty string. If
                                // guids repeat, toMap keeps the last one.
                                it.fieldGuid.orEmpty() to it
                            }
                        val valueDefaultMap: Map<String, Triple<String?, String?, String?>> =
                            if (hasDraftTransaction()) {
                                allocations.map {
                                    it.id to Triple(
                                        it.defaultValue,
                                        it.defaultDescription,
                                        it.valueId
                                    )
                                }.toMap()
                            } else {
                                valueDefaultModels.map {
                                    it.first to Triple(
                                        it.second.value,
                                        it.second.valueDescription,
                                        it.second.valueGuid
                                    )
                                }.toMap()
                            }
                        allocations.map { field ->
                            val (defaultValueString, defaultDescription, valueId) = valueDefaultMap[field.id]
                                ?: Triple<String?, String?, String?>(null, null, null)
                            // A date is parsed only for non-dropdown fields that have both a date
                            // format and a value.
                            val defaultDateValue: f? =
                                if (field.dateFormat != null && defaultValueString != null &&
                                    field.fieldType != FieldType.DROPDOWN
                                ) {
                                // The formatter uses the device locale, so text such as month
                                // names must match it.
                                try {
                                    f.R(
                                        defaultValueString,
                                        DateTimeFormatterBuilder()
                                            .appendPattern(field.dateFormat)
                                            .toFormatter(Locale.getDefault())
                                    )
                                } catch (exception: DateTimeParseException) {
                                    // A value that does not match the pattern falls back to
                                    // keeping the raw string.
                                    null
                                } catch (exception: IllegalArgumentException) {
                                    // appendPattern throws IllegalArgumentException for a bad
                                    // pattern, which is handled the same way as a parse failure.
                                    null
                                }
                            } else {
                                null
                            }
                            field.copy(
                                defaultDate = defaultDateValue,
                                defaultValue = if (defaultDateValue == null) defaultValueString else null,
                                defaultDescription = defaultDescription,
                                valueId = valueId
                            )
                        }
                    } else {
                        allocations
                    }
                )
            }
        }
    }

    inner class PriroVexDetailsTransform(
        private val flow: Flow<List<ObroNixField>>
    ) : Flow<Transaction> {
        override suspend fun collect(collector: FlowCollector<Transaction>) {
            flow.collect { rawM2KExpenseTypeFields ->
                val isTaxRequired = taxSettings.isTaxRequired()
                collector.emit(
                    draftTransaction.copy(
                        taxRequired = isTaxRequired,
                        taxRates = rawM2KExpenseTypeFields
                    )
                )
            }
        }
    }
}
