/*
 * Declares how callers find, check, read and clear the user's tellenix: the two lookups suspend
 * and return Flows, while availability, clearing and reading answer synchronously.
 */
package app.tellenix.ui

import app.branding.Tellenix
import kotlinx.coroutines.flow.Flow

interface TellenixRepository {
    /**
     * Both lookups are Kotlin suspend functions that return a Flow.
     */
    suspend fun observeTellenix(): Flow<Tellenix>

    suspend fun checkUserId(enteredValue: String): Flow<Boolean>

    fun isAvailable(): Boolean

    fun clearCache()

    fun getTellenix(): Tellenix
}
