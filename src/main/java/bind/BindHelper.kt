package bind

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.zenreno.smart.bind.ui.AddDeviceBindFragment
import com.zenreno.smart.bind.ui.AddDeviceWiFiActivity
import scan.ScanDevice

/** The binding screens' shared steps: their step page, and the way back to the Wi-Fi page. */
object BindHelper {
    /** The binding's step page; [isQrCode]: the device reads a QR code (no search steps), [isNew]: hosted by the AP pairing screen. */
    @JvmStatic
    fun createBindFragment(isQrCode: Boolean, isNew: Boolean): AddDeviceBindFragment =
        AddDeviceBindFragment().apply { arguments = bundleOf("is_qrcode" to isQrCode, "is_new" to isNew) }

    /**
     * Back to the Wi-Fi page for [device] after a failed binding: the user picks the Wi-Fi again and,
     * with [askPassword], enters its password again instead of the remembered one.
     */
    @JvmStatic
    fun startWifiConfig(activity: Activity, device: ScanDevice?, askPassword: Boolean) {
        activity.startActivity(
            Intent(activity, AddDeviceWiFiActivity::class.java)
                .putExtra("config_ap", device)
                .putExtra("config_qrcode", device?.qrCodeFlow == true)
                .putExtra("config_retry", askPassword)
        )
    }
}
