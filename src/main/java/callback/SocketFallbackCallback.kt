package callback

import app.device.DpsRequestCallback
import app.mqtt.proto.AppToRobotMsgBuilder
import com.alibaba.fastjson.JSONObject
import com.google.firebase.crashlytics.internal.common.o0O0O00
import com.zenreno.sdk.api.IResultCallback
import com.zenreno.sdk.bean.DeviceBean

/**
 * Reports a DPS sent over the local socket; when the socket send fails, the same payload goes
 * out over MQTT instead and dpsCallback gets that result. The payload is a JSONObject (JSON DPS)
 * or an AppToRobotMsgBuilder (protobuf DPS).
 */
class SocketFallbackCallback(
    private val sender: o0O0O00,
    private val dpsCallback: DpsRequestCallback,
    private val deviceBean: DeviceBean,
    private val payload: Any?,
    private val kind: Int,
) : IResultCallback {
    override fun onSuccess() {
        dpsCallback.onSuccess()
    }

    override fun onError(code: String?, errorMsg: String?) {
        when (payload) {
            is AppToRobotMsgBuilder -> sender.sendProtoDps(deviceBean, payload, dpsCallback)
            is JSONObject -> sender.sendJsonDps(deviceBean, payload, dpsCallback)
            else -> dpsCallback.onError(code, errorMsg)
        }
    }
}
