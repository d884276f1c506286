/*
 * Implements SessionStorage over the preference store, a cookie store and several service APIs.
 * Login starts in completeLogin, which plants a random sec-token cookie and then feeds the
 * cardholder role flow into resumeLoginFromFetchIssuer. That method chains the issuer fetch, the
 * app access check and the settings step into one Flow<Boolean>, so the caller sees a single
 * result. The remaining methods read stored environment and user values to build URLs, match page
 * URLs and set analytics properties.
 */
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

class AuthRepositoryImpl @JvmOverloads constructor(
    private val logoutHelper: LogoutHandler,
    internal val datastore: PreferenceStore,
    internal val cookiePersistence: CookieStore,
    internal val accountsApi: AccountApi,
    internal val settingsApi: SettingsApi,
    internal val rolesApi: UserRoleApi,
    internal val entityApi: EntityApi,
    internal val analyticsProvider: AnalyticsTracker,
    internal val submitSuccessListener: ReviewPrompt,
    private val dispatcherProvider: SchedulerProvider = DefaultSchedulerProvider()
) : SessionStorage {
    /**
     * Null until the role flow in completeLogin emits; each emission overwrites it just before
     * resumeLoginFromFetchIssuer runs.
     */
    internal var rm_user_login_details: IssuerFlowInput? = null

    override suspend fun completeLogin(): Flow<Boolean> {
        // Generate a random 20-character string
        var rndStr = ""
        // The pool holds 52 characters, so nextInt(src.length) yields 0 to 51 and every index
        // lands inside the string.
        val src = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOP1234567890"
        val random = SecureRandom()
        for(loopIndex in 0 until 20) {
            val badgeIndexNum = random.nextInt(src.length)
            rndStr += src[badgeIndexNum]
        }
        // Save the random string as a sec-token cookie
        saveCredentials("sec-token", rndStr)


        // The user's features decide whether a role switch is needed before the issuer fetch.
        return getCardholderRoleFlow().flowOn(dispatcherProvider.mainScheduler)
            .flatMapLatest { fetchIssuerFlowInput ->
                rm_user_login_details = fetchIssuerFlowInput
                // flatMapLatest cancels a resume already in progress when the role flow emits
                // again, so only the newest value drives login.
                resumeLoginFromFetchIssuer()
            }
    }

    /**
     * Stores a cookie with the given name and value for the auth domain of the current API
     * environment; the far expiry makes OkHttp treat it as persistent rather than a session
     * cookie.
     */
    override fun saveCredentials(name: String, value: String) {
        cookiePersistence.addCookie(
            okhttp3.Cookie.Builder().apply {
                name(name)
                // Expiry in the year 9999
                expiresAt(
                    org.threeten.bp.LocalDateTime.of(org.threeten.bp.LocalDate.of(9999, 1, 1), org.threeten.bp.LocalTime.MAX)
                        .toInstant(org.threeten.bp.ZoneOffset.UTC)
                        .toEpochMilli()
                )
                value(value)
                domain(datastore.getApiEnvironment().authDomain)
            }.build()
        )
    }

    override fun hasFlag(url: String?): Boolean {
        // A null url gives false. The login path must be the very end of the URL, so a URL with a
        // query string, like getLoginUrl's, does not match.
        return url?.endsWith(datastore.getApiEnvironment().baseUrl + "/static/public-portal-ui/login-signin-component") == true
    }

    /**
     * Each stage starts only after the one before it emits, and flatMapLatest drops a stage still
     * running if its upstream emits again.
     */
    override suspend fun resumeLoginFromFetchIssuer(): Flow<Boolean> {
        return getFetchIssuerFlow()
            // A failed issuer fetch becomes ConfigException or NetworkException.
            .catch { FetchIssuerFlowLambda().invoke(this, it) }
            .flowOn(dispatcherProvider.mainScheduler)
            .flatMapLatest {
                getCheckAppAccessFlow()
            }
            .flatMapLatest {
                // SettingsFlowLambda gets this repository and the flow's collector, so whatever it
                // emits becomes the Boolean seen by the caller.
                flow<Boolean> { SettingsFlowLambda(this@AuthRepositoryImpl, this).invokeSuspend() }.flowOn(dispatcherProvider.mainScheduler)
            }
    }

    /**
     * Built from the environment's base URL plus a tellenixHost query parameter taken from the
     * stored loginParam.
     */
    override fun getLoginUrl(): String {
        return datastore.getApiEnvironment().baseUrl + "/static/public-portal-ui/login-signin-component?tellenixHost=${datastore.getTellenix().loginParam}"
    }

    override fun clear() {
        logoutHelper.logout()
    }

    override fun getUserName(): String {
        return datastore.getUserId()
    }

    override fun isLoggedIn(): Boolean {
        return datastore.isLoggedIn()
    }

    /**
     * Matches only when the URL ends with the dashboard page, so a trailing query string or
     * fragment makes this false.
     */
    override fun isEnabled(url: String): Boolean {
        return url.endsWith("/sdportal/dashboard.view")
    }

    /**
     * Returns the environment's authCookieUrl setting, not a value read from any cookie.
     */
    override fun getToken(): String {
        return datastore.getApiEnvironment().authCookieUrl
    }

    override fun resetState() {
        // The user properties are rebuilt entirely from stored values. The theme is "Tellenix" only
        // for the "cobranded" flavor and "Whitelabel" for any other.
        analyticsProvider.setUserProperties(
            UserProperties(
                datastore.getTellenix().id,
                datastore.getTellenix().region,
                datastore.getIssuerName(),
                datastore.getTellenixUserGuid(),
                datastore.getApiEnvironment().analyticsLabel,
                when (BuildConfig.FLAVOR) {
                    "cobranded" -> "Tellenix"
                    else -> "Whitelabel"
                },
                datastore.getCompanyName(),
                datastore.getCompanyGuid(),
                datastore.getCompanyNumber(),
                datastore.getIssuerGuid(),
                datastore.getIssuerNumber(),
                datastore.getIssuerIca()
            )
        )
    }

}
