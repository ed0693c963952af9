package mvp

import android.app.Activity
import com.zenreno.smart.bean.Products
import com.zenreno.smart.view.IScanListView
import presenters.AddDeviceScanPresenter
import scan.ScanDevice
import java.util.ArrayList

/**
 * The older scan screen's presenter: the Wi-Fi scan of [AddDeviceScanPresenter], whose last list is
 * kept for the process ([scanResult]) so that the screen opened again shows it at once.
 */
class ScanPresenter(activity: Activity, @JvmField val scanView: IScanListView) :
    AddDeviceScanPresenter(activity, RecordingView(scanView)) {

    @JvmField
    val context: Activity = activity

    /** The devices of the last scan in this process (null before the first one). */
    @JvmField
    val scanResult: ArrayList<ScanDevice>? = lastScan

    /** Set while the screen is not shown (stopped): no rescan is scheduled. */
    @JvmField
    var stopped = false

    override fun isPaused(): Boolean = stopped || paused

    /** A fresh scan ([arg] unused: the screen passes null). */
    fun refresh(arg: Any?) = sendScan()

    fun startScan() = sendScan()

    /** The stored catalogue is loaded: the last scan's devices again, named after their products. */
    fun showLastScan(products: Products?) {
        val devices = ArrayList(lastScan.orEmpty())
        for (device in devices) {
            val product = products?.list?.firstOrNull { it.model == device.model } ?: continue
            if (device.imageUrl == null) device.imageUrl = product.getPicUrl()
            if (device.name == null || device.name == device.model) device.name = product.name
        }
        scanView.showDevices(devices)
    }

    /** Passes everything to the screen, keeping the devices found as [lastScan]. */
    private class RecordingView(private val view: IScanListView) : IScanListView by view {
        override fun showDevices(arrayList: ArrayList<*>?) {
            @Suppress("UNCHECKED_CAST")
            lastScan = ArrayList(arrayList as List<ScanDevice>)
            view.showDevices(arrayList)
        }
    }

    companion object {
        @Volatile
        private var lastScan: ArrayList<ScanDevice>? = null
    }
}
