package listeners

import android.content.DialogInterface
import com.zenreno.smart.activity.AddDeviceScanQRCodeActivity

/** "Not a device code" closed: the scanner looks for another code. */
class ScanFailedDismissAction(private val activity: AddDeviceScanQRCodeActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!activity.isFinishing) activity.binding.zxingView.startSpot()
    }
}
