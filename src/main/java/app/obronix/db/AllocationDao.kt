/*
 * Suspending reads and writes for the cached allocation fields and, by field id, their dropdown
 * values; the vararg inserts accept any number of rows in one call, including none.
 */
package app.obronix.db

import app.obronix.field.ObroNixDropdownValue
import app.obronix.field.ObroNixField

/**
 * The cost-allocation field cache (AppDatabase.receiptDao). AllocationDao_Impl carries the database handle and both
 * insert adapters and runs the queries and insert tasks beside it.
 */
interface AllocationDao {
    suspend fun getAllFields(): List<ObroNixField>

    suspend fun insertFields(vararg fields: ObroNixField)

    suspend fun getDropdownValues(fieldId: String): List<ObroNixDropdownValue>

    suspend fun insertDropdownValues(vararg values: ObroNixDropdownValue)
}
