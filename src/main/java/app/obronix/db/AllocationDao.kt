package app.obronix.db

import app.obronix.field.ObroNixDropdownValue
import app.obronix.field.ObroNixField

/**
 * AllocationDao_Impl carries the database handle and both insert adapters; the members are the ones
 * the repositories call (a value's field is stored before the value), run off the main thread through Room's coroutine executor.
 */
interface AllocationDao {
    suspend fun insertFields(vararg fields: ObroNixField)

    suspend fun getDropdownValues(fieldId: String): List<ObroNixDropdownValue>

    suspend fun insertDropdownValues(vararg values: ObroNixDropdownValue)
}
