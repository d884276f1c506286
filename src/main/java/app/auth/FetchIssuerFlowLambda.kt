/*
 * Stores the collector and failure passed to invoke, then rethrows the failure as an auth
 * exception. A LoadException becomes ConfigException and anything else becomes NetworkException,
 * so invoke never returns normally.
 */
package app.auth

import app.device.LoadException
import kotlinx.coroutines.flow.FlowCollector

internal class FetchIssuerFlowLambda(
    private var collector: FlowCollector<Unit>? = null,
    private var failure: Throwable? = null
) {
    suspend fun invoke(collector: FlowCollector<Unit>, failure: Throwable): Nothing {
        this.collector = collector
        this.failure = failure
        return invokeSuspend()
    }

    // Maps the fetch failure to the matching auth exception.
    suspend fun invokeSuspend(): Nothing {
        when (failure) {
            is LoadException -> throw ConfigException()
            else -> throw NetworkException()
        }
    }
}
