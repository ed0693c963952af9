package listener

import android.content.DialogInterface
import com.zenreno.smart.bind.presenter.AddDeviceBindPresenter
import com.zenreno.smart.dialog.QRCodeScanDialog

/**
 * The connect-failure dialog's "guide" button: the bind presenter tries again (QR code way or the Wi-Fi settings);
 * the QR code dialog's invalid-code notice: its retry button scans again.
 */
class RetryClickListener private constructor(private val presenter: AddDeviceBindPresenter?, private val scanDialog: QRCodeScanDialog?) :
    DialogInterface.OnClickListener {
    constructor(presenter: AddDeviceBindPresenter) : this(presenter, null)
    constructor(scanDialog: QRCodeScanDialog) : this(null, scanDialog)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (presenter != null) {
            AddDeviceBindPresenter.retryConfig(presenter)
        } else {
            scanDialog?.mCameraScan?.cameraScan?.analyzing = true
        }
    }
}
