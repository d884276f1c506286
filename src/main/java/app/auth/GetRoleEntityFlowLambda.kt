/*
 * Fetches one entity by GUID through the repository's entityApi and emits it to the collector. A
 * failing call propagates before anything is emitted.
 */
package app.auth

import com.sylatix.smartdata.api.entity.models.EntityApiModel
import kotlinx.coroutines.flow.FlowCollector

internal class GetRoleEntityFlowLambda(
    private val `this$0`: AuthRepositoryImpl,
    private val `$entityGuid`: String,
    private val `$collector`: FlowCollector<EntityApiModel>,
) {
    suspend fun invokeSuspend() {
        val response = `this$0`.entityApi.getEntity(entityGuid = `$entityGuid`)
        `$collector`.emit(response)
    }
}
