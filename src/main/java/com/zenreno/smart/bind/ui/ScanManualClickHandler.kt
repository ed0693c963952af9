package com.zenreno.smart.bind.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.zenreno.smart.sdk.bean.ProductSimple

/**
 * The search screen's buttons, by [kind]: 0 the Wi-Fi settings (to join the device's AP by hand),
 * 1 go on with the device found, 2 another way (the help for a device not found).
 */
internal class ScanManualClickHandler(private val activity: AddDeviceScanManualActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            1 -> activity.boundDevice?.let { device ->
                activity.startActivity(Intent(activity, AddDeviceRetryActivity::class.java).putExtra("device", device).putExtra("qrcode", false))
            }
            else -> activity.startActivity(
                Intent(activity, AddDeviceHelpScanFail::class.java)
                    .putExtra("product", activity.intent.getParcelableExtra<ProductSimple>("product"))
            )
        }
    }
}
