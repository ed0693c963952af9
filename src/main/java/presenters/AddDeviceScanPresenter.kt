package presenters

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import com.zenreno.smart.R
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.view.IScanListView
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import scan.ScanDevice

/**
 * Looks for devices waiting to be paired: the phone's Wi-Fi scan lists their APs ("zenreno-<model
 * with dashes>_<suffix>", e.g. zenreno-vacuum-s8_1a2b for model zenreno.vacuum.s8), with their
 * product's name and picture from the catalogue. The scan runs on [executor]; the devices go to
 * [view] on the main thread; while the screen is shown it scans again every few seconds
 * (message 2 waits for the next).
 */
open class AddDeviceScanPresenter(@JvmField val activity: Activity, @JvmField val view: IScanListView) {
    /** The Wi-Fi scanner (null where the phone has no Wi-Fi). */
    @JvmField
    val scanner: WifiManager? = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()

    @Volatile
    @JvmField
    var scanning = false

    /** Set while the screen is not shown: no rescan is scheduled. */
    @JvmField
    var paused = false

    /** 1 start a scan, 2 a rescan after a pause. */
    @JvmField
    val mHandler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1 || message.what == 2) sendScan()
        true
    }

    private var destroyed = false

    /** Whether the screen is away (no rescan then). */
    protected open fun isPaused(): Boolean = paused

    /** The home's model, made on the main thread; its product catalogue is read on [executor]. */
    private val home = RRHomeViewModel.getInstance()

    /** Only this model's devices (null: every model). */
    protected open val model: String? get() = null

    /** A scan now, unless one runs. */
    fun sendScan() {
        if (scanning || destroyed) return
        mHandler.removeMessages(2)
        executor.execute(ScanPresenterTask(this))
    }

    /** The phone can't scan (no Wi-Fi, or the scan failed). */
    fun onScanFailed(error: Throwable?) {
        scanning = false
        view.showScanError(R.string.add_device_scan_failed)
        view.onScanFinished()
    }

    /** Runs on [executor]: the devices whose AP the phone sees. */
    fun scan() {
        val wifi = scanner ?: return onScanFailed(null)
        scanning = true
        @Suppress("DEPRECATION")
        wifi.startScan()
        val catalogue = home.deviceProductList.orEmpty()
        val found = ArrayList<ScanDevice>()
        for (result in wifi.scanResults) {
            @Suppress("DEPRECATION")
            val ssid = result.SSID ?: continue
            if (!ssid.startsWith(AP_PREFIX) || !ssid.contains('_') || found.any { it.ssid == ssid }) continue
            val deviceModel = ssid.substringBefore('_').replace('-', '.')
            if (model != null && model != deviceModel) continue
            val product = catalogue.firstOrNull { it.model == deviceModel }
            found.add(ScanDevice().apply {
                this.ssid = ssid
                bssid = result.BSSID
                this.model = deviceModel
                suffix = ssid.substringAfter('_')
                name = product?.name ?: deviceModel
                imageUrl = product?.getPicUrl()
            })
        }
        mHandler.post {
            scanning = false
            if (destroyed) return@post
            view.showDevices(found)
            view.onScanFinished()
            if (!isPaused()) mHandler.sendEmptyMessageDelayed(2, RESCAN_MS)
        }
    }

    fun onDestroy() {
        destroyed = true
        mHandler.removeCallbacksAndMessages(null)
        (executor as? ExecutorService)?.shutdown()
    }

    companion object {
        const val AP_PREFIX = "zenreno-"
        const val RESCAN_MS = 5000L
    }
}

/** One Wi-Fi scan of [presenter] on its executor. */
class ScanPresenterTask(private val presenter: AddDeviceScanPresenter) : Runnable {
    override fun run() = presenter.scan()
}
