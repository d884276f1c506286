/*
 * Supplies the dropdown values for one field, reading the local database first and going to the
 * network only when nothing is stored for that field id. Each collection of getFieldValues emits
 * exactly one list: either the stored rows, or freshly fetched values, which are saved first when
 * there are any. Fetched values come from the field's own link or else from the stored scheme id,
 * with missing parts replaced by empty strings.
 */
package app.fieldvalues

import app.api.obronix.ObroNixApi
import app.obronix.field.ObroNixDropdownValue
import app.obronix.field.ObroNixField
import app.datastore.PreferenceStore
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import com.sylatix.smartdata.persistence.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FieldValuesRepositoryImpl(
    private val field: ObroNixField,
    private val obroNixApi: ObroNixApi,
    private val database: AppDatabase,
    private val datastore: PreferenceStore,
    private val dispatcherProvider: SchedulerProvider = DefaultSchedulerProvider(),
) : FieldValuesSource {

    override fun getFieldValues(): Flow<List<ObroNixDropdownValue>> {

        // The body runs on dispatcherProvider.mainScheduler because of flowOn, and the database is
        // queried again on every collection.
        return flow {
            val dbValues = database.receiptDao().getDropdownValues(field.id)

            if (dbValues.isNotEmpty()) {

                emit(dbValues)

            } else {

                val apiResults = getFieldValuesFromApi()

                // An empty result is not saved, so every later collection goes back to the network
                // until one returns values.
                if (apiResults.isNotEmpty()) {
                    database.receiptDao().insertDropdownValues(*apiResults.toTypedArray())
                }

                emit(apiResults)
            }
        }.flowOn(dispatcherProvider.mainScheduler)
    }

    private suspend fun getFieldValuesFromApi(): List<ObroNixDropdownValue> {
        // The link wins when it is non-blank, but the elvis covers the whole chain, so a null from
        // getValuesByUrl also falls through to the scheme id call; with no scheme id either, the
        // result is an empty list.
        val values = field.dropdownValuesLink
            .takeIf { !it.isNullOrBlank() }
            ?.let {
                obroNixApi.getValuesByUrl(it)
            }
            ?: datastore.schemeId?.let { departmentId ->
                obroNixApi.getFieldValues(departmentId, field.id)
            }

        return values
            .orEmpty()
            .map { value ->
                ObroNixDropdownValue(
                    value.valueGuid.orEmpty(),
                    value.fieldGuid.orEmpty(),
                    value.value.orEmpty(),
                    value.description.orEmpty()
                )
            }
    }
}
