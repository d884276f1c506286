/*
 * Resolves the issuer-fetch input for a signed-in user. Holders of either cardholder feature get
 * one built straight from their features. Other users have their roles fetched and each role's
 * entity loaded, then RoleCombineStep picks one role, switches the session to it and emits the
 * input.
 */
package app.auth

import com.sylatix.smartdata.api.entity.models.EntityApiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal fun AuthRepositoryImpl.getCardholderRoleFlow(): Flow<IssuerFlowInput> = flow {
    val userFeatures = rolesApi.getUserFeatures()
    // Throws if the features response has no user GUID; the roles request below reads this stored
    // GUID.
    datastore.setTellenixUserGuid(userFeatures.userGuid!!)

    val hasCardholderFeature = userFeatures.features?.contains("transaction.management.cardholder") == true
    val hasCardholderSmallMarketFeature = userFeatures.features?.contains("transaction.management.cardholder.small-market") == true
    if (hasCardholderFeature || hasCardholderSmallMarketFeature) {
        val pendingIssuerData = IssuerFlowInput(
            userFeatures.entityGuid,
            null,
        )
        emit(pendingIssuerData)
    } else {
        val userRoles = rolesApi.getUserRoles(datastore.tellenixUserGuid)
            .filter { it.entityGuid != null }

        // Fewer than two roles that carry an entity GUID end the flow with TokenException, so a
        // user with one such role gets no emission.
        if (userRoles.count() <= 1) {
            throw TokenException()
        } else {
            val userEntities = userRoles.map { userRole ->
                val entityGuid = userRole.entityGuid
                if (entityGuid == null) {
                    flowOf(EntityApiModel())
                } else {
                    flow<EntityApiModel> { emit(entityApi.getEntity(entityGuid)) }
                }
            }
            val roleCombineStep = RoleCombineStep(
                repository = this@getCardholderRoleFlow,
                userRoles = userRoles,
                userFeatures = userFeatures,
                flowCollector = this,
            )
            // Each inner flow emits one entity, so the step runs once, with entities in userRoles
            // order; collect() only drives it, since the step emits into this flow's collector
            // itself.
            val combinedRoleFlows = combine(userEntities) { entities -> roleCombineStep(entities) }

            combinedRoleFlows.collect()
        }
    }
}
