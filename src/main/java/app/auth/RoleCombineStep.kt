/*
 * Takes the entities loaded for a user's roles and picks the first role whose entity type is "A".
 * It switches the session to that role through the roles API and saves the response's cookies and
 * refresh header as credentials. On success it emits an IssuerFlowInput with that entity's
 * corporate link into the collector it was given; failures throw.
 */
package app.auth

import com.sylatix.smartdata.api.entity.models.EntityApiModel
import com.sylatix.smartdata.api.roles.models.UserFeaturesApiModel
import com.sylatix.smartdata.api.roles.models.UserRoleApiModel
import com.sylatix.smartdata.auth.SwitchRoleMapping
import app.network.interceptor.RepositoryHttpError
import app.ui.validation.UnrecoverableException
import kotlinx.coroutines.flow.FlowCollector

internal class RoleCombineStep(
    private val repository: AuthRepositoryImpl,
    private val userRoles: List<UserRoleApiModel>,
    private val userFeatures: UserFeaturesApiModel,
    private val flowCollector: FlowCollector<IssuerFlowInput>,
) {
    suspend operator fun invoke(
        entities: Array<EntityApiModel>,
    ) {
        // Each role is paired with the entity that shares its GUID, or with an empty
        // EntityApiModel when none matches; the map keeps userRoles order, so "first" follows that
        // order.
        val zippedResults = userRoles.associateWith {
            entities.firstOrNull { entity ->
                it.entityGuid == entity.entityGuid
            } ?: EntityApiModel()
        }

        // pick the first role whose entity is of type "A"
        val acquirerRole = zippedResults.filter { it.value.entityType == "A" }.entries.firstOrNull()

        val role = acquirerRole?.key
        val account = acquirerRole?.value
        // No role of type "A", or one without a role GUID, ends with TokenException.
        val roleGuid = role?.roleGuid ?: throw TokenException()

        // switch role and update session cookies
        val sessionId = repository.cookiePersistence.getCookieValue("SD_JSESSIONID")!!.substringAfter("0000").substringBefore(":")
        val response = repository.rolesApi.switchRole(sessionId, SwitchRoleMapping(roleGuid))
        if (response.isSuccessful()) {
            val setCookie = response.raw().headers.values("Set-Cookie")
            response.raw().headers["userlastrefreshed"]!!.let { date ->
                repository.saveCredentials("userLastRefreshed", date)
            }

            // Every Set-Cookie header is split on "; ", and each part is saved as a key and value
            // split at its first "="; for example, "a=b; Path=/" saves a as b and Path as /.
            setCookie.forEach { entry ->
                entry.split("; ").map { data ->
                    data.substringBefore("=") to data.substringAfter("=")
                }.forEach { (key, value) ->
                    repository.saveCredentials(key, value)
                }
            }

            // hand the input for the issuer fetch to the outer flow
            val pendingIssuerData = IssuerFlowInput(
                userFeatures.entityGuid,
                account?.links?.corporate?.linkHref,
            )
            flowCollector.emit(pendingIssuerData)
        } else {
            // Client errors become UnrecoverableException; any other failure becomes a
            // RepositoryHttpError with the code and message.
            if (response.raw().code in 400..499) {
                throw UnrecoverableException(
                    response.raw().code,
                    "400 level error from Patch Session",
                )
            } else {
                throw RepositoryHttpError(response.raw().code, response.raw().message)
            }
        }
    }
}
