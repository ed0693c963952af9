package com.zenreno.smart.refactor.data.di

import android.content.Context
import com.zenreno.smart.utils.NetworkUtil

/** The phone's Wi-Fi as the AP pairing screens check it. */
class ApServiceProvider {
    /** The SSID of the Wi-Fi the phone is on ("" when none). */
    fun getCurrentSsid(context: Context): String = NetworkUtil.getWifiSsid(context).orEmpty()
}
