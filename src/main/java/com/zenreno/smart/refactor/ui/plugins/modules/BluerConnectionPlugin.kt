/*
 * Manages the Bluetooth link and the single RPC manager for a device through the repository.
 * autoConnect guards each did with a flag in autoConnectFlags and records the current target in
 * autoConnectDid. It asks the repository for a connection state. Cached or scanned devices go
 * through dealNewConnectResult, which polls readiness and rechecks the target after every
 * suspension. A ready device gets a fresh BluerRpcManager from resetBluerRpcManager, and every
 * path ends the attempt through finishAutoConnect. Only one rpcManager exists at a time, and the
 * sync methods forward to it whatever did they are given.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.util.Log
import com.facebook.react.bridge.Callback
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.react.RpcSyncCallback
import com.zenreno.smart.refactor.data.repo.blue.proxy.AlreadyConnected
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoteDevice
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository
import com.zenreno.smart.refactor.data.repo.blue.proxy.BluerRpcManager
import com.zenreno.smart.refactor.data.repo.blue.proxy.FromCache
import com.zenreno.smart.refactor.data.repo.blue.proxy.FromScan
import com.zenreno.smart.refactor.data.repo.blue.proxy.Idle
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattReceiver
import entrypoint.EntryPointAccessor as BluerScanUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineDispatcher
import app.logging.Logger2

/**
 * Bluer 连接插件
 * 负责蓝牙连接即Rpc管理
 */
