/*
 * Adapts DeviceEventListener callbacks to a single module, casting module at each call according
 * to kind, so a module of the wrong type throws ClassCastException on the first event forwarded to
 * it. DPS data reaches both module kinds, while robot messages reach kind 0 only. Info and status
 * changes are ignored for kind 0 and only logged for the other kinds.
 */
package com.zenreno.smart.react

import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.zenreno.internal.common.mqtt.bean.MessageProto.RobotToAppMsg
import com.zenreno.smart.refactor.ui.plugins.modules.PluginLogger
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceTurboModule
import com.zenreno.smart.sdk.DeviceEventListener

// kind：0 转发给 RRDeviceModule，其它转发给 Omni 设备模块
class DeviceEventForwarder(val module: ReactContextBaseJavaModule, val kind: Int) : DeviceEventListener() {
    override fun onDevInfoUpdate(did: String) {
        when (kind) {
            0 -> {}
            else -> PluginLogger.log("RROmniDeviceTurboModule", "onDevInfoUpdate [$did]")
        }
    }

    override fun onDpsReceived(
        did: String,
        data: JSONObject,
        pv: String
    ) {
        when (kind) {
            0 -> (module as RRDeviceModule).notifyDps(did, data)
            else -> (module as RROmniDeviceTurboModule).notifyDps(did, data)
        }
    }

    /**
     * A null msg is dropped, and kinds other than 0 ignore robot messages entirely.
     */
    override fun onRobotMessage(did: String?, msg: RobotToAppMsg?, pv: String?) {
        when (kind) {
            0 -> if (msg != null) (module as RRDeviceModule).notifyDpsPb(msg)
        }
    }

    override fun onStatusChanged(did: String, z: Boolean) {
        when (kind) {
            0 -> {}
            else -> PluginLogger.log("RROmniDeviceTurboModule", "onStatusChanged [$did][$z]")
        }
    }
}
