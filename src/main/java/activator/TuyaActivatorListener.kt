/*
 * Forwards the Tuya activator's outcome to the handler that ActivatorManager shares with the
 * presenter, as message 6 or 7.
 */
package activator

import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

/** The Tuya run, told to the presenter: 7 device active (arg1 1), 6 failed. */
class TuyaActivatorListener(private val manager: ActivatorManager) : ITuyaSmartActivatorListener {
    override fun onError(errorCode: String, errorMsg: String) {
        manager.handler.obtainMessage(6, Result(errorCode, errorMsg)).sendToTarget()
    }

    override fun onActiveSuccess(device: DeviceBean) {
        // Here arg1 is 1, where this maker's listener sends 2, so the presenter can tell which run
        // activated the device.
        manager.handler.obtainMessage(7, 1, 0, device).sendToTarget()
    }

    /**
     * Steps are ignored, so the presenter hears no progress from a Tuya run.
     */
    override fun onStep(step: String, data: Any?) {
    }
}
