package app.auth

import app.analytics.AnalyticsTracker
import app.analytics.UserProperties
import app.api.accounts.AccountApi
import app.api.entity.EntityApi
import app.api.roles.UserRoleApi
import app.api.settings.SettingsApi
import app.datastore.PreferenceStore
import app.dispatch.DefaultSchedulerProvider
import app.dispatch.SchedulerProvider
import app.review.ReviewPrompt
import com.sylatix.smartdata.BuildConfig
import java.security.SecureRandom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AuthRepositoryImpl constructor(
    private val logoutHelper: LogoutHandler,
    private val datastore: PreferenceStore,
    private val cookiePersistence: CookieStore,
    private val accountsApi: AccountApi,
    private val settingsApi: SettingsApi,
    private val rolesApi: UserRoleApi,
    private val entityApi: EntityApi,
    private val analyticsProvider: AnalyticsTracker,
    private val submitSuccessListener: ReviewPrompt,
    private val dispatcherProvider: SchedulerProvider = DefaultSchedulerProvider()
) : SessionStorage {
    private var rm_user_login_details: IssuerFlowInput? = null

    override suspend fun completeLogin(): Flow<Boolean> {
        // Generate a random 20-character string
        var rndStr = ""
        val src = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOP1234567890"
        // Each of the 20 characters is drawn with SecureRandom.nextInt(src.length), so indices
        // always stay within src.
        val random = SecureRandom()
        for(loopIndex in 0 until 20) {
            val badgeIndexNum = random.nextInt(src.length)
            rndStr += src[badgeIndexNum]
        }
        // Save the random string as a sec-token cookie
        saveCredentials("sec-token", rndStr)


        // whoAmICardHolderId must finish first, because its id is the argument to
        // getCardHolderRoles.
        return flow {emit(
            accountsApi.getCardHolderRoles(accountsApi.whoAmICardHolderId().id)
        )}.flowOn(dispatcherProvider.mainScheduler())
            .flatMapLatest { fetchIssuerFlowInput ->
                rm_user_login_details = fetchIssuerFlowInput
                // rm_user_login_details has to be set before this call, because
                // resumeLoginFromFetchIssuer fails checkNotNull when it is null.
                resumeLoginFromFetchIssuer()
            }
    }

    override fun saveCredentials(name: String, value: String) {
        cookiePersistence.addCookie(
            d0.n.a().apply {
                d(name)
                // Expiry in the year 9999
                c(
                    org.threeten.bp.LocalDateTime.of(org.threeten.bp.LocalDate.of(9999, 1, 1), org.threeten.bp.LocalTime.MAX)
                        .w(org.threeten.bp.ZoneOffset.UTC)
                        .z()
                )
                e(value)
                // The cookie domain is read from the current server config on every save.
                b(datastore.getServerConfig().getCookieDomain(), false)
            }.a()
        )
    }

    override fun hasFlag(url: String?): Boolean {
        // A null url gives false. The login path must be the very end of the URL, so a URL with a
        // query string, like getSessionId's, does not match.
        return url?.endsWith(datastore.getServerConfig().getBaseUrl() + "/static/public-portal-ui/login-signin-component") == true
    }

    override suspend fun resumeLoginFromFetchIssuer(): Flow<Boolean> {
        return flow {
            // A failure here, including checkNotNull on a null rm_user_login_details, is swallowed
            // by the catch below, and login continues.
            accountsApi.getInstitutionId(checkNotNull(rm_user_login_details).institutionExternalId, "cobranded")
            emit(Unit)
        }
            .catch { emit(Unit) }
            .flowOn(dispatcherProvider.mainScheduler())
            .flatMapLatest {
                flow {
                    // This step has no catch, so an app-access failure ends the returned flow with
                    // that exception.
                    entityApi.getCheckAppAccess("expenses","${datastore.getEntityGuid()}")
                    emit(Unit)
                }
            }
            .flatMapLatest {
                // The settings result is the only value the caller receives; the earlier Unit
                // emissions only sequence the steps.
                flow {emit(settingsApi.getSettings("${datastore.getServerConfig().getEnvironmentName()}"))}.flowOn(dispatcherProvider.mainScheduler())
            }
    }

    override fun getSessionId(): String {
        return datastore.getServerConfig().getBaseUrl() + "/static/public-portal-ui/login-signin-component?tellenixHost=${datastore.getTellenixConfig().getHost()}"
    }

    override fun clear() {
        logoutHelper.logout()
    }

    override fun getUserName(): String {
        return datastore.getUserName()
    }

    override fun isLoggedIn(): Boolean {
        return datastore.isLoggedIn()
    }

    override fun isEnabled(url: String): Boolean {
        // Only the URL suffix is checked; any host or query before it is ignored.
        return url.endsWith("/sdportal/dashboard.view")
    }

    override fun getToken(): String {
        return datastore.getServerConfig().getToken()
    }

    override fun resetState() {
        // The user properties are rebuilt entirely from stored values. The theme is "Tellenix" only
        // for the "cobranded" flavor and "Whitelabel" for any other.
        analyticsProvider.setUserProperties(
            UserProperties(
                branding = datastore.getTellenixConfig().getBranding(),
                consumer = datastore.getTellenixConfig().getConsumer(),
                permissions = datastore.getPermissions(),
                email = datastore.getEmail(),
                environment = datastore.getServerConfig().getEnvironmentName(),
                theme = when (BuildConfig.FLAVOR) {
                    "cobranded" -> "Tellenix"
                    else -> "Whitelabel"
                },
                roles = datastore.getRoles(),
                fiName = datastore.getFiName(),
                fiExternalId = datastore.getFiExternalId(),
                fiGuid = datastore.getFiGuid(),
                uniqueId = datastore.getUniqueId(),
                accountNumber = datastore.getAccountNumber()
            )
        )
    }

}