class BluerConnectionPlugin(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val repository: BlueRemoterRepository,
    private val gattReceiver: GattReceiver,
) {

    private val TAG = "PluginSDKBluerImpl"


    /**
     * Per-did guard that holds true while an autoConnect for that did is running; compareAndSet on
     * it lets only one caller proceed per did.
     */
    private val autoConnectFlags = ConcurrentHashMap<String, AtomicBoolean>()

    /**
     * 当前进行自动连接的设备 did。
     * autoConnect 是一个耗时任务，其过程中可能被 onDestroy 或针对其他设备的 autoConnect 中断。
     * 通过记录当前正在连接的 did，我们确保只有在协程恢复执行时，该设备依然是当前的目标设备，
     * 才会创建 RpcManager。
     */
    @Volatile
    private var autoConnectDid = ""

    /**
     * Ends an attempt. If the did is still the target, the flag is reset and the target cleared so
     * the next autoConnect can run. Otherwise another did has taken over, and dropping the entry
     * lets the next computeIfAbsent start from a fresh false flag.
     */
    fun finishAutoConnect(did: String, flag: AtomicBoolean) {
        if (autoConnectDid == did) {
            flag.set(false)
            autoConnectDid = ""
        } else {
            autoConnectFlags.remove(did)
        }
    }

    /**
     * Returns true only when the device ends up ready with an rpcManager in place. Every
     * non-throwing exit passes through finishAutoConnect or removes the flag entry, so the did is
     * never left locked.
     */
    suspend fun autoConnect(did: String): Boolean {
        Logger2.log(TAG, "autoConnect $did")
        // autoConnectDid uses the empty string to mean no target, so an empty did could not be
        // told apart from that state.
        if (did.isEmpty()) return false
        
        // 取消之前针对其他 did 的自动连接状态并断开
        val prevDid = autoConnectDid
        // Switching targets clears and removes the old flag and disconnects the old device, which
        // also stops rpcManager. A pending dealNewConnectResult for the old did then sees the
        // changed target and returns false.
        if (prevDid.isNotEmpty() && prevDid != did) {
            Log.i(TAG, "cancelAutoConnectForOtherDids: canceling $prevDid for $did")
            autoConnectFlags[prevDid]?.set(false)
            autoConnectFlags.remove(prevDid)
            disconnect(prevDid)
        }

        // computeIfAbsent plus compareAndSet is atomic, so a second call for the same did while
        // one is running returns false at once.
        val flag = autoConnectFlags.computeIfAbsent(did) { AtomicBoolean(false) }
        if (!flag.compareAndSet(false, true)) {
            Log.i(TAG, "autoConnect is already running for $did")
            return false
        }

        // Set before the repository call suspends, so every later target check compares against
        // this did.
        autoConnectDid = did

        // A failed Result or a null value both end the attempt as a failure.
        val autoConnectResult = repository.autoConnect(did).getOrNull() ?: run {
            Logger2.log(TAG, "autoConnectResult is null")
            finishAutoConnect(did, flag)
            return false
        }

        when (autoConnectResult) {
            is AlreadyConnected -> {
                Logger2.log(TAG, "autoConnect already connected")
                // An existing manager is kept as is, and a new one is only built and started when
                // none exists.
                if (rpcManager == null) {
                    rpcManager = BluerRpcManager(
                        did, autoConnectResult.device, repository, gattReceiver, dispatcher, scope
                    ).also {
                        it.start()
                    }
                }
                finishAutoConnect(did, flag)
                return true
            }

            is FromCache -> {
                Logger2.log(TAG, "autoConnect from cache")
                // Cached and scanned devices take the same path, because either may still need
                // time to become ready.
                return dealNewConnectResult(did, autoConnectResult.device, flag)
            }

            is FromScan -> {
                Logger2.log(TAG, "autoConnect from scan")
                return dealNewConnectResult(did, autoConnectResult.device, flag)
            }

            is Idle -> {
                Logger2.log(TAG, "autoConnect not found")
                finishAutoConnect(did, flag)
                return false
            }

            // ConnectState is open in Java; any other state counts as not found.
            else -> {
                finishAutoConnect(did, flag)
                return false
            }
        }
    }

    suspend fun blueRemoteRssi(): Int = repository.connectStateFlow.value

    // Starts periodic RSSI reads on the device's GATT link; an unknown did does nothing.
    fun startBlueRssi(interval: Int, did: String) = repository.startBlueRssi(interval, did)

    /**
     * Cancels both state flows, drops pending handler messages and clears callbacks. Any error is
     * only logged.
     */
    private fun stopRpcManager() {
        rpcManager?.let {
            Log.i("BluerRpcManager", "end did: ${it.did}")
            try {
                it.dataStateFlow?.cancel(null)
                it.msgStateFlow?.cancel(null)
                it.handler.removeCallbacksAndMessages(null)
                it.clearCallbacks()
            } catch (e: Throwable) {
                GeneralUtils.logMessage("end error: ", e.message, "BluerRpcManager")
            }
        }
        // Runs even when cleanup threw, so a half-stopped manager is never reused.
        rpcManager = null
    }


    /**
     * A single manager shared by all dids. isDeviceConnected compares its did, and stopRpcManager
     * drops it without checking which did it belongs to.
     */
    var rpcManager: BluerRpcManager? = null


    /**
     * Only devices in the latest scan results can be connected. The did is mapped to the scan key
     * with addressFromDid, and with no matching entry it returns false without trying.
     */
    suspend fun connect(did: String): Boolean {
        val lastScanResults = repository.lastScanResultsFlow.value
        val hashDid = BluerScanUtils.addressFromDid(did)
        if (!lastScanResults.containsKey(hashDid)) return false
        val scanResult = lastScanResults[hashDid]
        Logger2.log(TAG, "connect [$did][$hashDid][${scanResult != null}]")
        return scanResult?.let {
            val key = BluerScanUtils.addressOf(it)
            Logger2.log(TAG, "connect scanResult: $key")
            val device = repository.connect(it, did)
            device?.let {
                // On success any previous manager is replaced by one for this did.
                resetBluerRpcManager(did, device)
                Logger2.log(TAG, "connected success: $key")
                true
            } ?: run {
                GeneralUtils.logMessage("connect fail: ", key, TAG)
                false
            }
        } ?: false
    }

    /**
     * Stops rpcManager after the repository disconnect, whichever did the manager was created for.
     */
    suspend fun disconnect(did: String): Boolean {
        Logger2.log(TAG, "disconnect [$did]")
        repository.disconnect(did)
        stopRpcManager()
        return false
    }

    /**
     * Polls readiness up to five times, one second apart. For example, a device first ready after
     * 3 s succeeds on the third poll, while one never ready fails after about 5 s.
     */
    suspend fun dealNewConnectResult(did: String, device: BlueRemoteDevice, flag: AtomicBoolean): Boolean {
        // 协程恢复执行时，目标可能已变更
        if (autoConnectDid != did) {
            autoConnectFlags.remove(did)
            Log.i(TAG, "autoConnect dealConnectResult skipped, current is $autoConnectDid")
            return false
        }
        if (device.isReady()) {
            resetBluerRpcManager(did, device)
            finishAutoConnect(did, flag)
            Logger2.log(TAG, "autoConnect dealConnectResult success")
            return true
        }
        var retry = 0
        var isReadyAfterWait = false
        while (retry < 5) {
            retry++
            // 轮询等待过程中再次检查目标
            if (autoConnectDid != did) {
                autoConnectFlags.remove(did)
                Log.i(TAG, "autoConnect wait skipped, current is $autoConnectDid")
                return false
            }
            try {
                delay(1000)
            } catch (e: CancellationException) {
                finishAutoConnect(did, flag)
                throw e
            }
            if (device.isReady()) {
                isReadyAfterWait = true
                break
            }
        }

        if (isReadyAfterWait) {
            // The target may have changed during the last delay, so it is checked again before
            // creating the manager.
            if (autoConnectDid != did) {
                autoConnectFlags.remove(did)
                return false
            }
            resetBluerRpcManager(did, device)
            finishAutoConnect(did, flag)
            Logger2.log(TAG, "autoConnect realConnected wait success")
            return true
        } else {
            Logger2.log(TAG, "autoConnect realConnected wait failed")
            finishAutoConnect(did, flag)
            return false
        }
    }


    /**
     * 是否指定did设备已连接
     */
    fun isDeviceConnected(did: String): Boolean {
        // True only when the manager belongs to this did and the repository's device for it
        // reports ready.
        return rpcManager?.let { rpcManager ->
            if (rpcManager.did == did) {
                repository.devices[did]?.isReady() == true
            } else false
        } ?: false
    }

    /**
     * Clearing autoConnectDid makes any in-flight dealNewConnectResult for this did return at its
     * next check. Removing the flag lets a later autoConnect start fresh.
     */
    suspend fun onDestroy(did: String) {
        stopSearch()
        disconnect(did)
        if (autoConnectDid == did) {
            autoConnectDid = ""
        }
        autoConnectFlags[did]?.set(false)
        autoConnectFlags.remove(did)
        Logger2.log(TAG, "onDestroy $did")
    }


    fun resetBluerRpcManager(did: String, device: BlueRemoteDevice) {
        Logger2.log(TAG, "resetBluerRpcManager [$did]")
        // stopRpcManager always leaves rpcManager null, so the following block always builds and
        // starts a new manager.
        stopRpcManager()
        if (rpcManager == null) {
            rpcManager = BluerRpcManager(
                did, device, repository, gattReceiver, dispatcher, scope
            )
            rpcManager?.start()
        }
    }


    suspend fun startSearch(): Boolean {
        repository.startScan()
        Logger2.log(TAG, "startSearch")
        return true
    }

    suspend fun stopSearch(): Boolean {
        repository.stopScan()
        Logger2.log(TAG, "stopSearch")
        return true
    }


    /**
     * The did is only logged. With no rpcManager nothing is forwarded, and this method invokes
     * neither callback.
     */
    suspend fun syncRobotDataMsgId(
        did: String, msgId: Int, callback: Callback, rpcCallback: RpcSyncCallback,
    ) {
        rpcManager?.let {
            Logger2.logRpc(TAG, "syncRobotDataMsgId: [$did][$msgId]")
            it.syncRobotDataMsgId(
                msgId,
                callback,
                rpcCallback
            )
        }

    }

    /**
     * Forwards to the current manager only, the same way as syncRobotDataMsgId, and does nothing
     * when there is none.
     */
    suspend fun syncClearMsgId(
        did: String, msgId: Int, logRpcProtocol: Boolean,
    ) {
        rpcManager?.let {
            Logger2.logRpc(TAG, "syncClearMsgId: [$did][$msgId]")
            it.syncClearMsgId(
                msgId, logRpcProtocol
            )
        }
    }


}
