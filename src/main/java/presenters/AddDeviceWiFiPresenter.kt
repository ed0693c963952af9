package presenters

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import com.zenreno.smart.R
import com.zenreno.smart.bind.ui.AddDeviceBindActivity
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.smart.utils.WifiUtils
import com.zenreno.smart.view.IECView
import scan.ScanDevice

/**
 * The add-device Wi-Fi page: the phone's Wi-Fi networks on the 2.4 GHz band to choose from, the
 * password remembered for each, and the step to the binding screen with the chosen Wi-Fi for the
 * device (the page's "config_ap" extra). On [view], showError puts an SSID in its field and
 * setContent a password.
 */
class AddDeviceWiFiPresenter(@JvmField val activity: Activity, @JvmField val view: IECView) {
    @JvmField
    val wifiManager: WifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    private var scanReceiver: BroadcastReceiver? = null

    /** The networks of the last scan the system holds, at once and when a new scan ends. */
    fun startScan() {
        if (scanReceiver == null) {
            scanReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) = showScanResults()
            }
            activity.registerReceiver(scanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        }
        @Suppress("DEPRECATION")
        wifiManager.startScan()
        showScanResults()
    }

    private fun showScanResults() {
        val device = activity.intent.getParcelableExtra<ScanDevice>("config_ap")
        val networks = ArrayList<WifiCredentials>()
        for (result in wifiManager.scanResults.sortedByDescending { it.level }) {
            @Suppress("DEPRECATION")
            val ssid = result.SSID
            if (ssid.isNullOrEmpty() || ssid == device?.ssid || networks.any { it.ssid == ssid }) continue
            networks.add(WifiCredentials().apply {
                this.ssid = ssid
                is5G = result.frequency >= 4900
                level = WifiManager.calculateSignalLevel(result.level, 4)
            })
        }
        view.showList(networks)
    }

    /** The network chosen (or the one the phone is on): its SSID, and the password remembered for it unless the page asks for it again. */
    fun selectWifi(credentials: WifiCredentials) {
        if (credentials.is5G) {
            ToastUtil.showShortToast(activity, R.string.add_device_wifi_5g)
            return
        }
        view.showError(credentials.ssid.orEmpty())
        if (!activity.intent.getBooleanExtra("config_retry", false)) {
            view.setContent(AppPreferences.getMiscString(activity, KEY_PASSWORD + credentials.ssid, ""))
        }
    }

    /**
     * Goes on with Wi-Fi [ssid] and [password]: remembered when [remember] (forgotten otherwise),
     * then the binding screen pairs the device with it. A device's own AP is not the home's Wi-Fi.
     */
    fun connect(ssid: String, password: String, remember: Boolean) {
        val device = activity.intent.getParcelableExtra<ScanDevice>("config_ap")
        if (ssid.isEmpty() || ssid == device?.ssid || ssid == WifiUtils.formatSsid(device?.ssid)) {
            ToastUtil.showShortToast(activity, R.string.add_device_wifi_home)
            return
        }
        AppPreferences.setMiscString(activity, KEY_PASSWORD + ssid, if (remember) password else "")
        val intent = Intent(activity, AddDeviceBindActivity::class.java)
            .putExtra("config_ssid", ssid)
            .putExtra("config_password", password)
            .putExtra("config_qrcode", activity.intent.getBooleanExtra("config_qrcode", false))
            .putExtra("config_ap", device)
        activity.startActivityForResult(intent, 1000)
    }

    fun onDestroy() {
        scanReceiver?.let { activity.unregisterReceiver(it) }
        scanReceiver = null
    }

    private companion object {
        const val KEY_PASSWORD = "add_device_wifi_password@"
    }
}
