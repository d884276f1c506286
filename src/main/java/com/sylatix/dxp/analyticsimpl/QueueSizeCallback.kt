/*
 * Adapts an AdobeCallback to a Kotlin lambda, casting each received value to Long.
 */
package com.sylatix.dxp.analyticsimpl

import com.adobe.marketing.mobile.AdobeCallback

class QueueSizeCallback<T>(private val completion: (Long) -> Unit) : AdobeCallback<T> {
    override fun b(count: T) {
        completion(count as Long)
    }
}
