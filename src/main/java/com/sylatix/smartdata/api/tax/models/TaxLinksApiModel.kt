package com.sylatix.smartdata.api.tax.models

import b.k.a.q
import b.k.a.s
import com.sylatix.smartdata.api.models.LinkDetailApiModel

/**
 * self is a var and defaults to null when absent.
 */
@s(generateAdapter = true)
data class TaxLinksApiModel(

    @q(name = "self")
    var self: LinkDetailApiModel? = null

)
