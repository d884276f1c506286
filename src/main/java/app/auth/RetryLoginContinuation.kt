package app.auth

// Suspend block that AuthViewModel.retryLoginAfterFetchIssuerException runs.
internal suspend fun AuthViewModel.fetchConsentFlagForRetry(): Any? =
    authRepository.fetchConsentFlag()
