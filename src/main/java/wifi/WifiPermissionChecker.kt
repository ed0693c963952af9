package wifi

import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.activity.AddDeviceScanQRCodeActivity
import com.zenreno.smart.activity.ScanTipsHandler
import dialog.TipsDialog

/** The QR-code scanner's "can't scan" text: the help page on pairing, in a tips dialog (ScanTipsHandler fills it). */
class WifiPermissionChecker(private val activity: AddDeviceScanQRCodeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        TipsDialog(activity, R.layout.dialog_scan_tips, ScanTipsHandler(activity)).show()
    }
}
