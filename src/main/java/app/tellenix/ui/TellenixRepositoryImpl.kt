/*
 * Resolves a user id to a tellenix through the remote API, persists it and serves it back from the
 * preference store. Both flow methods build cold flows, so no network call or write happens until
 * something collects them, and flowOn runs their bodies on the provider's IO context. checkUserId
 * writes user id, guid, tellenix and links once every remote call has succeeded; observeTellenix
 * later reads that stored tellenix and refreshes only its links. @JvmOverloads gives Java callers
 * a two-argument constructor that uses DefaultSchedulerProvider.
 */
package app.tellenix.ui

import app.api.tellenix.RemoteServiceProvider
import app.api.tellenix.TellenixApi
import app.branding.Tellenix
import app.datastore.PreferenceStore
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import app.model.tellenix.TellenixLinks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Looks up the user's tellenix with TellenixApi and keeps it, with its brand colours and links, in
 * the datastore.
 */
class TellenixRepositoryImpl @JvmOverloads constructor(
    private val datastore: PreferenceStore,
    private val remoteServiceProvider: RemoteServiceProvider,
    private val schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : TellenixRepository {

    /** Fetches the stored tellenix's links, stores them and emits the tellenix. */
    override suspend fun observeTellenix(): Flow<Tellenix> = flow {
        val tellenix = datastore.getTellenix()
        // Links are stored before the emit, so a collector reacting to the emission already finds
        // them; if the fetch fails, the exception reaches the collector and nothing is emitted.
        datastore.setTellenixLinks(fetchLinks(remoteServiceProvider.getRemoteService(), tellenix.id))
        emit(tellenix)
    }.flowOn(schedulerProvider.ioScheduler)

    /**
     * Emits true once the tellenix of [enteredValue] and its links are stored. A user id with no
     * tellenix fails with EmptyTellenixException.
     */
    override suspend fun checkUserId(enteredValue: String): Flow<Boolean> = flow {
        val api = remoteServiceProvider.getRemoteService()
        // Example: infos whose tellenixId is null, "" and "T1" select the third, and list order
        // decides when several qualify.
        val info = api.getTellenixInfos(enteredValue).firstOrNull { !it.tellenixId.isNullOrEmpty() }
            ?: throw EmptyTellenixException()
        // Links are fetched before any store write, so a failing call leaves the previous user and
        // tellenix stored as they were; the filter above means the !! does not throw.
        val links = fetchLinks(api, info.tellenixId!!)
        datastore.setUserId(enteredValue)
        datastore.setTellenixUserGuid(info.userGuid ?: "")
        // setTellenix also stores the brand colours derived from the tellenix's colour.
        datastore.setTellenix(Tellenix.fromId(info.tellenixId))
        datastore.setTellenixLinks(links)
        emit(true)
    }.flowOn(schedulerProvider.ioScheduler)

    private suspend fun fetchLinks(api: TellenixApi, tellenixId: String): TellenixLinks {
        val links = api.getTellenixLinks(tellenixId)
        return TellenixLinks(links.privacyPolicy, links.privacyPolicyUrl, links.termsAndConditions, links.termsAndConditionsUrl)
    }

    override fun isAvailable(): Boolean = datastore.isTellenixSet()

    override fun clearCache() {
        datastore.resetUserAndTellenix()
        datastore.clearTellenixLinks()
    }

    override fun getTellenix(): Tellenix = datastore.getTellenix()
}
