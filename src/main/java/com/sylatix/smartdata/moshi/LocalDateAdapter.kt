/*
 * Lets Moshi convert between JSON strings and LocalDate values in the ISO local date form,
 * year-month-day with no time or offset; a string in any other form makes parse throw.
 */
package com.sylatix.smartdata.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateAdapter {
  private val formatter = DateTimeFormatter.ISO_LOCAL_DATE

  @FromJson
  fun fromJson(string: String): LocalDate = LocalDate.parse(string, formatter)

  @ToJson
  fun toJson(value: LocalDate) = formatter.format(value)
}
