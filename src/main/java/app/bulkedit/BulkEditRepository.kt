/*
 * A single suspend function turns one BulkEdit request into its BulkEditResult, so callers must
 * run it inside a coroutine.
 */
package app.bulkedit

import app.bulkedit2.BulkEdit
import app.bulkedit2.BulkEditResult

interface BulkEditRepository {
    /**
     * Produces the result for one bulk edit request.
     */
    suspend fun bulkEditTransactions(bulkEdit: BulkEdit): BulkEditResult
}
