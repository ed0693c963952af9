/*
 * Turns a tap in one of the add-device screen's lists into the next screen. Kind 0 reads the
 * tapped entry from the device adapter and any other kind reads it from the product adapter. Each
 * branch then starts its own activity with that entry as extras.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent
import android.view.View
import com.zenreno.smart.bind.adapter.OnItemClickListener
import com.zenreno.smart.bind.ui.AddDeviceManualDirectActivity
import com.zenreno.smart.bind.ui.AddDeviceRetryActivity
import com.zenreno.smart.bind.ui.AddDeviceScanMultiActivity
import com.zenreno.smart.sdk.bean.Product
import com.zenreno.smart.sdk.bean.ProductSimple
import scan.ScanDevice

/**
 * The add-device screen's taps, by [kind]: 0 a device found (its reset check, then its Wi-Fi),
 * 1 a product to add by hand (the steps to find its device).
 */
class ScanResultClickListener(private val activity: AddDeviceScanMultiActivity, private val kind: Int) : OnItemClickListener {
    override fun onItemClick(index: Int, view: View) {
        when (kind) {
            0 -> {
                // The cast expects the device adapter to hold only ScanDevice entries; any other
                // item fails with ClassCastException.
                val device = activity.deviceAdapter.items[index] as ScanDevice
                // The qrcode flag is copied from this screen's own intent, and it is false when
                // that intent never set it.
                activity.startActivity(
                    Intent(activity, AddDeviceRetryActivity::class.java).putExtra("device", device).putExtra("qrcode", activity.intent.getBooleanExtra("qrcode", false))
                )
            }
            else -> {
                // Every kind other than 0 ends up here, not just kind 1.
                val product = activity.productAdapter.items[index] as Product
                // The next screen gets the product twice: as this six-field ProductSimple and as a
                // ScanDevice built from the same Product.
                val simple = ProductSimple().apply {
                    id = product.id
                    model = product.model
                    ssid = product.ssid
                    picUrl = product.getPicUrl()
                    name = product.name
                    rrPid = product.rrPid
                }
                activity.startActivity(
                    Intent(activity, AddDeviceManualDirectActivity::class.java)
                        .putExtra("product", simple)
                        .putExtra("device", ScanDevice(product))
                )
            }
        }
    }
}
