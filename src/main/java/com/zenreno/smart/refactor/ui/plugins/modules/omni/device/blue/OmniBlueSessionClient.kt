/*
 * Declares the per-device Bluetooth session operations the multi-device manager calls: lifecycle,
 * state queries, and requests built from a method name with map or array params or from a prebuilt
 * robot message.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.OmniBlobRpcCallback
import app.mqtt.proto.AppToRobotMsgBuilder

interface OmniBlueSessionClient {
    /**
     * The manager calls this on every autoConnect, including for a session it already stored, so
     * one instance may be initialized repeatedly.
     */
    suspend fun initialize(): Boolean

    fun isReady(timeout: Int): Boolean

    fun isConnected(): Boolean

    fun getRssi(): Int

    /**
     * The manager returns this from getStatus and passes it as sendCommand's timeoutMs in
     * sendRobotData.
     */
    fun getMode(): Int

    suspend fun connect(mode: Int)

    suspend fun invokeWithMap(
        method: String,
        params: ReadableMap,
        callback: Callback?,
    ): Any?

    suspend fun callArray(
        method: String,
        params: ReadableArray,
        callback: Callback?,
    ): Any?

    suspend fun close(): Boolean

    /**
     * Unlike sendCommand, the callback is required and there is no blob callback.
     */
    suspend fun sendRequest(
        id: Long,
        msg: AppToRobotMsgBuilder,
        callback: Callback,
    ): Any?

    suspend fun sendCommand(
        id: Long,
        timeoutMs: Int,
        msg: AppToRobotMsgBuilder,
        callback: Callback?,
        blobCallback: OmniBlobRpcCallback?,
    ): Any?

    suspend fun sendMap(
        method: String,
        timeoutMs: Int,
        params: ReadableMap,
        callback: Callback?,
        blobCallback: OmniBlobRpcCallback?,
    ): Any?
}
