/*
 * Serves tax rate dropdown values from the local cache first. Both the read and the write cast the
 * DAO to its generated implementation and run Room's query and insert tasks directly through
 * CoroutinesRoom. The query reads the whole table, so any stored row counts as a cache hit.
 */
package app.transactiondetail

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.datastore.InsertValuesTask
import app.datastore.QueryValuesTask
import app.api.tax.TaxApi
import app.datastore.TaxRateDropdownDaoImpl
import app.tax.TaxRateDropdownValue
import kotlinx.coroutines.flow.FlowCollector
import com.sylatix.smartdata.persistence.AppDatabase
import java.math.BigDecimal

// Built with the repository's database and tax API: TaxRateFlow(database, taxApi).
class TaxRateFlow(
    private val database: AppDatabase, private val taxApi: TaxApi) {
    // Emits the cached tax rates; when there are none, loads them from the API and caches them first.
    suspend operator fun FlowCollector<List<TaxRateDropdownValue>>.invoke() {
        val queryDao = database.taxRateDropdownDao() as TaxRateDropdownDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM taxratedropdownvalue", 0)
        val dropdownValues = CoroutinesRoom.execute(queryDao.db, false, QueryValuesTask(queryDao, query))
        // If the API also returns no rates, nothing is inserted, so the next call goes to the API
        // again.
        if(dropdownValues.isNotEmpty()) {
            emit(dropdownValues)
            return
        }
        taxApi
            .getTaxRates()
            .fold(mutableListOf<TaxRateDropdownValue>()) { result, element ->
                 TaxRateDropdownValue(
                    element.guid.orEmpty(),
                    element.description.orEmpty(),
                    element.percentage ?: BigDecimal(0)
                ).run {
                    result.apply { add(this@run) }
                }
            }.toTypedArray().apply {
                val insertDao = database.taxRateDropdownDao() as TaxRateDropdownDaoImpl
                CoroutinesRoom.execute(insertDao.db, true, InsertValuesTask(insertDao, this))
            }.also { emit(it.toList()) }
    }
}
