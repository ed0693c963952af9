/*
 * Holds a single Bluetooth session for one device key and forwards React Native RPC calls to it.
 * initialize asks the proxy registry to auto-connect and, depending on the source of the
 * connection, may wait for the device's nonce before creating and starting a BluerRpcManager2.
 * close disconnects through the registry and tears that manager down. The request methods use the
 * manager when one exists; otherwise they send "Exception" to the callback and return false. The
 * nullable rpcManager and the connecting flag are the only shared state, and the connecting flag
 * lets only one initialize run its connection attempt at a time.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue

import android.util.Log
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.blue2.proxy.AlreadyConnected
import com.zenreno.smart.refactor.data.repo.blue2.proxy.BlueRemoteDevice
import com.zenreno.smart.refactor.data.repo.blue2.proxy.BlueRemoterRepository2
import com.zenreno.smart.refactor.data.repo.blue2.proxy.BluerRpcManager2
import com.zenreno.smart.refactor.data.repo.blue2.proxy.FromCache
import com.zenreno.smart.refactor.data.repo.blue2.proxy.FromScan
import com.zenreno.smart.refactor.data.repo.blue2.proxy.Idle
import com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment.GattReceiver2
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.OmniBlobRpcCallback
import app.logging.Logger2
import app.mqtt.proto.AppToRobotMsgBuilder
import reactbridge.callReactNativeWithParams
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineDispatcher

internal class OmniBlueSessionClientImpl(
    private val deviceKey: String,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val proxyRegistry: BlueRemoterRepository2,
    private val blueProxyFragment: GattReceiver2
) : OmniBlueSessionClient {
    private val TAG = "OmniPluginSDKBluerImpl"
    /**
     * Null until ensureRpc builds a manager, and null again after closeSession; each forwarding
     * method and isConnected checks it.
     */
    private var rpcManager: BluerRpcManager2? = null
    /**
     * Set with compareAndSet in initialize and cleared on each of its outcome branches, so
     * overlapping initialize calls are rejected.
     */
    val connecting = AtomicBoolean(false)

    override suspend fun initialize(): Boolean {
        Logger2.log(TAG, "autoConnect $deviceKey")

        // Returns before touching the flag, so an empty key never locks out later calls.
        if (deviceKey.isEmpty()) return false

        // A rejected caller returns without clearing the flag; the call that is already running
        // clears it.
        if (!connecting.compareAndSet(false, true)) {
            GeneralUtils.logMessageWithTwo("autoConnect is already running [", deviceKey, "]", TAG)
            return false
        }

        // getOrNull turns a failed result into null, which is handled the same way as Idle.
        return when (val info = proxyRegistry.autoConnect(deviceKey).getOrNull()) {
            null, Idle.INSTANCE -> {
                clearConnecting()
                false
            }

            is AlreadyConnected -> {
                // Keeps any existing manager and skips the nonce wait, unlike FromCache and
                // FromScan, which close the old session first.
                ensureRpc(info.device)
                clearConnecting()
                true
            }

            is FromCache -> {
                handleConnectResult(info.device)
            }

            is FromScan -> {
                handleConnectResult(info.device)
            }

            // ConnectSource is open in Java; any other source is treated like Idle.
            else -> {
                clearConnecting()
                false
            }
        }
    }

    override suspend fun close(): Boolean {
        Logger2.log(TAG, "disconnect [$deviceKey]")
        // The registry's result is returned, but the session teardown and the flag clear still
        // happen when it reports failure.
        val isDisconnectOk = proxyRegistry.disconnect(deviceKey)
        closeSession()
        clearConnecting()
        return isDisconnectOk
    }

    override fun isConnected(): Boolean {
        // After close, rpcManager is null, so this is false even if the registry still lists the
        // device.
        if (rpcManager?.did == deviceKey) {
            val device = proxyRegistry.remoteDevices[deviceKey]
            if (device != null && device.isNonceReady()) {
                return true
            }
        }
        return false
    }

    override fun isReady(timeout: Int): Boolean {
        // A timeout of zero or less, or an unknown key, gives false without asking the device.
        if (timeout > 0) {
            return proxyRegistry.remoteDevices[deviceKey]?.startBlueRssi(timeout) == true
        }
        return false
    }

    override suspend fun connect(mode: Int) {
        rpcManager?.syncClearMsgId(mode)
    }

    override fun getRssi(): Int {
        // Reports 0 when the RSSI map has no entry for this key.
        return proxyRegistry.rssiFlow.value[deviceKey] ?: 0
    }

    override fun getMode(): Int {
        // Returns the counter's current value and then increments it; with no manager it returns 0
        // and nothing is incremented.
        return rpcManager?.requestIdCounter?.getAndIncrement() ?: 0
    }

    override suspend fun sendRequest(id: Long, msg: AppToRobotMsgBuilder, callback: Callback): Any? {
        // If no manager exists, the callback receives "Exception" and false is returned; the other
        // send and call methods use the same fallback.
        rpcManager?.let { return it.callMethod(id, msg, callback) }
        callReactNativeWithParams("Exception", callback)
        return false
    }

    override suspend fun sendCommand(
        id: Long,
        timeoutMs: Int,
        msg: AppToRobotMsgBuilder,
        callback: Callback?,
        blobCallback: OmniBlobRpcCallback?,
    ): Any? {
        rpcManager?.let { return it.getRobotData(id, timeoutMs, msg, callback, blobCallback) }
        callReactNativeWithParams("Exception", callback)
        return false
    }

    // =================================================================
    // Helper 方法：统一连接结果后的操作
    // =================================================================
    private suspend fun handleConnectResult(device: BlueRemoteDevice): Boolean {
         // Fast path: the nonce is already ready, so the session is rebuilt at once.
         if (device.isNonceReady()) {
            closeSession()
            ensureRpc(device)
            clearConnecting()
            return true
        }

        var isReady = false
        // 等待最多 5 秒
        try {
            // Checks five times, one second apart. If the nonce becomes ready after the third
            // delay, the loop breaks at i=2 after about 3 s; otherwise it gives up after about 5
            // s.
            for (i in 0..4) {
                delay(1000)
                if (device.isNonceReady()) {
                    isReady = true
                    break
                }
            }
        } catch (e: CancellationException) {
            // Clears the flag before rethrowing, so cancelling this coroutine does not block later
            // initialize calls.
            clearConnecting()
            throw e
        }

        return if (isReady) {
            // closeSession must run before ensureRpc, because ensureRpc only builds a manager when
            // rpcManager is null; otherwise an older manager would be kept.
            closeSession()
            ensureRpc(device)
            clearConnecting()
            true
        } else {
            clearConnecting()
            false
        }
    }

    // 确保 RpcManager 实例存在
    private fun ensureRpc(device: BlueRemoteDevice) {
        // Does nothing if a manager already exists; a new manager is started before it is stored.
        if (rpcManager == null) {
            val manager = BluerRpcManager2(
                deviceKey,
                device,
                proxyRegistry,
                blueProxyFragment,
                dispatcher,
                scope
            )
            manager.start()
            rpcManager = manager
        }
    }

    // 仅负责关闭 RpcManager
    private fun closeSession() {
        // Cancels both flows, drops queued handler messages and empties the four pending maps,
        // each under its own lock; the pending callbacks are discarded, not invoked. Errors are
        // logged and swallowed.
        rpcManager?.let { rpc->
            Log.i("BluerRpcManager2", "end did: ${rpc.did}")
            try {
                rpc.stateFlow?.cancel()
                rpc.messageFlow?.cancel()
                rpc.timeoutHandler.removeCallbacksAndMessages(null)

                synchronized(rpc.pendingCallbacks) { rpc.pendingCallbacks.clear() }
                synchronized(rpc.pendingMapCallbacks) { rpc.pendingMapCallbacks.clear() }
                synchronized(rpc.pendingRequests) { rpc.pendingRequests.clear() }
                synchronized(rpc.pendingSyncCallbacks) { rpc.pendingSyncCallbacks.clear() }
            } catch (e: Throwable) {
                GeneralUtils.logMessage("end error: ", e.message, "BluerRpcManager2")
            }
        }
        // Set to null even if the teardown above threw.
        rpcManager = null
    }

    private fun clearConnecting() {
        connecting.set(false)
    }

    override suspend fun sendMap(
        method: String,
        timeoutMs: Int,
        params: ReadableMap,
        callback: Callback?,
        blobCallback: OmniBlobRpcCallback?,
    ): Any? {
        rpcManager?.let { return it.getRobotData(method, timeoutMs, params, callback, blobCallback) }
        callReactNativeWithParams("Exception", callback)
        return false
    }

    override suspend fun invokeWithMap(
        method: String,
        params: ReadableMap,
        callback: Callback?,
    ): Any? {
        rpcManager?.let { return it.callMethodDps(method, params, callback) }
        callReactNativeWithParams("Exception", callback)
        return false
    }

    override suspend fun callArray(
        method: String,
        params: ReadableArray,
        callback: Callback?,
    ): Any? {
        rpcManager?.let { return it.callMethodDps(method, params, callback) }
        callReactNativeWithParams("Exception", callback)
        return false
    }
}
