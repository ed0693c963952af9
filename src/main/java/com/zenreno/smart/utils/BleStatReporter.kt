package com.zenreno.smart.utils

import com.zenreno.smart.sdk.track.TrackHelper

/** Pairing statistics of the Bluetooth path. */
object BleStatReporter {
    /** A Bluetooth connect to the device failed: the device name, model, entry and error code. */
    @JvmStatic
    fun reportConnectFail(name: String?, model: String?, pairEntryType: String?, code: String, reason: String?) {
        val props = HashMap<String, Any?>()
        props["result"] = "0"
        props["name"] = name
        props["model"] = model
        props["pairTransimissionType"] = "ble"
        props["pairEntryType"] = pairEntryType
        props["code"] = code
        if (!reason.isNullOrEmpty()) {
            props["reason"] = reason
        }
        TrackHelper.trackActProps("DeviceBindResult", "DeviceBindStatusResult", props, true)
    }
}
