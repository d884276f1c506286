/*
 * Saves a transaction's field values as allocations, then emits the same fields. Each field
 * becomes an AppliedValueApiModel tagged with the repository's transaction guid and the
 * datastore's scheme. Date fields carry only formatted text, while other fields carry their value
 * id, value and description. The whole list goes in one call: to the allocations URL when the
 * repository has one, otherwise to the endpoint keyed by account and transaction.
 */
package app.transactiondetail

import app.bulkedit2.Transaction
import app.obronix.field.ObroNixField
import com.sylatix.smartdata.api.transactionallocation.models.AppliedValueApiModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class ObroNixFieldsUpdateFlow(
    private val newTransaction: Transaction,
    private val repository: TransactionDetailRepositoryImpl
) {
    suspend operator fun FlowCollector<List<ObroNixField>>.invoke() {
        newTransaction.obroNixFields.map {
            AppliedValueApiModel(
                appliedValueGuid = null,
                fieldGuid = it.id,
                transactionGuid = repository.transactionGuid,
                valueGuid = it.valueId,
                splitGuid = null,
                fieldDescription = it.name,
                schemeGuid = repository.datastore.getSchemeId(),
                schemeName = repository.datastore.getSchemeName(),
                sequenceId = it.sequenceOrdinal,
                value = null,
                valueDescription = null
            ).let { appliedValue ->
                val date = it.date
                val dateFormat = it.dateFormat
                // Date fields are sent as text formatted with the field's own pattern.
                if (date != null && dateFormat != null) {
                    // A date field keeps the valueGuid set above but gets no valueDescription. If
                    // the builder rejects the pattern or cannot format the date, value is left
                    // null and the save still goes ahead.
                    appliedValue.copy(
                        value = try {
                            Locale.getDefault()
                                .run {
                                    org.threeten.bp.format.DateTimeFormatterBuilder()
                                        .appendPattern(dateFormat)
                                        .toFormatter(this)
                                }.format(date)
                        } catch(e: org.threeten.bp.DateTimeException) {
                            null
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    )
                } else {
                    appliedValue.copy(
                        valueGuid = it.valueId,
                        value = it.value,
                        valueDescription = it.valueDescription
                    )
                }
            }
        }.let {
            val allocationsUrl = repository.allocationsUrl
            // Without an allocations URL, the transaction guid must not be null, or the save
            // throws before any request is made.
            if (allocationsUrl != null) {
                repository.transactionAllocationApi.saveAllocationsByUrl(allocationsUrl, it)
            } else {
                repository.transactionAllocationApi.saveTransactionAllocations(
                    repository.accountId,
                    repository.transactionGuid!!,
                    it
                )
            }
        }
        // The emitted list is the submitted fields, not anything read back from the save.
        emit(newTransaction.obroNixFields)
    }
}
