/*
 * On click, tries to turn Wi-Fi on. Only when setWifiEnabled returns false does it open a system
 * screen where the user can do it by hand.
 */
package com.zenreno.smart.fragment

import android.content.Intent
import android.os.Build
import android.view.View
import com.zenreno.smart.widget.circledialog.inter.ClickListener

internal class ScanAndAddClickListener(val fragment: DevicesFragment) : ClickListener {
    override fun onClick(v: View?) {
        // Fall back to the system Wi-Fi screen when Wi-Fi cannot be switched on directly
        if (!fragment.wifiManager.setWifiEnabled(true)) {
            // API 29 and up open the Wi-Fi settings panel, and older versions open the Wi-Fi
            // network picker. Both screens start from the host activity.
            if (Build.VERSION.SDK_INT >= 29) {
                val intent = Intent("android.settings.panel.action.WIFI")
                fragment.hostActivity.startActivity(intent)
            } else {
                val intent = Intent("android.net.wifi.PICK_WIFI_NETWORK")
                fragment.hostActivity.startActivity(intent)
            }
        }
    }
}
