package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import android.app.Activity
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.google.protobuf.InvalidProtocolBufferException
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.OmniBlueMultiDeviceManager
import app.mqtt.proto.AppToRobotMsgBuilder

/**
 * 设备域接口：设备控制、状态、能力等。
 */
internal interface RROmniDeviceModule {
    /**
     * 获取设备详情（远程）
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun getDeviceDetailRemote(deviceId: String, promise: Promise?)

    /**
     * 获取设备详情（本地）
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun getDeviceDetailLocal(deviceId: String, promise: Promise?)

    /**
     * 删除设备
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun deleteDevice(deviceId: String, promise: Promise?)

    /**
     * 更新设备名称
     * @param deviceId 设备ID
     * @param name 设备名称
     * @param promise Promise对象
     */
    fun updateDeviceName(deviceId: String, name: String?, promise: Promise?)

    /**
     * 获取同一分组下关联设备信息
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun getAssociatedDevices(deviceId: String, promise: Promise?)

    /**
     * 撤销所有用户同意并删除设备
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun revokeAllUserAgreementsDeleteDevice(
        deviceId: String,
        promise: Promise?
    )

    /**
     * 同步设备列表数据
     * @param promise Promise对象
     */
    fun syncDeviceListData(promise: Promise?)

    /**
     * 加载DPS
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun loadDps(deviceId: String, promise: Promise?)

    /**
     * 获取最新协议信息
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun fetchLatestAgreementInfo(
        deviceId: String,
        promise: Promise?
    )

    /**
     * 获取已同意的协议
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun getAgreedAgreements(
        deviceId: String,
        promise: Promise?
    )

    /**
     * 获取设备图片
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun getDevicePictures(deviceId: String, promise: Promise?)

    /**
     * 获取设备在线状态
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun getDeviceOnlineStatus(deviceId: String, promise: Promise?)

    /**
     * 获取设备固件升级状态
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun getFirmwareUpdateState(deviceId: String, promise: Promise?)

    /**
     * 获取设备固件信息
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun getFirmwareInfo(deviceId: String, promise: Promise?)

    /**
     * 打开设置设备图片页面
     * @param deviceId 设备ID
     * @param activity Activity对象
     */
    suspend fun openSetDevicePicturePage(deviceId: String, activity: Activity): Result<Unit>

    /**
     * 打开设备分享页面
     * @param deviceId 设备ID
     * @param activity Activity对象
     */
    suspend fun openDeviceSharePage(deviceId: String, activity: Activity): Result<Unit>

    /**
     * 打开设备固件升级页面
     * @param deviceId 设备ID
     * @param activity Activity对象
     */
    suspend fun openDeviceFirmwareUpgradePage(deviceId: String, activity: Activity): Result<Unit>

    /**
     * 撤销指定协议的用户同意
     * @param id 撤销同意ID
     */
    fun revokeUserAgreement(deviceId: String, id: String, promise: Promise?)

    /**
     * 获取设备创建时间
     * @param deviceId 设备ID
     * @param promise Promise对象
     */
    fun getCreateTime(deviceId: String, promise: Promise?)

    /**
     * Add RR-IoT timer.
     * @param deviceId device ID
     * @param name timer name
     * @param localTime local time
     * @param gmtTime GMT time
     */
    fun addRRIotTimer(
        deviceId: String,
        name: String?,
        localTime: String,
        gmtTime: String,
        promise: Promise?
    )

    /**
     * Update RR-IoT timer.
     * @param deviceId device ID
     * @param id timer ID
     * @param timerName timer name
     * @param localTime local time
     * @param gmtTime GMT time
     */
    fun updateRRIotTimer(
        deviceId: String,
        id: String,
        timerName: String,
        localTime: String,
        gmtTime: String,
        promise: Promise?
    )

    /**
     * Update RR-IoT timer status.
     * @param deviceId device ID
     * @param id timer ID
     * @param status timer status
     */
    fun updateRRIotTimerStatus(
        deviceId: String,
        id: String,
        status: Double,
        promise: Promise?
    )

    /**
     * Remove RR-IoT timer.
     * @param deviceId device ID
     * @param id timer ID
     */
    fun removeRRIotTimer(
        deviceId: String,
        id: String,
        promise: Promise?
    )

    /**
     * Query RR-IoT timers.
     * @param deviceId device ID
     */
    fun getRRIotTimers(
        deviceId: String,
        promise: Promise?
    )

    /**
     * Call method with map params.
     * @param module calling module
     * @param deviceId device ID
     * @param method API method
     * @param params request params map
     */
    fun callMethodWithMap(
        module: String,
        deviceId: String,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    )

    /**
     * Call method with raw protobuf base64 message.
     * @param module calling module
     * @param deviceId device ID
     * @param data base64 protobuf message
     */
    @Throws(InvalidProtocolBufferException::class)
    fun callMethodPb(
        module: String,
        deviceId: String,
        data: String,
        callback: Callback?
    )

    /**
     * Call method with array params.
     * @param module calling module
     * @param deviceId device ID
     * @param method API method
     * @param params request params array
     */
    fun callMethodWithArray(
        module: String,
        deviceId: String,
        method: String,
        params: ReadableArray?,
        callback: Callback?
    )

    /**
     * Get blob data.
     * @param module calling module
     * @param deviceId device ID
     * @param method API method
     * @param params request params
     */
    fun getBlobData(
        module: String,
        deviceId: String,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    )

    /**
     * Prepare nc flow.
     */
    fun ncPrepare(
        firstValue: Double?,
        text: String?,
        secondValue: Double?,
        thirdValue: Double?,
        promise: Promise?
    )

    /**
     * Add nc device.
     * @param bleAddress BLE address
     * @param pairUId pair UID
     */
    fun ncNewadd(
        bleAddress: String?,
        pairUId: String?,
        promise: Promise?
    )

