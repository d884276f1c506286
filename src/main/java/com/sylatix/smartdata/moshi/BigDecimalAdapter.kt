package com.sylatix.smartdata.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

/**
 * Parsing keeps every significant digit without rounding, so "12345678.9" is read as
 * 12345678.9.
 */
class BigDecimalAdapter {
  @FromJson
  fun fromJson(string: String): BigDecimal = BigDecimal(string)

  @ToJson
  fun toJson(value: BigDecimal) = value.toString()
}
