/*
 * Checks the typed name, then asks the device SDK to rename the device while the manipulator's
 * loading view is shown. The dialog is dismissed only after the name passes the check. On success
 * the local summary is updated and the home's devices are reloaded.
 */
package rename

import android.content.DialogInterface
import android.text.Editable
import com.zenreno.sdk.api.IResultCallback
import com.zenreno.smart.R
import com.zenreno.smart.model.DeviceManipulator
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.utils.DialogUtil
import com.zenreno.smart.utils.ToastUtil

/**
 * The device menu's rename dialog: a name of 1 to [maxLength] characters renames the device on the cloud, and the
 * home's devices are refreshed; an empty one is refused.
 */
class DeviceRenameListener(
    private val manipulator: DeviceManipulator,
    private val maxLength: Int,
    private val device: DeviceSummary,
) : DialogUtil.SimpleInputDialogInterface {
    override fun onInputConfirmed(dialog: DialogInterface, text: Editable) {
        // Whitespace is trimmed first, so a blank name counts as empty and only kept characters
        // are counted; with maxLength 20, a name of 21 kept characters is refused.
        val name = text.toString().trim()
        if (name.isEmpty() || name.length > maxLength) {
            ToastUtil.show(manipulator.hostActivity, R.string.device_name_invalid)
            return
        }
        dialog.dismiss()
        manipulator.loadingView.showLoading()
        DeviceManager.getDevice(device.did).renameDevice(name, object : IResultCallback {
            override fun onSuccess() {
                manipulator.loadingView.hideLoading()
                device.name = name
                com.zenreno.smart.sdk.RRHomeViewModel.getInstance().fetchAllDevices(core.HomeLoadCallback())
            }

            // On failure device.name keeps its old value, and neither the code nor the message
            // reaches the user.
            override fun onError(code: String?, errorMsg: String?) {
                manipulator.loadingView.hideLoading()
                ToastUtil.show(manipulator.hostActivity, R.string.request_error)
            }
        })
    }
}
