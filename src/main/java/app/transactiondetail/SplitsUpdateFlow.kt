package app.transactiondetail

import app.split.Split
import app.bulkedit2.Transaction
import app.split.copy
import com.sylatix.smartdata.api.splits.models.SplitApiModel
import com.sylatix.smartdata.api.transactionallocation.models.AppliedValueApiModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class SplitsUpdateFlow(
    private val newTransaction: Transaction,
    private val repository: TransactionDetailRepositoryImpl,
    private val oldTransaction: Transaction

) {

    //manage the splits collection create/update API calls
    suspend operator fun invoke(collector: FlowCollector<List<Split>>) {
        val transaction = newTransaction

        // splitIndex follows list order, so reordering splits changes the indexes sent. splitId
        // and guid both carry split.id.
        val apiModels = transaction
            .splits
            .mapIndexed { i: Int, split: Split ->
                SplitApiModel(
                    splitGuid = split.id,
                    transactionGuid = repository.transactionGuid,
                    accountGuid = repository.accountId,
                    corpGuid = transaction.corpId,
                    correlationId = split.id,
                    sequence = i,
                    amount = split.amountAbs.toDouble(),
                    netAmount = split.remainingTax.toDouble(),
                    taxAmount = split.taxAbs?.toDouble(),
                    description = split.description
                )
            }

        //saves all the splits to the API and updates the collection
        val newSplits = repository.splitsApi.replaceSplits(
            repository.transactionGuid!!,
            body = apiModels
        )

        //manage allocations save
        //For each existing split, we compare the list of allocation from the old to the new.
        //the ones that are different need to be saved.
        //In terms of interactions with the API, this would be 1 post per split.
        val originalSplits = oldTransaction.splits

        // A split with no matching id in the old transaction counts as changed, so new splits
        // always get their allocations saved.
        val splitsWithUpdatedAllocations = transaction.splits.filter { newSplit ->
            originalSplits.find { origSplit ->
                //find the original split with the same id
                origSplit.id == newSplit.id
            }?.let { origSplit ->
                //make sure that if there are differences in any of the allocation fields,
                //(due to the user editing the transaction detail) then we send that
                //updated allocation to an API endpoint.
                origSplit.obroNixFields != newSplit.obroNixFields
            }
                //if no original split exists, we know that it's a new split so we
                //pull it in automatically to be creating allocations for.
                ?: true
        }

        // Each returned split must match a local split by splitGuid; a missing match or a null
        // splitGuid throws NullPointerException. The result follows the order of the API response,
        // not the local list.
        val newSplitObjects: List<Split> = newSplits.map { savedSplit ->
            //fetch the matching split out of the original request
            newTransaction.splits.find { localSplit ->
                localSplit.id == savedSplit.splitGuid
            }!!.copy(
                id = savedSplit.splitGuid!!
            )
        }

        // When allocation is disabled the splits are still replaced; only the allocation saves are
        // skipped.
        if (repository.datastore.isObroNixEnabled()) {
            // contains compares whole Split values, so a split whose id came back changed from the
            // API does not match its pre-save copy and gets no allocation save.
            newSplitObjects.filter { split ->
                splitsWithUpdatedAllocations.contains(split)
            }.forEach { split ->
                split
                    .obroNixFields
                    .map { field ->
                        //build the AppliedValueApiModel to save
                        val baseApiModel = AppliedValueApiModel(
                            null,
                            fieldGuid = field.id,
                            transactionGuid = repository.transactionGuid,
                            valueGuid = field.valueId,
                            splitGuid = split.id,
                            fieldDescription = field.name,
                            schemeGuid = repository.datastore.getSchemeId(),
                            schemeName = repository.datastore.getSchemeName(),
                            sequenceId = field.sequenceOrdinal,
                            value = null,
                            valueDescription = null
                        )

                        var appliedValueId = baseApiModel.valueGuid
                        var value = baseApiModel.value
                        var valueDescription = baseApiModel.valueDescription
                        // A date field sends only the formatted date as its value, with no
                        // description. appliedValueId keeps field.valueId on both branches.
                        if (field.date != null && field.dateFormat != null) {
                            value = null
                            try {
                                val locale = Locale.getDefault()
                                val formatter = org.threeten.bp.format.DateTimeFormatterBuilder().apply {
                                    appendPattern(field.dateFormat)
                                }.toFormatter(locale)
                                // If formatting throws either caught exception, value stays null
                                // and the field is still sent.
                                value = formatter.format(field.date)
                            } catch (e: org.threeten.bp.format.DateTimeParseException) {
                            } catch (e: IllegalArgumentException) {
                            }
                            valueDescription = null
                        } else {
                            appliedValueId = field.valueId
                            value = field.value
                            valueDescription = field.valueDescription
                        }

                        baseApiModel.copy(
                            valueGuid = appliedValueId,
                            value = value,
                            valueDescription = valueDescription
                        )
                    }.let { cafs ->
                        repository.transactionAllocationApi.saveSplitAllocations(
                            accountGuid = repository.accountId,
                            transactionGuid = repository.transactionGuid!!,
                            splitGuid = split.id,
                            body = cafs
                        )
                    }
            }
        } else {
            //ignore saving all the allocations if the user doesn't have allocation (duh)
        }

        // Emitted only after every allocation save call has returned.
        collector.emit(newSplitObjects)
    }
}
