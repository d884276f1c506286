package app.auth

// Suspend block that AuthViewModel.completeLogin runs.
internal suspend fun AuthViewModel.fetchAccountFlagForLogin(): Any? =
    authRepository.fetchAccountFlag()
