/*
 * Walks from the logged-in user's entity to its corporate entity and then to that entity's parent
 * issuer. It stores the GUIDs, names, numbers and ICA of both in the datastore and emits one Unit.
 * Any missing link or field stops the flow with IllegalStateException.
 */
package app.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun AuthRepositoryImpl.getFetchIssuerFlow(): Flow<Unit> = flow {
    // fetch issuer from user entity
    val entity = rm_user_login_details!!

    // The corporate link is used when it is known; otherwise the account entity is fetched to find it.
    // Without either a corporate link or an account GUID the fetch fails.
    val corporateGuidFromFeatures = entity.corporateEntityLink
    val corporateGuid = if (corporateGuidFromFeatures != null) {
        corporateGuidFromFeatures
    } else {
        if (entity.accountEntityGuid != null) {
            // Only the account's corporate link is read; the rest of the account entity is
            // discarded.
            val account = entityApi.getEntity(entity.accountEntityGuid)
            checkNotNull(account.links?.corporate?.linkHref) {
                "Failed to fetch corporate entity link."
            }
        } else {
            error("Attempted to fetch issuer data without account or corporate GUIDs.")
        }
    }

    // The corporate value is used as a URL, whether it came from the login details or from the
    // account's links.
    val corporate = entityApi.getEntityByUrl(corporateGuid)

    val parentLink = checkNotNull(corporate.links?.parent?.linkHref) {
        "Failed to fetch parent entity link."
    }
    val issuer = entityApi.getEntityByUrl(parentLink)

    // Fields are stored in this order, and a later missing field leaves earlier ones written; for
    // example, a null corporate number still leaves the issuer and corporate GUIDs and names set.
    datastore.setIssuerGuid(
        checkNotNull(issuer.entityGuid) {
            "Failed to fetch issuer entity GUID."
        },
    )
    datastore.setIssuerName(
        checkNotNull(issuer.name) {
            "Failed to fetch issuer entity name."
        },
    )
    datastore.setCorporateGuid(
        checkNotNull(corporate.entityGuid) {
            "Failed to fetch corporate entity GUID."
        },
    )
    datastore.setCorporateName(
        checkNotNull(corporate.name) {
            "Failed to fetch corporate entity name."
        },
    )
    datastore.setCorporateNumber(
        checkNotNull(corporate.corpNumber) {
            "Failed to fetch corporate entity number."
        },
    )
    datastore.setIssuerNumber(
        checkNotNull(issuer.issuerNumber) {
            "Failed to fetch issuer entity number."
        },
    )
    datastore.setIssuerIca(
        checkNotNull(issuer.ica) {
            "Failed to fetch issuer entity ICA."
        },
    )
    emit(Unit)
}
