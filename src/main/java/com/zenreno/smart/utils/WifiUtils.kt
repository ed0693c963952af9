package com.zenreno.smart.utils

import android.content.Context

/** The phone's Wi-Fi as the older pairing screens read it. */
object WifiUtils {
    /** The SSID of the Wi-Fi the phone is on, unquoted (null when none). */
    @JvmStatic
    fun getCurrentSsid(context: Context): String? = NetworkUtil.getWifiSsid(context)

    /** An SSID as the system reports it, without the quotes around it ("\"Home\"" is "Home"). */
    @JvmStatic
    fun formatSsid(ssid: String?): String? =
        if (ssid != null && ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid.substring(1, ssid.length - 1) else ssid
}
