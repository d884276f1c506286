/*
 * Prints the error message and then always throws, so nothing is ever emitted. HTTP errors that
 * isClientError accepts become an UnrecoverableException carrying the status code, and all other
 * errors are rethrown unchanged.
 */
package app.transactiondetail

import app.bulkedit2.Transaction
import app.ui.validation.UnrecoverableException
import app.util.isClientError
import kotlinx.coroutines.flow.FlowCollector

class UpdateErrorHandler(
    ) {
    suspend operator fun FlowCollector<Transaction>.invoke(error: Throwable) {
        val message = error.message
        println(message)
        when {
            error is retrofit2.HttpException && error.isClientError() ->
                throw UnrecoverableException(error.code(), "400 level error while saving")
            else -> throw error
        }
    }
}
