/*
 * A two-case result holding either a success value or an error.
 */
package com.sylatix.smartdata.api

sealed class MCResult<out T, out E> {
    data class Success<out T>(val value: T): MCResult<T, Nothing>()
    data class Error<out E>(val error: E): MCResult<Nothing, E>()
}
