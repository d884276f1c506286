/*
 * Holds the TriggerLocation values that tag where a logged call started.
 */
package com.sylatix.smartdata.logging

object LoggingConstants {
    /** Where in the app a logged call was started; the MCResult APIs pass it as the request's tag. */
    enum class TriggerLocation {
        AccountSwitcher
    }
}
