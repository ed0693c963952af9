package listener

import android.content.DialogInterface
import com.zenreno.smart.bind.presenter.AddDeviceBindPresenter

/** The connect-failure dialog's "guide" button: the bind presenter tries again (QR code way or the Wi-Fi settings). */
class RetryClickListener(private val presenter: AddDeviceBindPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AddDeviceBindPresenter.retryConfig(presenter)
    }
}
