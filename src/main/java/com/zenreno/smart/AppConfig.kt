package com.zenreno.smart

/** App-wide switches. */
object AppConfig {
    /**
     * Developer switch: wait 5 s instead of 40 s for the device's AP on API 29+ (APUtils'
     * startConnectDeviceAp). Off unless a developer turns it on.
     */
    @JvmField
    var useShortApTimeout: Boolean = false
}
