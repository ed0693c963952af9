/*
 * Forwards the bridge calls of a React Native device module to five injected services, a
 * per-device RpcManagerBase, the SDK's DeviceManager, and a Bluetooth multi-device manager that
 * must be attached first. Most promise-style methods run through launchWithPromise, which starts a
 * new IO coroutine, resolves the promise with the block's value and rejects it with anything the
 * block throws. Service Results are unwrapped with getOrThrow or getOrNull, so a failure becomes a
 * rejection or a fixed-message rejection. Callback-style RPCs hand the caller's callback to
 * RpcManagerBase or a Bluetooth client, and promiseCallback adapts a promise to that success-flag
 * callback. Event names, Bluetooth-mode device IDs, RSSI listener IDs, the react tag, the
 * registration flag and the registered time zone are fields shared by every call on one instance.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import android.app.Activity
import android.util.Base64
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.zenreno.internal.common.mqtt.bean.MessageProto
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.smart.react.RpcManagerBase
import com.zenreno.smart.refactor.extensions.toPrimitiveValue
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceControlService
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceFirmwareService
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceInfoService
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceNavigationService
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceTimerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.logging.Logger2
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import app.device.DeviceServiceManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.WritableArray
import com.zenreno.sdk.api.IResultCallback
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.OmniBlueMultiDeviceManager
import com.zenreno.smart.sdk.DeviceManager
import app.mqtt.proto.AppToRobotMsgBuilder
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

internal class RROmniDeviceModuleImpl(
    private val pageNavigator: DeviceNavigationService,
    private val deviceState: DeviceTimerService,
    private val deviceSettings: DeviceFirmwareService,
    private val deviceTimer: DeviceInfoService,
    private val ncNetwork: DeviceControlService
) : RROmniDeviceModule {

    /**
     * 打开设置设备图片页面
     * @param deviceId 设备ID
     * @param activity Activity对象
     */
    override suspend fun openSetDevicePicturePage(deviceId: String, activity: Activity): Result<Unit> {
        // runCatching turns any exception from the navigator into a failed Result, so callers
        // check the Result instead of catching. The navigator takes the activity first and the
        // device ID second, the reverse of this method's parameters.
        return runCatching {
            pageNavigator.openSetDevicePicturePage(activity, deviceId)
        }
    }

    /**
     * 打开设备分享页面
     * @param deviceId 设备ID
     * @param activity Activity对象
     */
    override suspend fun openDeviceSharePage(deviceId: String, activity: Activity): Result<Unit> {
        return runCatching {
            pageNavigator.openDeviceSharePage(activity, deviceId)
        }
    }

    /**
     * 打开设备固件升级页面
     * @param deviceId 设备ID
     * @param activity Activity对象
     */
    override suspend fun openDeviceFirmwareUpgradePage(deviceId: String, activity: Activity): Result<Unit> {
        return runCatching {
            pageNavigator.openDeviceFirmwareUpgradePage(activity, deviceId)
        }
    }

    override fun revokeUserAgreement(deviceId: String, id: String, promise: Promise?) {
        // Resolves null once the revoke call returns; its return value is not inspected, so only a
        // thrown exception rejects the promise.
        launchWithPromise(promise) {
            deviceTimer.revokeUserAgreement(deviceId, id)
            null
        }
    }

    // 获取设备图片
    override fun getDevicePictures(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            // getOrThrow rethrows the service's failure so launchWithPromise rejects with it; a
            // success is converted with toPrimitiveValue before it crosses the bridge.
            val home = deviceTimer.getDevicePictures(deviceId).getOrThrow()
            home.toPrimitiveValue()
        }
    }

    // 获取设备详情
    override fun getDeviceDetailRemote(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            // map converts only a success value, and a null detail passes through as null, so the
            // promise resolves with null rather than rejecting.
            val result = deviceTimer.getDeviceDetailRemote(deviceId).map { home -> home?.toPrimitiveValue() }
            // Rethrowing inside getOrElse behaves like getOrThrow: a failed Result rejects the
            // promise with the original error.
            result.getOrElse { error ->
                throw error
            }
        }
    }
    // 获取设备详情
    override fun getDeviceDetailLocal(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            val result = deviceTimer.getDeviceDetailLocal(deviceId).map { home -> home?.toPrimitiveValue() }
            result.getOrElse { error ->
                throw error
            }
        }
    }

    // 同步设备
    override fun syncDeviceListData(promise: Promise?) {
        launchWithPromise(promise) {
            val result = deviceTimer.syncDeviceListData().map { home -> home?.toPrimitiveValue() }
            result.getOrElse { error ->
                throw error
            }
        }
    }

    // 删除设备
    override fun deleteDevice(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            // The inner runCatching captures a failure from getOrThrow and getOrElse throws it
            // again, so a failed delete rejects with the original error and a success resolves
            // with the service's value.
            val result: Result<Any?> = runCatching {
                ncNetwork.deleteDevice(deviceId).getOrThrow()
            }
            result.getOrElse { error ->
                throw error
            }
        }
    }

    // 更新设备名称
    override fun updateDeviceName(deviceId: String, name: String?, promise: Promise?) {
        launchWithPromise(promise) {
            // A null name is sent as an empty string; the promise resolves with null as soon as
            // the call returns without throwing.
            ncNetwork.updateDeviceName(deviceId, name.orEmpty())
            null
        }
    }

    // 获取同一分组下关联设备信息
    override  fun getAssociatedDevices(deviceId: String, promise: Promise?) {
        // Uses the variant that never rejects, so a failed lookup and a thrown exception both
        // resolve the promise with null.
        launchWithPromiseResolveNullOnFailure(promise) {
            // A failed Result becomes null and the labelled return ends the block early with a
            // null resolution.
            val list = ncNetwork.getAssociatedDeviceIds(deviceId).getOrNull()
                ?: return@launchWithPromiseResolveNullOnFailure null

            list.toPrimitiveValue()
        }
    }

    // 加载DPS
    override fun loadDps(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            // The loaded value is resolved as is, without the toPrimitiveValue conversion the
            // other getters apply.
            val dps = ncNetwork.loadDps(deviceId).getOrThrow()
            dps
        }
    }

    // 发布DPS
    override fun publishDps(deviceId: String, dps: ReadableMap?, promise: Promise?) {
        launchWithPromise(promise) {
            // Only a failed Result rejects; a success always resolves null, whatever the publish
            // returned.
            ncNetwork.publishDps(deviceId, dps).getOrThrow()
            null
        }
    }

    override fun fetchLatestAgreementInfo(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            // This service call returns a nullable value rather than a Result, so only a null
            // answer or a thrown exception rejects.
            deviceTimer.fetchLatestAgreementInfo(deviceId)?.let { result ->
                result.toPrimitiveValue()
            } ?: throw Exception("fetchLatestAgreementInfo result is null")
        }
    }
    // 获取固件信息
    override fun getFirmwareInfo(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            // getOrNull folds a failed Result and a null success into the same fixed-message
            // rejection; the service's own error is not passed on.
            deviceSettings.getFirmwareInfo(deviceId).getOrNull()?.let { firmwareInfo ->
                firmwareInfo.toPrimitiveValue()
            } ?: throw Exception("getFirmwareInfo firmwareInfo is null")
        }
    }
    // 获取在线状态
    override fun getDeviceOnlineStatus(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            val status = deviceTimer
                .getDeviceOnlineStatus(deviceId)
                .getOrNull()

            // A failure or null status rejects with a fixed message; otherwise the status is
            // converted with toPrimitiveValue.
            status?.toPrimitiveValue()
                ?: throw Exception("getDeviceOnlineStatus status is null")
        }
    }
    // 获取设备固件更新状态
    override fun getFirmwareUpdateState(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            val updateState = deviceSettings
                .getFirmwareUpdateState(deviceId)
                .getOrNull()

            updateState?.toPrimitiveValue()
                ?: throw Exception("getFirmwareUpdateState updateState is null")
        }
    }

    // 获取已同意的协议
    override fun getAgreedAgreements(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            deviceTimer.getAgreedAgreements(deviceId).getOrNull()?.let { result ->
                result.toPrimitiveValue()
            } ?: throw Exception("getAgreedAgreements result is null")
        }
    }

    // 撤销所有用户同意并删除设备
    override fun revokeAllUserAgreementsDeleteDevice(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            // Calls the same deleteDevice as deleteDevice; a failed Result or a null success
            // rejects with a fixed message, and a success resolves null instead of the value.
            ncNetwork.deleteDevice(deviceId).getOrNull()
                ?: throw Exception("revokeAllUserAgreementsDeleteDevice result is null")
            null
        }
    }

    // 获取设备创建时间
    override fun getCreateTime(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            // A device that cannot be found, or one without createTime, gives null here.
            val createTime = deviceTimer
                .getDevice(deviceId)
                ?.createTime

            // The null case resolves 0.0 rather than rejecting, so the caller cannot tell a
            // missing device from a zero timestamp.
            createTime?.toPrimitiveValue() ?: 0.0
        }
    }

    // 添加定时器
    override fun addRRIotTimer(
        deviceId: String,
        name: String?,
        localTime: String,
        gmtTime: String,
        promise: Promise?
    ) {
        launchWithPromise(promise) {
            // onSuccess and onFailure both return the Result they were called on; onFailure's
            // throw rejects the promise, and getOrThrow yields the success value that gets
            // resolved.
            deviceState.addRRIotTimer(deviceId, name, localTime, gmtTime).onSuccess { result ->
                result
            }.onFailure { error ->
                throw error
            }.getOrThrow()
        }
    }
    // 更新定时器
    override fun updateRRIotTimer(
        deviceId: String,
        id: String,
        timerName: String,
        localTime: String,
        gmtTime: String,
        promise: Promise?
    ) {
        launchWithPromise(promise) {
            // The null inside onSuccess is discarded, because onSuccess returns the original
            // Result, so the promise resolves with whatever value the service returned, not with
            // null.
            deviceState.updateRRIotTimer(
                deviceId,
                id,
                timerName,
                localTime,
                gmtTime
            ).onSuccess { result ->
                null
            }.onFailure { error ->
                throw error
            }.getOrThrow()
        }
    }
    // 更新定时器状态
    override fun updateRRIotTimerStatus(deviceId: String, id: String, status: Double, promise: Promise?) {
        launchWithPromise(promise) {
            // The status is passed on as the Double received from the bridge; modifyRRIotTimer
            // sends 1.0 for enabled and 0.0 for disabled.
            deviceState.updateRRIotTimerStatus(
                deviceId,
                id,
                status
            ).onSuccess { result ->
                null
            }.onFailure { error ->
                throw error
            }.getOrThrow()
        }
    }
    // 移除定时器
    override fun removeRRIotTimer(deviceId: String, id: String, promise: Promise?) {
        launchWithPromise(promise) {
            deviceState.removeRRIotTimer(deviceId, id).onSuccess { result ->
                null
            }.onFailure { error ->
                throw error
            }.getOrThrow()
        }
    }
    // 获取定时器列表
    override fun getRRIotTimers(deviceId: String, promise: Promise?) {
        launchWithPromise(promise) {
            // getOrThrow rejects on failure; a null timer list resolves null, otherwise the list
            // is converted with toPrimitiveValue.
            val home = deviceState.getRRIotTimers(deviceId).getOrThrow()?.toPrimitiveValue()
            home
        }
    }

    // 发送指令
    override fun callMethodWithMap(
        module: String,
        deviceId: String,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        Logger2.d(
            "DeviceControlService",
            "callMethodWithMap[$module][$deviceId][$method]$params"
        )
        // Passes null as the third argument, where lanCallMethod passes true; the caller's
        // callback receives the RPC reply directly.
        RpcManagerBase.getInstance(deviceId).publishReadableMap(method, params, null, callback)
    }
    // 发送指令
    @Throws(InvalidProtocolBufferException::class)
    override fun callMethodPb(
        module: String,
        deviceId: String,
        data: String,
        callback: Callback?
    ) {
        // NO_WRAP decoding expects one base64 string without line breaks; Base64.decode throws
        // IllegalArgumentException on bad input, and that escapes to the caller since no catch is
        // present.
        val remote = Base64.decode(data, Base64.NO_WRAP);

        // The message is parsed only to read its id and type; parseFrom throws the declared
        // InvalidProtocolBufferException when the bytes are not a valid RemoteMsg.
        val remoteMsg = RemoteProto.RemoteMsg.parseFrom(remote);

        val appToRobotMsg = MessageProto.AppToRobotMsg.newBuilder();

        // The method field gets the full decoded bytes, not a field of the parsed message.
        appToRobotMsg.setMethod(ByteString.copyFrom(remote));

        Logger2.d("DeviceControlService", "callMethodPb[${module}][${deviceId}](${remoteMsg.id})(${remoteMsg.type})($data)")

        // The parsed message id becomes the request id, so the reply is matched to this message's
        // id.
        RpcManagerBase.getInstance(deviceId).publishPb(remoteMsg.id, appToRobotMsg, null, callback)
    }
    override fun ncPrepare(
        firstValue: Double?,
        text: String?,
        secondValue: Double?,
        thirdValue: Double?,
        promise: Promise?
    ) {
        launchWithPromise(promise) {
            // A null text is sent as an empty string while the three numbers stay nullable; a
            // failed Result rejects the promise.
            ncPrepareResult(
                firstValue,
                text,
                secondValue,
                thirdValue
            ).getOrThrow()
        }
    }

    override fun ncNewadd(
        bleAddress: String?,
        pairUId: String?,
        promise: Promise?
    ) {
        launchWithPromise(promise) {
            // ncNewaddResult always succeeds, so this promise never rejects from a failed Result:
            // a failed add resolves null.
            ncNewaddResult(
                bleAddress,
                pairUId
            ).getOrThrow()
        }
    }

    // 发送指令
    override fun callMethodWithArray(
        module: String,
        deviceId: String,
        method: String,
        params: ReadableArray?,
        callback: Callback?
    ) {
        Logger2.d(
            "DeviceControlService",
            "callMethodWithArray[$module][$deviceId][$method]$params"
        )
        // Same path as callMethodWithMap but with array parameters.
        RpcManagerBase.getInstance(deviceId).publishArray(method, params, null, callback)
    }
    // 发送指令
    override fun getBlobData(
        module: String,
        deviceId: String,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        Logger2.d(
            "DeviceControlService",
            "getBlobData[$module][$deviceId][$method]$params"
        )
        // RpcManagerBase.requestId.andIncrement takes the next value from the shared counter (the
        // value before the increment), so concurrent calls never share a request id.
        RpcManagerBase.getInstance(deviceId).publishMap(RpcManagerBase.requestId.andIncrement, method, params, callback, 0)
    }

    private fun launchWithPromise(promise: Promise?, block: suspend () -> Any?) {
        // Each call starts its own scope on the IO dispatcher, so nothing here cancels the work,
        // and the promise is settled from an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            // The resolve call sits inside runCatching too, so an exception thrown by resolve
            // itself leads to a reject of the same promise.
            runCatching {
                val result = block()
                promise?.resolve(result)
            }.onFailure { error ->
                promise?.reject(error)
            }
        }
    }

    private fun launchWithPromiseResolveNullOnFailure(promise: Promise?, block: suspend () -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                promise?.resolve(block())
            }.onFailure {
                // Any exception, including one from the block, resolves null instead of rejecting;
                // getAssociatedDevices relies on this.
                promise?.resolve(null)
            }
        }
    }

    // 失败时返回成功的空结果
    private suspend fun ncNewaddResult(bleAddress: String?, pairUId: String?): Result<Any?> =
        Result.success(ncNetwork.ncNewadd(bleAddress.orEmpty(), pairUId.orEmpty()).getOrNull()?.toPrimitiveValue())

    private suspend fun ncPrepareResult(firstValue: Double?, text: String?, secondValue: Double?, thirdValue: Double?): Result<Any?> {
        // Returns the service's Result unchanged, so ncPrepare rejects exactly when the service
        // reports failure.
        return ncNetwork.ncPrepare(firstValue, text.orEmpty(), secondValue, thirdValue)
    }

    // ==================== device bridge: state, LAN and Bluetooth ====================

    private var blueManagerProvider: (() -> OmniBlueMultiDeviceManager)? = null
    /**
     * Event names recorded by addListener; the synchronized LinkedHashSet keeps insertion order,
     * drops duplicates and accepts adds from several bridge threads.
     */
    private val eventNames = java.util.Collections.synchronizedSet(LinkedHashSet<String>())
    /**
     * Device IDs placed in Bluetooth mode by enableMobileBlueModeAndQueryBlueDeviceList and
     * cleared by appStopSearchBlueDevice; read by isSupportBlue, getBlueDevices,
     * mobileIsInBlueMode and appStartSearchBlueDevice.
     */
    private val blueModeDeviceIds = java.util.Collections.synchronizedSet(LinkedHashSet<String>())
    /**
     * Device IDs registered through blueSetRemoteRssiListener; the shown code only adds and
     * removes entries.
     */
    private val rssiListenerDeviceIds = java.util.Collections.synchronizedSet(LinkedHashSet<String>())
    /**
     * Set by setReactTag; the shown code stores it without reading it.
     */
    private var reactTag = 0
    /**
     * Set to true by register and never reset by the shown code.
     */
    private var registered = false
    /**
     * Time zone ID captured by addTimeZoneChangeCallback and refreshed after a successful
     * updateTimeZone; null means no snapshot was taken yet.
     */
    private var registeredTimeZoneId: String? = null

    override fun attachBlueManager(provider: () -> OmniBlueMultiDeviceManager) {
        // Only the provider is stored; it is invoked again on every blueManager() call, so it must
        // return the intended manager each time.
        blueManagerProvider = provider
    }

    /**
     * Throws IllegalStateException until attachBlueManager has run; promise paths turn this into a
     * rejection, and blueRpc into an error callback.
     */
    private fun blueManager(): OmniBlueMultiDeviceManager =
        blueManagerProvider?.invoke() ?: error("Bluetooth manager not attached")

    /**
     * runBlocking blocks the calling thread until the suspend lookup ends, which lets the
     * synchronous getters below use it; any exception is swallowed and reads as a missing device.
     */
    private fun device(deviceId: String): RRDeviceBeanV2? =
        runBlocking { runCatching { deviceTimer.getDevice(deviceId) }.getOrNull() }

    /**
     * Returns null when the device, its settings or the key are missing, or when the value is an
     * object or array rather than a primitive.
     */
    private fun setting(deviceId: String, key: String): JsonPrimitive? =
        device(deviceId)?.setting?.get(key) as? JsonPrimitive

    /** Adapts an RPC callback (success flag, payload) to a promise. */
    private fun promiseCallback(promise: Promise) = Callback { args ->
        if (args.firstOrNull() == true) promise.resolve(args.getOrNull(1))
        else promise.reject("-1", args.getOrNull(1)?.toString() ?: "error")
    }

    /**
     * Suspends until the SDK calls back: onSuccess resumes with true, onError resumes with an
     * IllegalStateException whose message is "[code] message". The isActive checks stop a second
     * callback, or one after cancellation, from resuming the continuation again.
     */
    private suspend fun awaitResult(block: (IResultCallback) -> Unit): Boolean =
        suspendCancellableCoroutine { cont ->
            block(object : IResultCallback {
                override fun onSuccess() {
                    if (cont.isActive) cont.resume(true)
                }

                override fun onError(code: String?, errorMsg: String?) {
                    if (cont.isActive) cont.resumeWithException(IllegalStateException("[$code] $errorMsg"))
                }
            })
        }

    /**
     * Throws IllegalStateException when the SDK has no device for the ID, which launchWithPromise
     * turns into a rejection.
     */
    private fun sdkDevice(deviceId: String) =
        DeviceManager.getDevice(deviceId) ?: error("device $deviceId not found")

    /** Connects the device's Bluetooth session if needed and sends [method] over it. */
    private fun blueRpc(deviceId: String, method: String, params: ReadableMap, callback: Callback) {
        // Runs on its own IO coroutine, so the call returns at once and the reply comes later
        // through the callback.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val manager = blueManager()
                // autoConnect's result is ignored; whether a session exists afterwards decides if
                // the call proceeds.
                if (!manager.isConnected(deviceId)) manager.autoConnect(deviceId)
                val client = manager.getSession(deviceId)?.client
                    ?: error("Bluetooth session not initialized for $deviceId")
                // Sends through the session's client; every exception before this point, including
                // a missing manager, goes to invokeErrorCallback with its message or "Exception".
                client.invokeWithMap(method, params, callback)
            }.onFailure { RpcManagerBase.invokeErrorCallback(it.message ?: "Exception", callback) }
        }
    }

    override fun addListener(eventName: String) {
        eventNames.add(eventName)
    }

    override fun setReactTag(tag: Int) {
        reactTag = tag
    }

    override fun register(promise: Promise) {
        registered = true
        // Always resolves true; no check is made before setting the flag.
        promise.resolve(true)
    }

    override fun registerForUnitTest(promise: Promise) = register(promise)

    override fun unregister(deviceId: String) {
        // Ends only the RPC manager for this device; Bluetooth sessions and the sets above are
        // left as they are.
        RpcManagerBase.getInstance(deviceId).end()
    }

    /**
     * A missing device or name gives an empty string rather than an error.
     */
    override fun getName(deviceId: String): String = device(deviceId)?.name.orEmpty()

    override fun getDid(deviceId: String): String = device(deviceId)?.uuid.orEmpty()

    /**
     * Unlike getDid, a missing device or a null uuid throws IllegalStateException to the
     * synchronous caller.
     */
    override fun getDidString(deviceId: String): String =
        device(deviceId)?.uuid ?: error("device $deviceId not found")

    override fun getPid(deviceId: String): String? = device(deviceId)?.productId

    override fun getRobotLanguage(deviceId: String): String =
        setting(deviceId, "language")?.contentOrNull.orEmpty()

    override fun setRobotLanguage(deviceId: String, languageCode: String, promise: Promise) {
        launchWithPromise(promise) {
            // Resolves true once the SDK reports success; an SDK error or a missing device rejects
            // the promise.
            awaitResult { sdkDevice(deviceId).updateDeviceSetting(deviceId, JSONObject().fluentPut("language", languageCode), it) }
        }
    }

    override fun getFirstCupVersion(deviceId: String): String =
        setting(deviceId, "firstCupVersion")?.contentOrNull.orEmpty()

    override fun getSecondCupVersion(deviceId: String): String =
        setting(deviceId, "secondCupVersion")?.contentOrNull.orEmpty()

    /**
     * A missing setting, a non-primitive value or content that is not a boolean all count as
     * false.
     */
    override fun getSuppertTwoBlueChannels(deviceId: String): Boolean =
        setting(deviceId, "supportTwoBlueChannels")?.booleanOrNull == true

    /**
     * A null activeTime counts as 0, so activeTime null or 0 gives false and any positive value
     * gives true.
     */
    override fun isActivated(deviceId: String): Boolean = (device(deviceId)?.activeTime ?: 0L) > 0L

    override fun isOnline(deviceId: String): Boolean = device(deviceId)?.online == true

    /**
     * Asks the SDK device directly rather than the cached bean; a device the SDK does not know
     * counts as not connected.
     */
    override fun isLocalConnected(deviceId: String): Boolean =
        DeviceManager.getDevice(deviceId)?.isLocalConnected() == true

    // Calls go over the LAN whenever a local connection is up.
    override fun isLocalRoute(deviceId: String): Boolean = isLocalConnected(deviceId)

    // Neither the cloud nor the LAN reaches the device, so only cached data can be shown.
    override fun isCacheDataMode(deviceId: String): Boolean =
        !isOnline(deviceId) && !isLocalConnected(deviceId)

    // A device that is bound to the home has finished Wi-Fi set-up.
    override fun wifiIsBuilt(deviceId: String): Boolean = device(deviceId) != null

    /**
     * The null check short-circuits before blueManager(), which would throw without a provider;
     * otherwise an open session or membership in the Bluetooth-mode set is enough.
     */
    override fun isSupportBlue(deviceId: String): Boolean =
        blueManagerProvider != null && (blueManager().getSession(deviceId) != null || blueModeDeviceIds.contains(deviceId))

    /**
     * Returns the text "true" or "false"; a missing MQTT client counts as not connected.
     */
    override fun isAppMqttBrokerConnected(): String =
        (DeviceServiceManager.getInstance().mqttClient?.isConnected == true).toString()

    override fun isDeviceOnline(deviceId: String, promise: Promise) {
        // Resolves the service's status value without toPrimitiveValue, unlike
        // getDeviceOnlineStatus.
        launchWithPromise(promise) { deviceTimer.getDeviceOnlineStatus(deviceId).getOrThrow() }
    }

    // The locally cached detail is correct when it matches the cloud's.
    override fun getDataCorrectness(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            // A failed remote fetch rejects the promise, while a missing or failed local detail
            // simply yields false.
            val remote = deviceTimer.getDeviceDetailRemote(deviceId).getOrThrow()
            val local = deviceTimer.getDeviceDetailLocal(deviceId).getOrNull()
            // Compares the parsed JSON values, so differences in whitespace or key order do not
            // count as a mismatch.
            local != null && JSON.parse(local) == JSON.parse(remote)
        }
    }

    override fun modifyDeviceName(deviceId: String, name: String, promise: Promise) =
        updateDeviceName(deviceId, name, promise)

    override fun remove(deviceId: String, promise: Promise) = deleteDevice(deviceId, promise)

    override fun preLoadDPSDatas(deviceId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Fire-and-forget: the loaded value is dropped here and a failure is only logged.
            ncNetwork.loadDps(deviceId).onFailure { Logger2.warn("preLoadDPSDatas $deviceId: ${it.message}") }
        }
    }

    override fun addTimeZoneChangeCallback() {
        // Takes a snapshot of the current default zone for statusTimeZoneChange to compare against
        // later.
        registeredTimeZoneId = TimeZone.getDefault().id
    }

    override fun statusTimeZoneChange(): String {
        // Reports "false" until addTimeZoneChangeCallback has run. Example: snapshot "UTC" and a
        // current default of "Europe/Paris" give "true".
        val registeredId = registeredTimeZoneId ?: return "false"
        return (registeredId != TimeZone.getDefault().id).toString()
    }

    override fun updateTimeZone(deviceId: String) {
        // The zone is read before launching, so the value sent is the zone at call time even if it
        // changes during the request.
        val timeZoneId = TimeZone.getDefault().id
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                awaitResult { sdkDevice(deviceId).updateDeviceSetting(deviceId, JSONObject().fluentPut("timeZone", timeZoneId), it) }
                // The snapshot moves only after the SDK confirms, so after a failed update
                // statusTimeZoneChange keeps reporting the change.
                registeredTimeZoneId = timeZoneId
            }.onFailure { Logger2.warn("updateTimeZone $deviceId: ${it.message}") }
        }
    }

    override fun updateTimeZone2(deviceId: String) = updateTimeZone(deviceId)

    /**
     * toLong truncates toward zero, so 42.0 and 42.9 both become "42"; bridge numbers arrive as
     * Double.
     */
    private fun timerId(id: Double): String = id.toLong().toString()

    override fun queryAllRRIotTimers(deviceId: String, promise: Promise) = getRRIotTimers(deviceId, promise)

    override fun deleteRRIotTimer(deviceId: String, timerId: Double, promise: Promise) =
        removeRRIotTimer(deviceId, timerId(timerId), promise)

    override fun modifyRRIotTimer(deviceId: String, timerId: Double, timerDataProtocol: Double, enabled: Boolean, promise: Promise) =
        updateRRIotTimerStatus(deviceId, timerId(timerId), if (enabled) 1.0 else 0.0, promise)

    override fun clearRRIotAllTimers(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            // all stops at the first timer whose removal does not return true, leaving later
            // timers in place; a failed removal rejects the promise. An empty timer list resolves
            // true.
            deviceState.getDeviceTimers(deviceId).all { timer ->
                deviceState.removeRRIotTimer(deviceId, timer.id).getOrThrow() == true
            }
        }
    }

    private fun timerParams(params: ReadableMap): String? =
        if (params.hasKey("params")) JSON.toJSONString(params.getMap("params")?.toHashMap()) else null

    private fun ReadableMap.stringOrNull(key: String): String? = if (hasKey(key)) getString(key) else null

    override fun addRRIotTimerV2(deviceId: String, timerName: String, params: ReadableMap, promise: Promise) =
        addRRIotTimer(deviceId, params.stringOrNull("loops"), params.stringOrNull("time").orEmpty(), timerParams(params).orEmpty(), promise)

    override fun queryAllRRIotTimersV2(deviceId: String, promise: Promise) = getRRIotTimers(deviceId, promise)

    override fun deleteRRIotTimerV2(deviceId: String, timerId: Double, promise: Promise) =
        removeRRIotTimer(deviceId, timerId(timerId), promise)

    override fun modifyRRIotTimerV2(deviceId: String, timerId: Double, timerName: String, params: ReadableMap, promise: Promise) =
        updateRRIotTimer(deviceId, timerId(timerId), params.stringOrNull("loops").orEmpty(), params.stringOrNull("time").orEmpty(), timerParams(params).orEmpty(), promise)

    override fun clearRRIotAllTimersV2(deviceId: String, promise: Promise) = clearRRIotAllTimers(deviceId, promise)

    override fun appLanConnect(deviceId: String, promise: Promise) {
        // Waits up to LAN_CONNECT_TIMEOUT_MS and resolves whatever the SDK call returns.
        launchWithPromise(promise) { sdkDevice(deviceId).connectLocalDeviceIfNeeded(LAN_CONNECT_TIMEOUT_MS) }
    }

    override fun appLanDisconnect(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            // Resolves true once onDestroy returns; nothing checks whether a connection was open.
            sdkDevice(deviceId).onDestroy()
            true
        }
    }

    // Drops the LAN connection and builds it again.
    override fun appLanConnectResetVac(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            val device = sdkDevice(deviceId)
            // The old connection is torn down first so the following connect builds a new one
            // instead of reusing it.
            device.onDestroy()
            device.connectLocalDeviceIfNeeded(LAN_CONNECT_TIMEOUT_MS)
        }
    }

    override fun lanCallMethod(deviceId: String, method: String, params: ReadableMap, promise: Promise) {
        // promiseCallback resolves on a success flag of true and otherwise rejects with code "-1".
        RpcManagerBase.getInstance(deviceId).publishReadableMap(method, params, true, promiseCallback(promise))
    }

    override fun lanBlobData(deviceId: String, method: String, params: ReadableMap, promise: Promise) {
        // Takes a fresh id from the shared request counter, like getBlobData.
        RpcManagerBase.getInstance(deviceId)
            .publishMapWithSync(RpcManagerBase.requestId.andIncrement, method, params, true, promiseCallback(promise), null)
    }

    override fun queryOfflineReminders(deviceId: String, promise: Promise) {
        // Sends the fixed method name with an empty parameter map.
        RpcManagerBase.getInstance(deviceId).publishReadableMap("query_offline_reminders", JavaOnlyMap(), null, promiseCallback(promise))
    }

    /**
     * "true" while any device ID is in Bluetooth mode, regardless of whether it is connected.
     */
    override fun mobileIsInBlueMode(): String = blueModeDeviceIds.isNotEmpty().toString()

    override fun getBlueDevices(): String {
        // toList copies the synchronized set before filtering, since iterating it directly while
        // other threads change it is not guarded; without a provider the result is "[]".
        val connected = blueModeDeviceIds.toList().filter { blueManagerProvider != null && blueManager().isConnected(it) }
        return JSON.toJSONString(connected)
    }

    override fun enableMobileBlueModeAndQueryBlueDeviceList(deviceIds: ReadableArray, promise: Promise) {
        // Null entries are skipped. The IDs enter the set before any connection attempt, so
        // isSupportBlue reports them even if connecting fails.
        val ids = (0 until deviceIds.size()).mapNotNull { deviceIds.getString(it) }
        blueModeDeviceIds.addAll(ids)
        launchWithPromise(promise) { connectBlueDevices(ids) }
    }

    private suspend fun connectBlueDevices(ids: Collection<String>): WritableArray {
        val manager = blueManager()
        val connected = Arguments.createArray()
        for (id in ids) {
            // An autoConnect exception counts as false. Example: ids [a, b] with a connected and b
            // throwing give ["a"].
            if (manager.isConnected(id) || runCatching { manager.autoConnect(id) }.getOrDefault(false)) {
                connected.pushString(id)
            }
        }
        return connected
    }

    override fun appStartSearchBlueDevice(promise: Promise) {
        // Retries the connection for every ID still in Bluetooth mode and resolves the ones that
        // end up connected.
        launchWithPromise(promise) { connectBlueDevices(blueModeDeviceIds.toList()) }
    }

    override fun appStopSearchBlueDevice(promise: Promise) {
        // Only empties the Bluetooth-mode set; no session is disconnected here.
        blueModeDeviceIds.clear()
        promise.resolve(true)
    }

    @SuppressLint("MissingPermission")
    override fun mobileBlueSwitchStatus(promise: Promise) {
        // Resolves 1 or 0; a device without a Bluetooth adapter gives 0.
        promise.resolve(if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) 1 else 0)
    }

    override fun blueDeviceIsOnline(deviceId: String, promise: Promise) {
        launchWithPromise(promise) { blueManager().isConnected(deviceId) }
    }

    override fun disconnectCurrentDevice(deviceModel: ReadableMap, promise: Promise) {
        // Reads the "duid" key; a missing or empty value rejects at once, on the calling thread.
        val deviceId = deviceModel.stringOrNull("duid")
        if (deviceId.isNullOrEmpty()) {
            promise.reject("-1", "duid is null")
            return
        }
        launchWithPromise(promise) { blueManager().disconnect(deviceId) }
    }

    override fun startBlueRssi(deviceId: String, promise: Promise, onResult: (Boolean) -> Boolean) {
        launchWithPromise(promise) {
            val client = blueManager().getSession(deviceId)?.client
            // Resolves whatever onResult returns for the current connection state; no session
            // counts as not connected.
            onResult(client != null && client.isConnected())
        }
    }

    override fun blueSetRemoteRssiListener(deviceId: String) {
        // Only records the ID; the shown code reads this set nowhere.
        rssiListenerDeviceIds.add(deviceId)
    }

    override fun blueUnsetRemoteRssiListener(deviceId: String) {
        rssiListenerDeviceIds.remove(deviceId)
    }

    override fun appBlueConnect(deviceId: String, promise: Promise) {
        launchWithPromise(promise) { blueManager().autoConnect(deviceId) }
    }

    override fun appBlueDisconnect(deviceId: String, promise: Promise) {
        launchWithPromise(promise) { blueManager().disconnect(deviceId) }
    }

    override fun appBlueDisconnect2(deviceId: String) {
        // Runs without a promise, and any failure, including a missing manager, is dropped
        // silently.
        CoroutineScope(Dispatchers.IO).launch { runCatching { blueManager().disconnect(deviceId) } }
    }

    override fun appBlueIsConnected(deviceId: String, promise: Promise) {
        launchWithPromise(promise) { blueManager().isConnected(deviceId) }
    }

    override fun appBlueSendSyncCallMethod(deviceId: String, method: String, params: ReadableMap, promise: Promise) =
        blueRpc(deviceId, method, params, promiseCallback(promise))

    override fun appBlueQueryOfflineTasks(deviceId: String, promise: Promise) =
        blueRpc(deviceId, "query_offline_tasks", JavaOnlyMap(), promiseCallback(promise))

    override fun appBlueConfirmCloseOfflineTask(deviceId: String, taskId: String, promise: Promise) =
        blueRpc(deviceId, "confirm_close_offline_task", JavaOnlyMap.of("task_id", taskId), promiseCallback(promise))

    override fun blueBlobData(deviceId: String, method: String, params: ReadableMap, callback: Callback?) {
        // With no callback nothing is sent, since there would be nowhere to deliver the reply.
        callback ?: return
        blueRpc(deviceId, method, params, callback)
    }

    override fun blueCallMethodDps(deviceId: String, method: String, params: ReadableMap?, callback: Callback?) {
        callback ?: return
        // A null parameter map is sent as an empty map.
        blueRpc(deviceId, method, params ?: JavaOnlyMap(), callback)
    }

    override fun blueCallMethod(deviceId: String, remoteMsg: RemoteProto.RemoteMsg, msgBuilder: AppToRobotMsgBuilder, callback: Callback?) {
        callback ?: return
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val manager = blueManager()
                // Same connect step as blueRpc, but sends a prebuilt protobuf message builder
                // instead of a method name and map.
                if (!manager.isConnected(deviceId)) manager.autoConnect(deviceId)
                val client = manager.getSession(deviceId)?.client
                    ?: error("Bluetooth session not initialized for $deviceId")
                // The RemoteMsg id becomes the request id, so the reply is matched to the id the
                // caller built.
                client.sendRequest(remoteMsg.id.toLong(), msgBuilder, callback)
            }.onFailure { RpcManagerBase.invokeErrorCallback(it.message ?: "Exception", callback) }
        }
    }

    /**
     * Used for fire-and-forget Bluetooth calls; it only logs every reply argument.
     */
    private fun logCallback(operation: String) = Callback { args ->
        Logger2.d("DeviceControlService", "$operation result ${args.joinToString()}")
    }

    override fun blueGetA01Datas(deviceId: String) =
        blueRpc(deviceId, "get_a01_datas", JavaOnlyMap(), logCallback("blueGetA01Datas"))

    override fun blueReportData(deviceId: String, json: String) {
        // A null parse result becomes an empty object; a fastjson parse exception reaches the
        // caller, since it happens before blueRpc starts its coroutine.
        val params = JavaOnlyMap.from(JSON.parseObject(json) ?: JSONObject())
        blueRpc(deviceId, "report_data", params, logCallback("blueReportData"))
    }

    override fun blueGetMyInfo(deviceId: String, promise: Promise) =
        blueRpc(deviceId, "get_my_info", JavaOnlyMap(), promiseCallback(promise))

    override fun blueStartSearchDevice(deviceId: String, promise: Promise) =
        blueRpc(deviceId, "start_search_device", JavaOnlyMap(), promiseCallback(promise))

    override fun blueStopSearchDevice(deviceId: String, promise: Promise) =
        blueRpc(deviceId, "stop_search_device", JavaOnlyMap(), promiseCallback(promise))

    override fun blueIsBroadCast(deviceId: String, promise: Promise) =
        blueRpc(deviceId, "is_broadcast", JavaOnlyMap(), promiseCallback(promise))

    override fun blueIsEnableBroadCast(deviceId: String, enable: Boolean, promise: Promise) =
        blueRpc(deviceId, "enable_broadcast", JavaOnlyMap.of("enable", enable), promiseCallback(promise))

    override fun blueSetLanFastConnect(deviceId: String, mac: String, promise: Promise) =
        blueRpc(deviceId, "set_lan_fast_connect", JavaOnlyMap.of("mac", mac), promiseCallback(promise))

    private companion object {
        // Timeout in milliseconds (10 s) for the LAN connect in appLanConnect and
        // appLanConnectResetVac.
        const val LAN_CONNECT_TIMEOUT_MS = 10_000
    }
}
