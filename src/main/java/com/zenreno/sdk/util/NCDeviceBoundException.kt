/*
 * Exception whose message always says the device has been bound.
 */
package com.zenreno.sdk.util

class NCDeviceBoundException: Exception() {
    override val message: String
        get() = "NCDeviceBoundException, device has been bound"
}
