/*
 * Checks whether the phone is joined to the device's access point and whether firmware sharpening
 * should apply, storing bssid and useF on the module.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import app.devicebind.DfHelper
import com.zenreno.smart.activity.GeneralUtils
import logging.Logger2
import java.util.Locale

internal suspend fun RRConfigNetworkModule.sendUdpApAndQueryActiveTask(deviceSsid: String, deviceBssid: String?): Boolean {
    // Only an exact SSID match counts; otherwise the function returns false and leaves useF
    // untouched.
    val isAp = deviceSsid == networkHelper.getCurrentSsid()
    GeneralUtils.logBoolean("sendUdpApAndQueryActive isAp ", isAp, "RRConfigNetworkModule")
    if (isAp) {
        useF = false
        // Falls back to the connected BSSID; bssid is stored before the empty check, even when
        // empty.
        val strBssid = if (deviceBssid.isNullOrEmpty()) {
            networkHelper.getCurrentBssid()
        } else {
            deviceBssid!!
        }
        bssid = strBssid

        if (strBssid.isEmpty()) {
            return false
        }


        val ftBssid = DfHelper.getShortMac(strBssid)
        Logger2.info("RRConfigNetworkModule", "startRRUdpAP ftBssid: $ftBssid")
        val modules = dml
        var useFirmwareSharpening = false
        modules?.let {
            // The short MAC needs the 4A39 prefix plus more characters, e.g. 4A39AB12 leaves AB12
            // to find in uppercased dml.
            if (ftBssid.length > 4 && ftBssid.startsWith("4A39")) {
                val bssid = ftBssid.substring(4)
                if (modules.uppercase(Locale.US).contains(bssid)) useFirmwareSharpening = true
            }
        }

        if (useFirmwareSharpening) {
            val flag = DfHelper.deviceFlags
            // Flags only veto: a missing, null, 2 or 3 entry keeps it true; any other value
            // disables it.
            useFirmwareSharpening = !flag.containsKey(ftBssid)
                    || flag[ftBssid] == null
                    || flag[ftBssid] == 2
                    || flag[ftBssid] == 3
            useF = useFirmwareSharpening

            GeneralUtils.logBoolean("startRRUdpAP useF: ", useF, "RRConfigNetworkModule")
            return useF
        }
    }

    return false
}
