package listener

import android.content.DialogInterface
import com.zenreno.smart.dialog.QRCodeScanDialog

/** The QR code dialog's notice (no product of that model, or of that device's code): its OK button scans again. */
class MacNotFoundClickListener(private val dialog: QRCodeScanDialog) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        dialog.mCameraScan.cameraScan.analyzing = true
    }
}

/** The same for the model's code. */
typealias UserInfoCallbackAdapter = MacNotFoundClickListener

/** The invalid-code notice's other button: the scanner stops and its sheet closes. */
class AppVersionCallbackAdapter(private val dialog: QRCodeScanDialog) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        dialog.stopCamera()
        dialog.popupController?.dismiss()
    }
}
