package listeners

import android.view.View
import com.zenreno.smart.activity.AddDeviceScanQRCodeActivity

/** The QR-code scanner's light button: switches the camera's flashlight, the button selected while it is on. */
class WifiSsidUtils(private val activity: AddDeviceScanQRCodeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val scanner = activity.binding.zxingView
        if (scanner.isFlashlightOn) scanner.closeFlashlight() else scanner.openFlashlight()
        activity.binding.aboutIcon.isSelected = scanner.isFlashlightOn
    }
}
