package unbind

import android.content.DialogInterface
import com.zenreno.sdk.api.IResultCallback
import com.zenreno.smart.model.DeviceManipulator
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DeviceSummary

/**
 * The device menu's remove question: confirming removes the device from the user's devices (kind 0 a device shared
 * with the user, 1 one of the user's own), and [callback] hears the cloud's answer.
 */
class DeviceUnbindListener(
    private val manipulator: DeviceManipulator,
    private val device: DeviceSummary,
    private val callback: IResultCallback,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which != DialogInterface.BUTTON_POSITIVE) return
        manipulator.loadingView.showLoading()
        DeviceManager.getDevice(device.did).removeDevice(callback)
    }
}