    /**
     * Publish DPS payload to device.
     * @param deviceId device ID
     * @param dps DPS data (Map)
     */
    fun publishDps(
        deviceId: String,
        dps: ReadableMap?,
        promise: Promise?
    )

    /** Gives the Bluetooth calls below the module's multi-device manager. */
    fun attachBlueManager(provider: () -> OmniBlueMultiDeviceManager)

    fun addListener(eventName: String)
    fun setReactTag(tag: Int)
    fun register(promise: Promise)
    fun registerForUnitTest(promise: Promise)
    fun unregister(deviceId: String)

    fun getName(deviceId: String): String
    fun getDid(deviceId: String): String
    fun getDidString(deviceId: String): String
    fun getPid(deviceId: String): String?
    fun getRobotLanguage(deviceId: String): String
    fun setRobotLanguage(deviceId: String, languageCode: String, promise: Promise)
    fun getFirstCupVersion(deviceId: String): String
    fun getSecondCupVersion(deviceId: String): String
    fun getSuppertTwoBlueChannels(deviceId: String): Boolean
    fun isActivated(deviceId: String): Boolean
    fun isOnline(deviceId: String): Boolean
    fun isLocalConnected(deviceId: String): Boolean
    fun isLocalRoute(deviceId: String): Boolean
    fun isCacheDataMode(deviceId: String): Boolean
    fun wifiIsBuilt(deviceId: String): Boolean
    fun isSupportBlue(deviceId: String): Boolean
    fun isAppMqttBrokerConnected(): String
    fun isDeviceOnline(deviceId: String, promise: Promise)
    fun getDataCorrectness(deviceId: String, promise: Promise)
    fun modifyDeviceName(deviceId: String, name: String, promise: Promise)
    fun remove(deviceId: String, promise: Promise)
    fun preLoadDPSDatas(deviceId: String)

    fun addTimeZoneChangeCallback()
    fun statusTimeZoneChange(): String
    fun updateTimeZone(deviceId: String)
    fun updateTimeZone2(deviceId: String)

    fun queryAllRRIotTimers(deviceId: String, promise: Promise)
    fun deleteRRIotTimer(deviceId: String, timerId: Double, promise: Promise)
    fun modifyRRIotTimer(deviceId: String, timerId: Double, timerDataProtocol: Double, enabled: Boolean, promise: Promise)
    fun clearRRIotAllTimers(deviceId: String, promise: Promise)
    fun addRRIotTimerV2(deviceId: String, timerName: String, params: ReadableMap, promise: Promise)
    fun queryAllRRIotTimersV2(deviceId: String, promise: Promise)
    fun deleteRRIotTimerV2(deviceId: String, timerId: Double, promise: Promise)
    fun modifyRRIotTimerV2(deviceId: String, timerId: Double, timerName: String, params: ReadableMap, promise: Promise)
    fun clearRRIotAllTimersV2(deviceId: String, promise: Promise)

    fun appLanConnect(deviceId: String, promise: Promise)
    fun appLanDisconnect(deviceId: String, promise: Promise)
    fun appLanConnectResetVac(deviceId: String, promise: Promise)
    fun lanCallMethod(deviceId: String, method: String, params: ReadableMap, promise: Promise)
    fun lanBlobData(deviceId: String, method: String, params: ReadableMap, promise: Promise)
    fun queryOfflineReminders(deviceId: String, promise: Promise)

    fun mobileIsInBlueMode(): String
    fun getBlueDevices(): String
    fun enableMobileBlueModeAndQueryBlueDeviceList(deviceIds: ReadableArray, promise: Promise)
    fun appStartSearchBlueDevice(promise: Promise)
    fun appStopSearchBlueDevice(promise: Promise)
    fun mobileBlueSwitchStatus(promise: Promise)
    fun blueDeviceIsOnline(deviceId: String, promise: Promise)
    fun disconnectCurrentDevice(deviceModel: ReadableMap, promise: Promise)
    fun startBlueRssi(deviceId: String, promise: Promise, onResult: (Boolean) -> Boolean)
    fun blueSetRemoteRssiListener(deviceId: String)
    fun blueUnsetRemoteRssiListener(deviceId: String)
    fun appBlueConnect(deviceId: String, promise: Promise)
    fun appBlueDisconnect(deviceId: String, promise: Promise)
    fun appBlueDisconnect2(deviceId: String)
    fun appBlueIsConnected(deviceId: String, promise: Promise)
    fun appBlueSendSyncCallMethod(deviceId: String, method: String, params: ReadableMap, promise: Promise)
    fun appBlueQueryOfflineTasks(deviceId: String, promise: Promise)
    fun appBlueConfirmCloseOfflineTask(deviceId: String, taskId: String, promise: Promise)
    fun blueBlobData(deviceId: String, method: String, params: ReadableMap, callback: Callback?)
    fun blueCallMethodDps(deviceId: String, method: String, params: ReadableMap?, callback: Callback?)
    fun blueCallMethod(deviceId: String, remoteMsg: RemoteProto.RemoteMsg, msgBuilder: AppToRobotMsgBuilder, callback: Callback?)
    fun blueGetA01Datas(deviceId: String)
    fun blueReportData(deviceId: String, json: String)
    fun blueGetMyInfo(deviceId: String, promise: Promise)
    fun blueStartSearchDevice(deviceId: String, promise: Promise)
    fun blueStopSearchDevice(deviceId: String, promise: Promise)
    fun blueIsBroadCast(deviceId: String, promise: Promise)
    fun blueIsEnableBroadCast(deviceId: String, enable: Boolean, promise: Promise)
    fun blueSetLanFastConnect(deviceId: String, mac: String, promise: Promise)
}
