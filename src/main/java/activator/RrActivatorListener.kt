package activator

import com.tuya.smart.android.mvp.bean.Result
import com.zenreno.sdk.api.IDeviceActivatorListener
import com.zenreno.sdk.bean.DeviceBean

/** This maker's activation run, told to the presenter: 3 configuration sent, 8 QR code data, 7 device active (arg1 2), 6 failed. */
class RrActivatorListener(private val manager: ActivatorManager) : IDeviceActivatorListener {
    override fun onStep(step: String, attachInfo: Any?) {
        when (step) {
            "ap_udp_sent" -> manager.handler.sendEmptyMessage(3)
            "ap_qr_data" -> manager.handler.obtainMessage(8, attachInfo).sendToTarget()
        }
    }

    override fun onError(errorCode: String, errorMsg: String) {
        manager.handler.obtainMessage(6, Result(errorCode, errorMsg)).sendToTarget()
    }

    override fun onActiveSuccess(deviceBean: DeviceBean) {
        manager.handler.obtainMessage(7, 2, 0, deviceBean).sendToTarget()
    }
}
