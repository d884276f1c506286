package com.sylatix.smartdata.api.logging

import com.sylatix.smartdata.logging.OperationType

/** Names the operation an endpoint's failures are logged under (the MCResult APIs' form of LoggedOperation). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ApiOperationLog(val operation: OperationType)
