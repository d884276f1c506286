package app.auth

import kotlinx.coroutines.flow.Flow

// Suspend block that AuthViewModel.retryLoginAfterFetchIssuerException runs.
internal suspend fun AuthViewModel.fetchConsentFlagForRetry(): Flow<Boolean> =
    authRepository.resumeLoginFromFetchIssuer()

/**
 * Runs the login again from the issuer fetch, keeping the roles already fetched.
 */
class SessionRequest(private val viewModel: AuthViewModel) : suspend () -> Flow<Boolean> {
    override suspend fun invoke(): Flow<Boolean> = viewModel.fetchConsentFlagForRetry()
}
