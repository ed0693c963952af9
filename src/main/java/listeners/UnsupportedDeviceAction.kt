package listeners

import com.zenreno.smart.activity.AddDeviceScanQRCodeActivity

/** After "this device is not supported": the scanner looks for another code. */
class UnsupportedDeviceAction(private val activity: AddDeviceScanQRCodeActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) activity.binding.zxingView.startSpot()
    }
}
