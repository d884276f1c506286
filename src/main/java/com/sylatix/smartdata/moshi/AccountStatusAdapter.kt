package com.sylatix.smartdata.moshi

import com.sylatix.smartdata.domain.roles.AccountStatus
import com.squareup.moshi.FromJson

/**
 * Moshi adapter for converting account status codes to [AccountStatus].
 */
class AccountStatusAdapter {

    @FromJson
    fun fromJson(string: String): AccountStatus? {
        // Unknown or unmapped codes return null rather than throwing.
        return accountStatusByCode[string]
    }

    companion object {
        val accountStatusByCode = AccountStatus.entries.associateBy { it.code }
    }
}
