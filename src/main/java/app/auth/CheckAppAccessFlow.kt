/*
 * Blocks sessions in production or mock environments whose issuer lacks app access: it resets
 * state, sends an analytics event and throws SessionException; otherwise it emits one Unit.
 */
package app.auth

import app.branding.IssuerContact
import app.environment.Environment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun AuthRepositoryImpl.getCheckAppAccessFlow(): Flow<Unit> = flow {
    // app access is only checked in the production and mock environments
    val needsAppAccess = datastore.environment == Environment.PRODUCTION || datastore.environment == Environment.MOCK
    val hasAppAccess = IssuerContact.fromGuid(datastore.issuerLookupKey).hasAppAccess
    if (needsAppAccess && !hasAppAccess) {
        resetState()
        analyticsProvider.trackEvent("Bank Access Error", emptyMap())
        throw SessionException()
    } else {
        emit(Unit)
    }
}
