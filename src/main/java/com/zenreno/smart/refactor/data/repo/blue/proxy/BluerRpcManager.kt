/*
 * Matches protobuf requests sent to one device over BLE with their replies. callMethod and
 * getRobotData give each message a new id from msgIdCounter, store the JS callback under that id,
 * schedule a main-looper timeout whose message what is that id, and pass the bytes to
 * repository.sendPb. start must be called before replies can be matched, because it collects the
 * receiver's pbData and mapData flows. syncRobotDataMsgId registers callbacks under ids chosen by
 * the caller. Every read or write of a SparseArray here locks that array.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.os.Handler
import android.os.Looper
import android.util.SparseArray

import com.facebook.react.bridge.Callback
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.SmartAppBase
import com.zenreno.smart.react.RpcSyncCallback
import com.zenreno.smart.react.RpcSyncDispatcher
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattReceiver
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

import app.mqtt.proto.AppToRobotMsgBuilder
import app.decode.AbstractDecoder

import app.util3.DataUtils

class BluerRpcManager(
    val did: String,
    val device: BlueRemoteDevice,
    val repository: BlueRemoterRepository,
    val rpcFragment: GattReceiver,
    private val dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope
) {
    /**
     * Both jobs are assigned only in start, so reading them before start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataStateFlow: Job
    lateinit var msgStateFlow: Job
    /**
     * SparseArray is not thread-safe: writers run on dispatcher while the timeout handler runs on
     * the main thread, so each map is locked on itself.
     */
    val rpcCallbacks = SparseArray<Callback>(2)
    val msgCallbacks = SparseArray<Callback>(2)
    val dataCallbacks = SparseArray<Callback>(2)
    val syncCallbacks = SparseArray<RpcSyncCallback>(2)

    // times out pending callbacks, message what is the msg id
    val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        val timeoutMsgId = msg.what
        // Get and remove happen under one lock, so a late response and the timeout can't both
        // invoke the same callback. An expired rpc, msg or data callback gets the error "timeout",
        // and a sync callback is dropped without a call.
        synchronized(rpcCallbacks) {
            rpcCallbacks.get(timeoutMsgId).also {
                rpcCallbacks.remove(timeoutMsgId)
            }
        }?.let { AbstractDecoder.callbackErrorToJs("timeout", it) }
        synchronized(msgCallbacks) {
            msgCallbacks.get(timeoutMsgId).also {
                msgCallbacks.remove(timeoutMsgId)
            }
        }?.let { AbstractDecoder.callbackErrorToJs("timeout", it) }
        synchronized(dataCallbacks) {
            dataCallbacks.get(timeoutMsgId).also {
                dataCallbacks.remove(timeoutMsgId)
            }
        }?.let { AbstractDecoder.callbackErrorToJs("timeout", it) }
        synchronized(syncCallbacks) {
            syncCallbacks.remove(timeoutMsgId)
        }
        true
    }
    /**
     * The counter starts at a random value from 0 to 1998 and is pre-incremented, so a start of
     * 1000 makes the first id 1001.
     */
    val msgIdCounter: AtomicInteger = AtomicInteger((Math.random() * Int.MAX_VALUE).toInt() % 1999)

    internal val clientId: String
    internal val encodedKey: String

    /**
     * Built once per manager, and getRobotData reads both values; the constructor needs a current
     * host from ActivityDisplayUtil.
     */
    init {
        val host: SmartAppBase = ActivityDisplayUtil.getCurrentHost()
        clientId = AppPreferences.getOrCreateUuid(host)
        encodedKey = FileUtils.bytesToHex(DataUtils.getOrCreateAesKey())
    }

    suspend fun callMethod(
        timeout: Long,
        msgBuilder: AppToRobotMsgBuilder,
        result: Callback?
    ) = withContext(dispatcher) {
        val i = msgIdCounter.incrementAndGet()
        // The id is set before build so that the serialized bytes carry the same id the callback
        // is stored under.
        msgBuilder.setId(i)
        val build = msgBuilder.build()
        if (result != null) {
            synchronized(rpcCallbacks) {
                rpcCallbacks.put(i, result)
            }
        }
        // The delay is in milliseconds and is scheduled even when result is null; that timeout
        // then finds no callback under this id.
        handler.sendEmptyMessageDelayed(i, timeout)
        repository.sendPb(device, build.toByteArray(), 0L, i)
    }

    /**
     * Pending handler messages are left queued; when they fire, they find empty maps and invoke
     * nothing.
     */
    fun clearCallbacks() {
        synchronized(rpcCallbacks) {
            rpcCallbacks.clear()
        }
        synchronized(msgCallbacks) {
            msgCallbacks.clear()
        }
        synchronized(dataCallbacks) {
            dataCallbacks.clear()
        }
        synchronized(syncCallbacks) {
            syncCallbacks.clear()
        }
    }

    suspend fun getRobotData(
        timeout: Long,
        wrapMsgId: Int,
        msgBuilder: AppToRobotMsgBuilder,
        result: Callback?,
        syncCallback: RpcSyncDispatcher
    ) = withContext(dispatcher) {
        val msgId = msgIdCounter.incrementAndGet()
        msgBuilder.setId(msgId)
        // The robot answers on the map channel under this endpoint, encrypted with this nonce.
        msgBuilder.setNonce(encodedKey)
        msgBuilder.setEndpoint(clientId)
        val build = msgBuilder.build()
        if (result != null) {
            synchronized(msgCallbacks) {
                msgCallbacks.put(msgId, result)
            }
        }
        // wrapMsgId is used only in this log line, to link the caller's id to the id sent on the
        // wire.
        Logger2.info("BluerRpcManager", "getRobotData $wrapMsgId -> $msgId")
        handler.sendEmptyMessageDelayed(msgId, timeout)
        repository.sendPb(device, build.toByteArray(), 0L, msgId)
    }

    fun start() {
        android.util.Log.i("BluerRpcManager", "start did: $did")
        // pbData replies are matched on their msgId against rpcCallbacks. mapData replies are
        // matched on the msgId in their header against msgCallbacks, then dataCallbacks.
        val dataStateFlow = rpcFragment.pbData.onEach { data ->
            ReceivePbHandler(this)(data)
        }.flowOn(dispatcher)
        this.dataStateFlow = dataStateFlow.launchIn(scope)

        val msgStateFlow = rpcFragment.mapData.onEach { msgPayload ->
            ReceiveMapHandler(this)(msgPayload)
        }.flowOn(dispatcher)
        this.msgStateFlow = msgStateFlow.launchIn(scope)

    }

    suspend fun syncRobotDataMsgId(msgId: Int, cb: Callback?, arg: RpcSyncCallback?) {
        withContext(dispatcher) {
            if (cb != null) {
                synchronized(dataCallbacks) {
                    dataCallbacks.put(msgId, cb)
                }
            }
            if (arg != null) {
                synchronized(syncCallbacks) {
                    syncCallbacks.put(msgId, arg)
                }
            }
            // The timeout here is fixed at 60000 ms. Because the handler checks all four maps, it
            // also expires any rpc or msg callback that shares this id.
            handler.sendEmptyMessageDelayed(msgId, 60000)
        }
    }

    suspend fun syncClearMsgId(msgId: Int, removeSync: Boolean) {
        withContext(dispatcher) {
            // When removeSync is false, nothing happens; the dataCallbacks entry and its pending
            // timeout are never touched here.
            if (removeSync) {
                synchronized(syncCallbacks) {
                    syncCallbacks.remove(msgId)
                }
            }
        }
    }

}
