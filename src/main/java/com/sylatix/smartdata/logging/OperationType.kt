/*
 * Lists the operation names that ApiOperationLog annotations choose from for failure logging.
 */
package com.sylatix.smartdata.logging

/** The operations the MCResult APIs log under (see ApiOperationLog); None turns logging off for an endpoint. */
enum class OperationType {
    None,
    PostAuth,
    GetTransactionDetails,
    SaveReceipt,
    NotificationSubscriptions
}
