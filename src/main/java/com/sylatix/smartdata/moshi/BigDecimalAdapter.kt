package com.sylatix.smartdata.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal
import java.math.MathContext

/**
 * Parsing keeps at most 7 significant digits, rounding half-even, so "12345678.9" is read as
 * 1.234568E+7.
 */
class BigDecimalAdapter {
  @FromJson
  fun fromJson(string: String): BigDecimal = BigDecimal(string, MathContext.DECIMAL32)

  @ToJson
  fun toJson(value: BigDecimal) = value.toString()
}
