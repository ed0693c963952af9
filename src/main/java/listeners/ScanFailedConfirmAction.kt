package listeners

import android.content.DialogInterface
import com.zenreno.smart.activity.AddDeviceScanQRCodeActivity

/** "Got it" on "not a device code": the dialog closes (ScanFailedDismissAction then scans again). */
class ScanFailedConfirmAction(private val activity: AddDeviceScanQRCodeActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
