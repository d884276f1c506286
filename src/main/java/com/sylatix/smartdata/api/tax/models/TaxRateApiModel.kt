package com.sylatix.smartdata.api.tax.models

import b.k.a.q
import b.k.a.s
import java.math.BigDecimal

/**
 * A missing percentage becomes zero, not null. guid and description default to null.
 */
@s(generateAdapter = true)
data class TaxRateApiModel(

    @q(name = "taxRateGuid")
    val guid: String? = null,

    @q(name = "description")
    val description: String? = null,

    @q(name = "percentage")
    val percentage: BigDecimal? = BigDecimal(0)

)
