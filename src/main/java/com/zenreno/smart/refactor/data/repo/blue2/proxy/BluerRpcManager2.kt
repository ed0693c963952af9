/*
 * Manages request and response calls to one device, identified by did, over the given transport
 * and protocol. Each public suspending call switches to the injected dispatcher and runs a block
 * built for that request kind. The send helpers store the caller's callback in a SparseArray keyed
 * by request id before sending. After a successful send they post a 10000 ms timeout message to a
 * main-looper Handler: what 1 for dps requests and what 2 for map requests, with the id in arg1.
 * start() subscribes to the receiver's two flows so that incoming data is handled on the
 * dispatcher within the given scope.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import app.decode.AbstractDecoder
import app.mqtt.proto.AppToRobotMsgBuilder
import app.util3.DataUtils
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.react.RpcSyncCallback
import com.zenreno.smart.react.module.RpcTimeoutCallback
import com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment.GattReceiver2
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.OmniBlobRpcCallback
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.FileUtils
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.logging.Logger2

/**
 * Request ids start from a random value in 0..1998, because a non-negative Int is taken modulo
 * 1999, and grow through the atomic counter.
 */
class BluerRpcManager2(
    val did: String,
    internal val transport: BlueRemoteDevice,
    internal val protocol: BlueRemoterRepository2,
    private val dataSource: GattReceiver2,
    private val dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope
) {
    internal val clientId = AppPreferences.getOrCreateUuid(ActivityDisplayUtil.getCurrentHost())
    /**
     * The key bytes are hex-encoded once when the manager is built, so every request made by this
     * instance uses the same string.
     */
    internal val aesKey32 = FileUtils.bytesToHex(DataUtils.getOrCreateAesKey())
    // 唯一请求计数器（线程安全）
    val requestIdCounter =
        AtomicInteger((Math.random() * Int.MAX_VALUE).toInt() % 1999)

    /**
     * Used as the delay for both the what-1 and the what-2 timeout messages.
     */
    private val timeoutDuration = 10000L // 毫秒
    /**
     * Both jobs are null until start() runs and then hold the collectors launched there.
     */
    var messageFlow: Job? = null
    var stateFlow: Job? = null
    // ==================== 泛型回调映射表 ====================
    // 存储等待响应的请求及其回调
    val pendingCallbacks = SparseArray<Callback>(2)
    /**
     * Holds callbacks for requests sent by sendMapRequest. Each is added and removed inside a
     * synchronized block on this array.
     */
    val pendingMapCallbacks = SparseArray<Callback>(2)
    val pendingRequests = SparseArray<Callback>(2)

    /**
     * The value stored here may be null, because sendMapRequest puts whatever rpcCallback it was
     * given.
     */
    val pendingSyncCallbacks = SparseArray<RpcSyncCallback>(2)
    // 超时处理
    val timeoutHandler = Handler(
        Looper.getMainLooper(),
        RpcTimeoutCallback(this, 2)
    )


    suspend fun getRobotData(
        i: Long,
        id: Int, msg: AppToRobotMsgBuilder,
        svc: Callback?,
        blobCallback: OmniBlobRpcCallback?,
    ): Any {
        // The block is built before withContext runs but executes on the dispatcher, and its
        // result is returned to the caller unchanged.
        return withContext(
            dispatcher,
            getRobotDataBlock(
                msg,
                this,
                id,
                svc,
                blobCallback,
                i,
            )
        )
    }


    suspend fun callMethod(i: Long, msg: AppToRobotMsgBuilder, svc: Callback): Any? {
        return withContext(dispatcher, callMethodBlock(this, msg, i, svc))
    }


    suspend fun callMethodDps(
        method: String,
        params: ReadableArray?,
        callback: Callback?
    ): Any {
        return withContext(dispatcher, callMethodDpsBlock(this, method, params, callback))
    }

    /**
     * Changes the map in place through each entry's setValue, so keys stay as they are, and
     * returns the same map instance.
     */
    internal fun convertMapValues(map: MutableMap<Any?, Any?>): MutableMap<Any?, Any?> {
        for (entry in map) {
            entry.setValue(convertValue(entry.value))
        }

        return map
    }



    suspend fun callMethodDps(
        method: String,
        params: ReadableMap,
        callback: Callback?
    ): Any {
        return withContext(
            dispatcher,
            callMethodDpsMapBlock(
                this, method, params, callback
            )
        )
    }

    /**
     * Replaces each element in place by index, so the caller's list itself ends up holding the
     * converted values.
     */
    internal fun convertListValues(list: MutableList<Any?>) {
        for (i in list.indices) {
            list[i] = convertValue(list[i])
        }
    }

    /**
     * Doubles are truncated, for example 3.7 becomes 3L, and floats too, for example 2.9f becomes
     * 2. Maps and lists are converted recursively and keep their identity, and any other value
     * passes through.
     */
    private fun convertValue(value: Any?): Any? {
        return when (value) {
            is Double -> value.toLong()
            is Float -> value.toInt()
            is MutableMap<*, *> -> convertMapValues(value as MutableMap<Any?, Any?>)
            is MutableList<*> -> {
                convertListValues(value as MutableList<Any?>)
                // Returned directly because convertListValues returns Unit and the list has
                // already been changed in place.
                return value
            }

            else -> value
        }
    }


    suspend fun getRobotData(
        method: String,
        id: Int, dpsMap: ReadableMap,
        callback: Callback?,
        blobCallback: OmniBlobRpcCallback?,
    ): Any {
        return withContext(
            dispatcher,
            getRobotDataMapBlock(this, id, method, dpsMap, callback, blobCallback)
        )
    }

    fun start() {
        Logger2.logMessage("start did: $did", TAG)
        // publishes and mapData each get their own collector, and both run on the dispatcher
        // inside the given scope.
        stateFlow = dataSource.publishes
            .onEach(startPublishBlock(this)).flowOn(
                dispatcher
            ).launchIn(scope)

        messageFlow = dataSource.mapData
            .onEach(startMessageBlock(this)).flowOn(
                dispatcher
            ).launchIn(scope)
    }

    suspend fun syncClearMsgId(requestId: Int) {
        withContext(dispatcher, syncClearMsgIdBlock(true, this@BluerRpcManager2, requestId))
    }

    companion object {

        private const val TAG = "BluerRpcManager2"

        internal suspend fun sendDpsRequest(
            manager: BluerRpcManager2,
            requestId: Int,
            payload: ByteArray,
            callback: Callback,
            methodName: String
        ): Boolean {
            // 存储回调（线程安全）
            synchronized(manager.pendingCallbacks) {
                // The callback is stored before sending, so it is already in the table once the
                // request is on the wire.
                manager.pendingCallbacks.put(requestId, callback)
            }

            // 发送数据
            val result = manager.protocol.sendDps(
                manager.transport,
                payload,
                requestId
            ).getOrDefault(false)

            Logger2.log(
                TAG,
                "callMethodDps($methodName) send [${requestId}] [${payload.size}] [$result]"
            )

            if (result) {
                // 设置超时
                val msg = manager.timeoutHandler.obtainMessage(1).apply {
                    arg1 = requestId
                }
                manager.timeoutHandler.sendMessageDelayed(msg, manager.timeoutDuration)
                return true
            } else {
                // 发送失败，清理资源
                synchronized(manager.pendingCallbacks) {
                    // On failure the entry is removed again and the caller gets an error at once,
                    // and no timeout is posted.
                    manager.pendingCallbacks.delete(requestId)
                }
                AbstractDecoder.callbackErrorToJs("Exception", callback)
                return false
            }
        }

        /**
         * Like sendDpsRequest, except that blockSendOK does the sending and payloadSize is used
         * only for logging.
         */
        internal suspend fun sendMapRequest(
            manager: BluerRpcManager2,
            requestId: Int,
            payloadSize: Int,
            callback: Callback,
            rpcCallback: RpcSyncCallback?,
            methodName: String,
            blockSendOK: suspend () -> Boolean
        ): Boolean {
            // 存储回调（线程安全）
            synchronized(manager.pendingMapCallbacks) {
                manager.pendingMapCallbacks.put(requestId, callback)
            }

            synchronized(manager.pendingSyncCallbacks) {
                // Both tables are filled under separate locks before blockSendOK runs.
                manager.pendingSyncCallbacks.put(requestId, rpcCallback)
            }


            // 发送数据
            val isSendSucc = blockSendOK()

            Logger2.log(
                TAG,
                "getRobotData($methodName) send [${requestId}] [${payloadSize}] [$isSendSucc]"
            )

            if (isSendSucc) {
                // 设置超时
                val msg = manager.timeoutHandler.obtainMessage(2).apply {
                    arg1 = requestId
                }
                manager.timeoutHandler.sendMessageDelayed(msg, manager.timeoutDuration)
                return true
            } else {
                // 发送失败，清理资源
                synchronized(manager.pendingMapCallbacks) {
                    // Both entries are removed when the send fails, and the error then goes to
                    // callback only, not to rpcCallback.
                    manager.pendingMapCallbacks.delete(requestId)
                }

                synchronized(manager.pendingSyncCallbacks) {
                    manager.pendingSyncCallbacks.delete(requestId)
                }
                AbstractDecoder.callbackErrorToJs("Exception", callback)
                return false
            }
        }
    }
}
