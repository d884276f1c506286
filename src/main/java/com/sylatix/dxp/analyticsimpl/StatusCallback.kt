/*
 * Adapts an AdobeCallback to an optional Kotlin lambda, casting each value to Boolean; null
 * completion ignores it.
 */
package com.sylatix.dxp.analyticsimpl

import com.adobe.marketing.mobile.AdobeCallback

class StatusCallback<T>(private val completion: ((Boolean) -> Unit)?) : AdobeCallback<T> {
    override fun b(status: T) {
        completion?.let { it(status as Boolean) }
    }
}
