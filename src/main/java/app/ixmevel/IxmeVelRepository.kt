/*
 * Declares one suspending call that takes a list of Transaction objects and returns a BaseStatus.
 */
package app.ixmevel

import app.bulkedit2.BaseStatus
import app.bulkedit2.Transaction

interface IxmeVelRepository {
    /**
     * Submits the transactions. It resolves to a BaseStatus.
     */
    suspend fun ixmeVelTransactions(tranNumbers: List<Transaction>): BaseStatus
}
