/*
 * Looks up the WifiManager system service through the application returned by ActivityStateHelper;
 * the result may be null.
 */
package com.zenreno.smart.fragment

import android.net.wifi.WifiManager
import appstate.ActivityStateHelper

object WifiManagerInitializer : () -> WifiManager? {
    override fun invoke(): WifiManager? = ActivityStateHelper.getApplication()
        .getSystemService(WifiManager::class.java)
}
