/*
 * Converts JSON strings in ISO local date-time form, with no zone or offset, to LocalDateTime and
 * back for Moshi; a malformed string makes parse throw.
 */
package com.sylatix.smartdata.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    @FromJson
    fun fromJson(string: String): LocalDateTime? = LocalDateTime.parse(string, formatter)

    @ToJson
    fun toJson(value: LocalDateTime): String = formatter.format(value)
}
