package app.auth

import kotlinx.coroutines.flow.Flow

// Suspend block that AuthViewModel.completeLogin runs.
internal suspend fun AuthViewModel.fetchAccountFlagForLogin(): Flow<Boolean> =
    authRepository.completeLogin()

/**
 * Runs the login from its first step; AuthViewModel.completeLoginIfSuccessful launches it.
 */
class LoginRequest(private val viewModel: AuthViewModel) : suspend () -> Flow<Boolean> {
    override suspend fun invoke(): Flow<Boolean> = viewModel.fetchAccountFlagForLogin()
}
