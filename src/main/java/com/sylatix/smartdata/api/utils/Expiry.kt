package com.sylatix.smartdata.api.utils

import java.util.concurrent.TimeUnit

/** How long a call's result stays valid. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Expiry(val duration: Long, val unit: TimeUnit)
