package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.smart.fbreact.NativeRROmniDeviceTurboModuleSpec
import com.zenreno.smart.react.CallbackRegistry
import com.zenreno.smart.react.RpcManagerBase
import com.zenreno.smart.refactor.data.repo.blue.BlueClosedState
import com.zenreno.smart.refactor.data.repo.blue.BlueConnectedEvent
import com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.omni.OmniTurboLaunchSupport
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.IDeviceListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RROmniDeviceTurboModule(
    context: ReactApplicationContext,
    private val delegate: RROmniDeviceModule
) : NativeRROmniDeviceTurboModuleSpec(context), LifecycleEventListener, LifecycleOwner {

    private lateinit var mobileBlueSwitchJob: Job
    private var mqttBrokerConnected = false
    private lateinit var mqttConnectJob: Job
    private val deviceUseCase: DevicesUseCase
    private val moduleSupport: OmniTurboLaunchSupport
    /**
     * This single object is the key for every blob callback registration. Unregistering works only
     * with this same instance.
     */
    private val blobCallbackOwner = Any()
    /**
     * LinkedHashSet keeps insertion order, so subscribe and unsubscribe loops visit devices in the
     * order they were added.
     */
    private val subscribedDeviceIds = LinkedHashSet<String>()
    private val blobCallbackDeviceIds = LinkedHashSet<String>()
    lateinit var monitoredDeviceIds: Set<String>
    private val blueStatusCheck: BluetoothStatusMonitor
    private val mDeviceListener: IDeviceListener
    private val mBlobListenerB1: IResultDataCallback<String>

    /**
     * 观察手机蓝牙开关状态。
     *
     * 规则：
     * 1. 监听 blueStatusCheck.statusFlow，只在 Lifecycle.State.RESUMED 时收集；
     * 2. 手机系统蓝牙关闭，发送关闭状态；
     * 3. 手机系统蓝牙开启，发送开启状态；
     * 4. 两种情况都用 monitoredDeviceIds 刷新设备蓝牙连接状态；
     * 5. 不去重，每次 statusFlow emit 关闭/打开都发送事件。
     */
    private fun registerMobileBlueSwitchMonitor() {
        // Any earlier collector is cancelled first, so calling this again leaves exactly one
        // collector and each status change is emitted once, not twice.
        if (::mobileBlueSwitchJob.isInitialized && mobileBlueSwitchJob.isActive) {
            mobileBlueSwitchJob.cancel()
        }
        mobileBlueSwitchJob =
            blueStatusCheck.statusFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .onEach { status ->
                when (status) {
                    is BlueClosedState -> {
                        // 手机蓝牙关闭：发送关闭状态并刷新设备蓝牙连接状态
                        emitMobileBlueSwitchChange(false)
                        // monitoredDeviceIds is lateinit and must be assigned before the first
                        // status arrives, or reading it here throws
                        // UninitializedPropertyAccessException.
                        refreshBlueStateChanges(monitoredDeviceIds)
                    }

                    is BlueConnectedEvent -> {
                        // 手机蓝牙打开：发送开启状态并刷新设备蓝牙连接状态
                        emitMobileBlueSwitchChange(true)
                        refreshBlueStateChanges(monitoredDeviceIds)
                    }

                    else -> {}
                }
                }
                .launchIn(lifecycle.coroutineScope)
    }

    /**
     * 监听 App MQTT 连接状态。
     *
     * 规则：
     * 1. 只观察 lifecycle, Lifecycle.State.RESUMED；
     * 2. 只有状态和上一次相同且不是第一次 emit 时才忽略；
     * 3. 状态和上一次不同，立即发送。
     */
    private fun registerMqttConnectionMonitor() {
        // Any earlier collector is cancelled first, so re-registering never leaves two collectors
        // emitting the same broker change.
        if (::mqttConnectJob.isInitialized && mqttConnectJob.isActive) {
            mqttConnectJob.cancel()
        }

        // distinctUntilChanged sits after flowWithLifecycle, so when upstream is collected again
        // after returning to RESUMED, a value equal to the last emitted one is dropped. The first
        // value always passes.
        mqttConnectJob =
            deviceUseCase.mqttConnected
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .distinctUntilChanged()
                .onEach { connectedRaw ->
                    logMonitor("mqttConnectJob onEach connected=$connectedRaw")

                    // The field is updated before the event is sent, so anything reading it while
                    // the event is handled sees the new state.
                    mqttBrokerConnected = connectedRaw

                    emitAppMqttBrokerConnectChange(
                        connected = connectedRaw
                    )
                }
                .launchIn(lifecycle.coroutineScope)
    }

    private fun startBlueRssiAction(connected: Boolean) = connected

    private fun removeRRIotTimerAction(
        duid: String,
        timerId: String,
        promise: Promise?
    ) = delegate.removeRRIotTimer(duid, timerId, promise)

    private fun updateRRIotTimerAction(
        duid: String,
        timerId: String,
        loops: String,
        time: String,
        params: String,
        promise: Promise?
    ) = delegate.updateRRIotTimer(duid, timerId, loops, time, params, promise)

    private fun updateRRIotTimerStatusAction(
        duid: String,
        timerId: String,
        status: Double,
        promise: Promise?
    ) = delegate.updateRRIotTimerStatus(duid, timerId, status, promise)

    private fun revokeUserAgreementAction(
        duid: String,
        userUid: String,
        promise: Promise?
    ) = delegate.revokeUserAgreement(duid, userUid, promise)

    private fun revokeAllUserAgreementsDeleteDeviceAction(
        duid: String,
        promise: Promise?
    ) = delegate.revokeAllUserAgreementsDeleteDevice(duid, promise)

    private fun updateDeviceNameAction(
        duid: String,
        name: String?,
        promise: Promise?
    ) {
        // 只有名称非空时才包装 promise，在成功后通知设备名称变更
        val resultPromise = if (promise != null && !name.isNullOrEmpty()) {
            // The promise is wrapped only for a non-null, non-empty name. A null or empty name
            // passes the original promise through unchanged.
            DeviceNotifyingPromise(promise, duid, this, name)
        } else {
            promise
        }
        delegate.updateDeviceName(duid, name, resultPromise)
    }

    private fun requestBlobData(
        duid: String,
        method: String,
        params: ReadableMap?,
        locally: Boolean?,
        callback: Callback?
    ) {
        val manager = RpcManagerBase.getInstance(duid)
        // The id comes from a counter shared by every device, so ids are unique across devices,
        // not per device.
        val msgId = RpcManagerBase.messageIdCounter.getAndIncrement()
        // locally: true 走局域网，false 走 MQTT，null 由网络自动选择
        val route = when (locally) {
            true -> "LAN"
            false -> "MQTT"
            else -> "NETWORK_AUTO"
        }
        CryptoExecutor.log(
            TAG,
            "requestBlobData dispatch [$duid][$method] route[$route] locally[$locally] msgId[$msgId]"
        )
        manager.sendBlobRequest(msgId, method, params, locally, callback, null)
    }

    /**
     * JS receives numbers, not booleans: true becomes 1 and false becomes 0.
     */
    private fun toConnectStatus(connected: Boolean): Int = if (connected) 1 else 0

    private fun toSwitchStatus(enabled: Boolean): Int = if (enabled) 1 else 0

    private fun unregisterAllBlobCallbacks() {
        // Each device is unregistered under the same owner token before the set is emptied. An
        // empty set does nothing.
        for (deviceId in blobCallbackDeviceIds) {
            CallbackRegistry.unregisterBlobCallback(RpcManagerBase.getInstance(deviceId), blobCallbackOwner)
        }
        blobCallbackDeviceIds.clear()
    }

    private fun unregisterAllSubscribedDevices() {
        // Each device is unsubscribed with the same listener instance it was subscribed with
        // before the set is emptied.
        for (deviceId in subscribedDeviceIds) {
            DeviceManager.unsubscribeDevice(deviceId, mDeviceListener)
        }
        subscribedDeviceIds.clear()
    }

    private fun updateBlobCallbackDevices(newDeviceIds: Set<String>) {
        // 只为新增设备注册回调，只为移除的设备注销回调
        val current = blobCallbackDeviceIds.toSet()
        // If current is {A, B} and new is {B, C}, C is registered, A is unregistered, and B is
        // left untouched.
        val delta = DeviceSubscriptionDelta(newDeviceIds - current, current - newDeviceIds)
        for (deviceId in delta.toSubscribe) {
            CallbackRegistry.registerBlobCallback(
                RpcManagerBase.getInstance(deviceId),
                blobCallbackOwner,
                mBlobListenerB1
            )
        }
        for (deviceId in delta.toUnsubscribe) {
            CallbackRegistry.unregisterBlobCallback(RpcManagerBase.getInstance(deviceId), blobCallbackOwner)
        }
        // The stored set is replaced with the full new set, so the next delta is computed against
        // what is registered now.
        blobCallbackDeviceIds.clear()
        blobCallbackDeviceIds.addAll(newDeviceIds)
    }

    private fun updateSubscribedDevices(newDeviceIds: Set<String>) {
        // 只订阅新增设备，只退订移除的设备
        val current = subscribedDeviceIds.toSet()
        // If current is {A, B} and new is {B, C}, C is subscribed, A is unsubscribed, and B keeps
        // its existing subscription.
        val delta = DeviceSubscriptionDelta(newDeviceIds - current, current - newDeviceIds)
        logMonitor(
            "updateSubscribedDevices current=${subscribedDeviceIds.size} new=${newDeviceIds.size}" +
                " subscribe=${delta.toSubscribe.size} unsubscribe=${delta.toUnsubscribe.size}"
        )
        for (deviceId in delta.toSubscribe) {
            DeviceManager.subscribeDevice(deviceId, mDeviceListener)
        }
        for (deviceId in delta.toUnsubscribe) {
            DeviceManager.unsubscribeDevice(deviceId, mDeviceListener)
        }
        // The stored set is replaced after the calls, so the next delta is computed against the
        // devices subscribed now.
        subscribedDeviceIds.clear()
        subscribedDeviceIds.addAll(newDeviceIds)
    }

    // RN 事件订阅所需的方法，此处无需处理
    @ReactMethod
    fun addListener(eventName: String?) {}

    override fun addRRIotTimer(
        duid: String,
        loops: String?,
        time: String?,
        params: String?,
        promise: Promise?
    ) {
        CryptoExecutor.log(TAG, "addRRIotTimer $duid")
        // When withActivity returns false, the method stops here and no timer action runs.
        if (!moduleSupport.withActivity(promise)) return
        addRRIotTimerAction(duid, loops, time, params, promise)
    }


    override fun blueAutoConnect(duid: String, promise: Promise?) {
        CryptoExecutor.log(TAG, "blueAutoConnect $duid")
        moduleSupport.launchWith(
            promise = promise,
            block = {
                val result = omniBlueManager.autoConnect(duid)
                CryptoExecutor.log(TAG, "blueAutoConnect [$duid] result: $result")
                Result.success(result)
            },
            onResult = { connected -> toConnectStatus(connected) }
        )
    }


    override fun blueDisconnect(duid: String, promise: Promise?) {
        CryptoExecutor.log(TAG, "blueDisconnect $duid")
        moduleSupport.launchWith(
            promise = promise,
            block = {
                val result = omniBlueManager.disconnect(duid)
                CryptoExecutor.log(TAG, "blueDisconnect [$duid] result: $result")
                Result.success(result)
            },
            onResult = { connected -> toConnectStatus(connected) }
        )
    }


    companion object {
        private const val TAG = "RROmniDeviceTurboModule"
    }


}
