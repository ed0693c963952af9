/*
 * Serializable scan result whose fields all have defaults, so JSON with missing keys still
 * decodes.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import kotlinx.serialization.Serializable

@Serializable
data class ScanDeviceResult(
    val type: Int = 0,
    val name: String = "",
    val RSSI: String = "",
) {

    override fun toString(): String {
        return "ScanDeviceResult(type=$type, name=$name, RSSI=$RSSI)"
    }
}
