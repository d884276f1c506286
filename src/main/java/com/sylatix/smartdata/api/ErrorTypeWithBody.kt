/*
 * Pairs an ApiError with an untyped error body.
 */
package com.sylatix.smartdata.api

import com.sylatix.smartdata.error.ApiError

data class ErrorTypeWithBody<T : Any>(
    val errorType: ApiError,
    val body: Any?
)
