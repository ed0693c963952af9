package scan

import com.zenreno.smart.activity.AddDeviceScanQRCodeActivity

/** Starts the QR-code scanner's camera and decoding (posted from onResume). */
class StartScanRunnable(private val activity: AddDeviceScanQRCodeActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.binding.zxingView.startSpot()
    }
}
