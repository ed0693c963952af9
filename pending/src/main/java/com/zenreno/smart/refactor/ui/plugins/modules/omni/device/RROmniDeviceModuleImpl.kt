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
import logging.Logger2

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
        // Exceptions from opening the page come back as a failed Result instead of being thrown to
        // the caller.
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

    override fun revokeUserAgreement(deviceId: String, id: String, promise: Promise) {
        launchWithPromise(promise) {
            deviceState.revokeUserAgreement(id)
            null
        }
    }

    // 获取设备图片
    override fun getDevicePictures(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            // first() suspends until the flow emits; if the flow ends with no value, the
            // NoSuchElementException rejects the promise.
            val home = deviceState.getDevicePictures(deviceId).first()
            home.toPrimitiveValue()
        }
    }

    // 获取设备详情
    override fun getDeviceDetailRemote(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            // A failed Result is rethrown so the promise rejects; a success holding null resolves
            // null.
            val result = deviceState.getDeviceDetailRemote(deviceId).map { home -> home?.toPrimitiveValue() }
            result.getOrElse { error ->
                throw error
            }
        }
    }
    // 获取设备详情
    override fun getDeviceDetailLocal(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            val result = deviceState.detail(deviceId).map { home -> home?.toPrimitiveValue() }
            result.getOrElse { error ->
                throw error
            }
        }
    }

    // 同步设备
    override fun syncDeviceListData(promise: Promise) {
        launchWithPromise(promise) {
            val result = deviceState.syncDeviceListData().map { home -> home?.toPrimitiveValue() }
            result.getOrElse { error ->
                throw error
            }
        }
    }

    // 删除设备
    override fun deleteDevice(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            // Any exception from the delete reaches launchWithPromise and rejects the promise.
            val result: Result<Any> = runCatching {
                deviceTimer.revokeAllUserAgreementsAndDeleteDevice(deviceId)
            }
            result.getOrElse { error ->
                throw error
            }
        }
    }

    // 更新设备名称
    override fun updateDeviceName(deviceId: String, name: String, promise: Promise) {
        launchWithPromise(promise) {
            deviceState.updateDeviceName(deviceId, name)
            null
        }
    }

    // 获取同一分组下关联设备信息
    override  fun getAssociatedDevices(deviceId: String, promise: Promise) {
        // A failed or null local lookup resolves null instead of rejecting.
        launchWithPromiseResolveNullOnFailure(promise) {
            val device = deviceState.detailLocal(deviceId).getOrNull()
                ?: return@launchWithPromiseResolveNullOnFailure null

            // first() waits for the first emission; an empty flow throws, and that also ends as
            // null.
            val list = device.companionDevicesFlow.first()
            list.toPrimitiveValue()
        }
    }

    // 加载DPS
    override fun loadDps(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            deviceTimer.loadDps(deviceId)
            null
        }
    }

    // 发布DPS
    override fun publishDps(deviceId: String, dps: ReadableMap, promise: Promise) {
        launchWithPromise(promise) {
            deviceTimer.publishDps(deviceId, dps)
            null
        }
    }

    override fun fetchLatestAgreementInfo(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            // A null result rejects instead of resolving null.
            deviceTimer.fetchLatestAgreementInfo(deviceId)?.let { result ->
                result.toPrimitiveValue()
            } ?: throw Exception("fetchLatestAgreementInfo result is null")
        }
    }
    // 获取固件信息
    override fun getFirmwareInfo(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            // Takes only the first value; an empty flow or a null value rejects with this message.
            deviceTimer.getFirmwareInfo(deviceId).firstOrNull()?.let { firmwareInfo ->
                firmwareInfo.toPrimitiveValue()
            } ?: throw Exception("getFirmwareInfo firmwareInfo is null")
        }
    }
    // 获取在线状态
    override fun getDeviceOnlineStatus(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            val status = deviceTimer
                .deviceOnlineStatus(deviceId)
                .firstOrNull()

            status?.toPrimitiveValue()
                ?: throw Exception("getDeviceOnlineStatus status is null")
        }
    }
    // 获取设备固件更新状态
    override fun getFirmwareUpdateState(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            val updateState = deviceTimer
                .firmwareUpdateInfo(deviceId)
                .firstOrNull()

            updateState?.toPrimitiveValue()
                ?: throw Exception("getFirmwareUpdateState updateState is null")
        }
    }

    // 获取已同意的协议
    override fun getAgreedAgreements(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            deviceSettings.getAgreedAgreements(deviceId)?.let { result ->
                result.toPrimitiveValue()
            } ?: throw Exception("getAgreedAgreements result is null")
        }
    }

    // 撤销所有用户同意并删除设备
    override fun revokeAllUserAgreementsDeleteDevice(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            // A null result rejects; a non-null result is dropped and the promise resolves null.
            deviceSettings.revokeAllUserAgreementsDeleteDevice(deviceId)
                ?: throw Exception("revokeAllUserAgreementsDeleteDevice result is null")
            null
        }
    }

    // 获取设备创建时间
    override fun getCreateTime(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            val createTime = deviceTimer
                .createTime(deviceId)
                .firstOrNull()

            // A missing creation time resolves 0.0 rather than rejecting, so JS has to treat 0 as
            // unknown.
            createTime?.toPrimitiveValue() ?: 0.0
        }
    }

    // 添加定时器
    override fun addRRIotTimer(
        deviceId: String,
        name: String,
        localTime: String,
        gmtTime: String,
        promise: Promise
    ) {
        launchWithPromise(promise) {
            // The onSuccess lambda's value is discarded. The promise resolves with whatever
            // getOrThrow returns, which is the service's success value, and a failure is rethrown
            // so launchWithPromise rejects.
            deviceSettings.addRRIotTimer(deviceId, name, localTime, gmtTime).onSuccess { result ->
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
        promise: Promise
    ) {
        launchWithPromise(promise) {
            // The null in onSuccess is not what JS receives; getOrThrow returns the service's
            // success value, so that is what the promise resolves with.
            deviceSettings.updateRRIotTimer(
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
    override fun updateRRIotTimerStatus(deviceId: String, id: String, status: Double, promise: Promise) {
        launchWithPromise(promise) {
            deviceSettings.updateRRIotTimer(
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
    override fun removeRRIotTimer(deviceId: String, id: String, promise: Promise) {
        launchWithPromise(promise) {
            deviceSettings.removeRRIotTimer(deviceId, id).onSuccess { result ->
                null
            }.onFailure { error ->
                throw error
            }.getOrThrow()
        }
    }
    // 获取定时器列表
    override fun getRRIotTimers(deviceId: String, promise: Promise) {
        launchWithPromise(promise) {
            // If the flow ends empty this resolves null rather than rejecting; an empty list
            // resolves an empty array.
            val home = deviceSettings.getRRIotTimers(deviceId).firstOrNull()?.map { timer ->
                timer.toPrimitiveValue()
            }
            home
        }
    }

    // 发送指令
    override fun callMethodWithMap(
        module: String,
        deviceId: String,
        method: String,
        params: ReadableMap,
        callback: Callback
    ) {
        // The full params map goes into the debug log; results reach JS through the callback, not
        // a promise.
        Logger2.d(
            "DeviceControlService",
            "callMethodWithMap[$module][$deviceId][$method]$params"
        )
        RpcManagerBase.getInstance(deviceId).publishReadableMap(method, params, null, callback)
    }
    // 发送指令
    @Throws(InvalidProtocolBufferException::class)
    override fun callMethodPb(
        module: String,
        deviceId: String,
        data: String,
        callback: Callback
    ) {
        // Bad base64 throws IllegalArgumentException and a bad message throws
        // InvalidProtocolBufferException, both before anything is published. The whole decoded
        // payload, not a field of it, becomes the method bytes; the parsed message only supplies
        // the id and type for the log and the publish.
        val remote = Base64.decode(data, Base64.NO_WRAP);

        val remoteMsg = RemoteProto.RemoteMsg.parseFrom(remote);

        val appToRobotMsg = MessageProto.AppToRobotMsg.newBuilder();

        appToRobotMsg.method = (ByteString.copyFrom(remote));

        Logger2.d("DeviceControlService", "callMethodPb[${module}][${deviceId}](${remoteMsg.id})(${remoteMsg.type})($data)")

        RpcManagerBase.getInstance(deviceId).publishPb(remoteMsg.id, appToRobotMsg, null, callback)
    }
    override fun ncPrepare(
        firstValue: Double?,
        text: String?,
        secondValue: Double?,
        thirdValue: Double?,
        promise: Promise
    ) {
        // Unlike ncNewadd, a failed ncPrepare result rejects the promise.
        launchWithPromise(promise) {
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
        promise: Promise
    ) {
        // ncNewaddResult always returns a success, so a failed ncNewAdd resolves null; only an
        // exception thrown by ncNewAdd itself rejects.
        launchWithPromise(promise) {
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
        params: ReadableArray,
        callback: Callback
    ) {
        Logger2.d(
            "DeviceControlService",
            "callMethodWithArray[$module][$deviceId][$method]$params"
        )
        RpcManagerBase.getInstance(deviceId).publishArray(method, params, null, callback)
    }
    // 发送指令
    override fun getBlobData(
        module: String,
        deviceId: String,
        method: String,
        params: ReadableMap,
        callback: Callback
    ) {
        Logger2.d(
            "DeviceControlService",
            "getBlobData[$module][$deviceId][$method]$params"
        )
        // The request id comes from the counter shared through RpcManagerBase; andIncrement hands
        // out the current value and moves the counter on, so each call gets its own id.
        RpcManagerBase.getInstance(deviceId).publishMap(RpcManagerBase.requestIdCounter.andIncrement, method, params, callback, 0)
    }

    /**
     * Each call starts its own IO scope, tied to no lifecycle, so the work keeps running after the
     * caller is gone. A null block result resolves null. Anything thrown, including from resolve
     * itself, rejects the promise.
     */
    private fun launchWithPromise(promise: Promise, block: suspend () -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val result = block()
                promise.resolve(result)
            }.onFailure { error ->
                promise.reject(error)
            }
        }
    }

    /**
     * Every failure resolves null, so the caller cannot tell an error from an empty answer.
     */
    private fun launchWithPromiseResolveNullOnFailure(promise: Promise, block: suspend () -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                promise.resolve(block())
            }.onFailure {
                promise.resolve(null)
            }
        }
    }

    // 失败时返回成功的空结果
    private suspend fun ncNewaddResult(bleAddress: String?, pairUId: String?): Result<Any?> =
        Result.success(ncNetwork.ncNewAdd(bleAddress, pairUId).getOrNull()?.toPrimitiveValue())

    private suspend fun ncPrepareResult(firstValue: Double?, text: String?, secondValue: Double?, thirdValue: Double?): Result<Any?> {
        return ncNetwork.ncPrepare(firstValue, text, secondValue, thirdValue)
    }
}
