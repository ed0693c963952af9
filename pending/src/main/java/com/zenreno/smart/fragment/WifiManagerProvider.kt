/*
 * Looks WifiManager up from the application context on each call instead of caching it.
 */
package com.zenreno.smart.fragment

import android.net.wifi.WifiManager

import app.AppContextProvider

/**
 * Get the WiFiManager service
 */
object WifiManagerProvider : () -> WifiManager {
    override fun invoke(): WifiManager {
        return AppContextProvider.getContext().getSystemService(WifiManager::class.java)
    }
}
