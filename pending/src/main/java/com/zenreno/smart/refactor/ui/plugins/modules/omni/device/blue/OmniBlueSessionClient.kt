package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.OmniBlobRpcCallback
import app.mqtt.proto.AppToRobotMsgBuilder

/**
 * The manager keeps at most one client per device id, calls initialize under that device's lock,
 * and calls close when the device is disconnected or cleared.
 */
interface OmniBlueSessionClient {
    suspend fun initialize(): Boolean

    fun isReady(timeoutMillis: Int): Boolean

    fun isConnected(): Boolean

    val rssi: Int?

    val mode: Int?

    suspend fun connect(timeoutMillis: Int): Boolean

    suspend fun invokeWithMap(
        method: String,
        params: ReadableMap,
        callback: Callback,
    ): String?

    suspend fun callArray(
        method: String,
        params: ReadableArray,
        callback: Callback,
    ): Boolean

    /**
     * The result becomes the manager's disconnect result, and the session is dropped even when
     * this returns false.
     */
    suspend fun close(): Boolean

    suspend fun sendRequest(
        type: Long,
        message: AppToRobotMsgBuilder,
        callback: Callback,
    ): Int

    suspend fun sendCommand(
        type: Long,
        command: Int,
        message: AppToRobotMsgBuilder,
        callback: Callback,
        blobRpcCallback: OmniBlobRpcCallback,
    ): Int

    suspend fun sendMap(
        method: String,
        id: Int,
        params: ReadableMap,
        callback: Callback,
        blobRpcCallback: OmniBlobRpcCallback,
    ): Boolean
}
