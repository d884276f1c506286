package app.tellenix.ui

import app.api.tellenix.RemoteServiceProvider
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

    override suspend fun observeTellenix(): Flow<Tellenix> =
        flow { emit(datastore.getTellenix()) }.flowOn(schedulerProvider.ioScheduler)

    /**
     * Emits true once the tellenix of [enteredValue] and its links are stored. A user id with no
     * tellenix fails with EmptyTellenixException.
     */
    override suspend fun checkUserId(enteredValue: String): Flow<Boolean> = flow {
        val api = remoteServiceProvider.getRemoteService()
        val info = api.getTellenixInfos(enteredValue).firstOrNull { !it.tellenixId.isNullOrEmpty() }
            ?: throw EmptyTellenixException()
        val links = api.getTellenixLinks(info.tellenixId!!)
        datastore.setUserId(enteredValue)
        datastore.setTellenixUserGuid(info.userGuid ?: "")
        // setTellenix also stores the brand colours derived from the tellenix's colour.
        datastore.setTellenix(Tellenix.fromId(info.tellenixId))
        datastore.setTellenixLinks(
            TellenixLinks(links.privacyPolicy, links.privacyPolicyUrl, links.termsAndConditions, links.termsAndConditionsUrl)
        )
        emit(true)
    }.flowOn(schedulerProvider.ioScheduler)

    override fun isAvailable(): Boolean = datastore.isTellenixSet()

    override fun clearCache() {
        datastore.resetUserAndTellenix()
        datastore.clearTellenixLinks()
    }

    override fun getTellenix(): Tellenix = datastore.getTellenix()
}
