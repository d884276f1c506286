/*
 * Defines the authentication session contract: the two suspend login steps each yield a Flow of
 * Boolean, while login URL, token, user name, flag checks and login status are plain synchronous
 * reads.
 */
package app.auth

import kotlinx.coroutines.flow.Flow

/**
 * Session state for authentication. The two login steps are suspend functions that return a Flow.
 */
interface SessionStorage {
    suspend fun completeLogin(): Flow<Boolean>

    suspend fun resumeLoginFromFetchIssuer(): Flow<Boolean>

    fun getLoginUrl(): String

    fun getToken(): String

    fun getUserName(): String

    fun hasFlag(key: String?): Boolean

    fun isEnabled(key: String): Boolean

    fun isLoggedIn(): Boolean

    fun resetState()

    fun saveCredentials(userName: String, password: String)

    fun clear()
}
