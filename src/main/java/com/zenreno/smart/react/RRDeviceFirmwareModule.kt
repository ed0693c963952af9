package com.zenreno.smart.react

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IOtaStatusReceiver

/**
 * Firmware OTA events of the device shown in the current RNActivity, passed on to JS.
 * OtaStatusForwarder (kind 0) filters the events by device before calling in here.
 */
class RRDeviceFirmwareModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private val otaReceiver: IOtaStatusReceiver = OtaStatusForwarder(this, 0)

    override fun getName(): String = "RRDeviceFirmwareModule"

    /** The current activity, for OtaStatusForwarder (getCurrentActivity is protected). */
    val hostActivity: Activity? get() = currentActivity

    override fun initialize() {
        super.initialize()
        RRHomeSdk.getOtaStatusManager().registerReceiver(otaReceiver)
    }

    override fun invalidate() {
        RRHomeSdk.getOtaStatusManager().unregisterReceiver(otaReceiver)
        super.invalidate()
    }

    fun notifyProgress(progress: Int) {
        val body = Arguments.createMap()
        body.putInt("progress", progress)
        emit("onOtaProgress", body)
    }

    fun notifyStatus(data: JSONObject) {
        emit("onOtaStatus", RpcManagerBase.toWritableMap(data))
    }

    private fun emit(event: String, body: Any) {
        val context = reactApplicationContext
        if (!context.hasActiveReactInstance()) return
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(event, body)
    }
}
