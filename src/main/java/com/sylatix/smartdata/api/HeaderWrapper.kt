/*
 * Pairs an untyped response body with its OkHttp response headers.
 */
package com.sylatix.smartdata.api

import okhttp3.Headers

data class HeaderWrapper<T>(
    val body: Any?,
    val headers: Headers,
)
