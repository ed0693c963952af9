/*
 * Wraps one device, identified by its duid, behind IDevModel: cloud operations are queued on an
 * IotInboxClient, while DP messages, either fastjson objects or protobuf builders, go through the
 * o0O0O00 sender over a local socket or over MQTT. Before sending, the device-specific operations
 * look the device up in DeviceServiceManager or DeviceCache. If the device is missing, shared,
 * offline or has an unsupported pv, they report an error code on the callback and return. The
 * three untyped constructor fields are cast back to concrete types by private getters on every
 * use. onLaunchResult reads the same fields as a module, a Promise and a callback to pass a picked
 * image on to ClipImageActivity.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.camera.core.impl.utils.AndroidLog
import callback.SocketFallbackCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.Feature
import com.facebook.react.bridge.Promise
import com.google.firebase.crashlytics.internal.common.o0O0O00
import com.zenreno.internal.common.inbox.IotInboxClient
import com.zenreno.internal.common.network.SwitchingResultCallback
import com.zenreno.sdk.api.IDevModel
import com.zenreno.sdk.api.IResultCallback
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.sdk.bean.OfflineFile
import com.zenreno.smart.R
import com.zenreno.smart.activity.ClipImageActivity
import com.zenreno.smart.react.LaunchedInfoCallback
import com.zenreno.smart.react.PluginActivityInterface
import com.zenreno.smart.utils.ToastUtil
import app.device.DeviceServiceManager
import app.device.DpsRequestCallback
import app.device.RenameDeviceCallback
import app.device.ResultCallbackAdapter
import app.device.ResultDataAdapter
import app.device.SilentOtaCallback
import app.device.SocketDeviceManager
import mqtt.dedup.DeviceCache
import app.logging.Logger2
import app.mqtt.proto.AppToRobotMsgBuilder
import app.bridge2.WireFrame
import java.util.concurrent.ConcurrentHashMap

class DeviceModel(
    @JvmField val target: Any?,
    @JvmField val requestManager: Any?,
    @JvmField val deviceId: Any?
) : LaunchedInfoCallback, IDevModel {

    /**
     * The client and the o0O0O00 sender are built here. The sender is created from the same duid
     * that is stored as deviceId.
     */
    constructor(duid: String) : this(
        requestManager = IotInboxClient(1),
        deviceId = duid,
        target = o0O0O00(duid)
    )

    /**
     * Each getter casts on every access with a plain `as`, so a field holding another type, or a
     * null deviceId for duid, throws at the point of use.
     */
    private val firebaseSender: o0O0O00 get() = target as o0O0O00
    private val feedbackSender: IotInboxClient get() = requestManager as IotInboxClient
    private val duid: String get() = deviceId as String

    /**
     * 设备是否已从设备列表中删除
     */
    fun isDeviceRemoved(): Boolean {
        // This check consults only DeviceServiceManager; the MQTT and socket variants below look
        // the device up in DeviceCache instead.
        return DeviceServiceManager.getDeviceBean(duid) == null
    }

    /**
     * Removed and shared devices are rejected before any network call, so only a non-shared device
     * present in DeviceServiceManager reaches the delete request.
     */
    override fun removeDevice(callback: IResultCallback?) {
        val duid = duid

        // 1. 检查设备是否已删除
        if (isDeviceRemoved()) {
            callback?.onError("om.err.device.removed", "device was removed")
            return
        }

        // 2. 获取设备实例（用于检查是否为共享设备）
        val deviceBean = DeviceServiceManager.getDeviceBean(duid)

        // 3. 如果是共享设备，返回错误
        if (deviceBean != null && deviceBean.isShare) {
            callback?.onError("om.err.shared.device.delete", "shared device can't be removed")
            return
        }

        // 4. 正常删除流程
        val client = feedbackSender
        val resultCallback = SwitchingResultCallback<Any>(this, 5, callback, false)
        client.enqueue(client.iotApi.deleteDevice(duid), resultCallback, true)
    }

    /**
     * The detail is fetched for the action argument, not for this model's duid, and there is no
     * removed-device check.
     */
    override fun getDeviceDetail(action: String?, callback: IResultDataCallback<DeviceBean>?) {
        val client = feedbackSender
        // The int given to ResultDataAdapter differs per call site, 0 to 4 across this class, and
        // is passed as is.
        val adapter = ResultDataAdapter(callback, 1)
        client.enqueue(client.iotApi.getDevice(action), adapter, true)
    }

    override fun getDeviceDetailTransmission(action: String?, callback: IResultDataCallback<String>?) {
        val client = feedbackSender
        val adapter = ResultDataAdapter(callback, 2)
        client.enqueue(client.iotApi.getDeviceDetail(action), adapter, true)
    }

    /**
     * When the device is removed, callback!! throws if no callback was given, so callers must pass
     * one.
     */
    override fun getDeviceExtra(callback: IResultDataCallback<String>?) {

        // 1. 检查设备是否存在
        if (isDeviceRemoved()) {
            callback!!.onError("om.err.device.removed", "device is removed")
            return
        }

        val client = feedbackSender
        val duid = duid

        // 2. 创建回调适配器
        val adapter = ResultDataAdapter(callback, 3)

        // 3. 正常执行请求
        client.enqueue(client.iotApi.getExtra(duid), adapter, true)
    }

    /**
     * Both the model's duid and the action argument go into the request; a removed device needs a
     * non-null callback because of the !!.
     */
    override fun getDeviceOfflineFile(action: String?, callback: IResultDataCallback<OfflineFile>?) {

        // 1. 检查设备是否存在
        if (isDeviceRemoved()) {
            callback!!.onError("om.err.device.removed", "device is removed")
            return
        }

        val client = feedbackSender
        val duid = duid

        // 2. 创建回调适配器
        val adapter = ResultDataAdapter(callback, 0)

        // 3. 正常执行请求
        client.enqueue(client.iotApi.getOfflineFile(duid, action), adapter, true)
    }

    /**
     * Unlike getDeviceExtra, a null callback is tolerated here, because the removed-device error
     * uses a safe call.
     */
    override fun getDeviceShadow(callback: IResultDataCallback<String>?) {

        // 1. 检查设备是否存在
        if (isDeviceRemoved()) {
            callback?.onError("om.err.device.removed", "device is removed")
            return
        }

        val client = feedbackSender
        val duid = duid

        // 2. 创建回调适配器
        val adapter = ResultDataAdapter(callback, 4)

        // 3. 正常执行请求
        client.enqueue(client.iotApi.getShadow(duid), adapter, true)

    }

    /**
     * Checks run in this order: removed, then name, then shared. A removed device or a bad name
     * with a null callback throws on the !!.
     */
    override fun renameDevice(name: String?, callback: IResultCallback?) {

        val duid = duid

        // 1. 检查设备是否存在
        if (isDeviceRemoved()) {
            callback!!.onError("om.err.device.removed", "device is removed")
            return
        }

        // 2. 检查新昵称合法性
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name!!.trim { it <= ' ' })) {
            // Reached for null, "" or a string such as " \t", since trim drops every character <=
            // ' ' and leaves "".
            callback!!.onError("om.err.device.name", "device name error")
            return
        }

        // 3. 共享设备且有回调时返回错误
        val deviceBean = DeviceServiceManager.getDeviceBean(duid)
        // A shared device is rejected only when there is a callback to report to; with a null
        // callback the rename request is still sent.
        if (deviceBean != null && deviceBean.isShare && callback != null) {
            callback.onError("om.err.shared.device.rename", "shared device can't be renamed")
            return
        }

        // 4. 正常执行逻辑
        val client = feedbackSender
        // RenameDeviceCallback gets this model, the caller's callback and the new name.
        val renameCallback = RenameDeviceCallback(this, callback, name)
        client.enqueue(client.iotApi.renameDevice(duid, name), renameCallback, true)

    }

    /**
     * Follows the same rules as renameDevice: a removed device needs a non-null callback, and a
     * shared device is refused only when a callback exists.
     */
    override fun silentOtaDevice(enable: Boolean, callback: IResultCallback?) {

        val duid = duid

        if (isDeviceRemoved()) {
            callback!!.onError("om.err.device.removed", "device is removed")
            return
        }

        val deviceBean = DeviceServiceManager.getDeviceBean(duid)
        if (deviceBean != null && deviceBean.isShare && callback != null) {
            callback.onError("om.err.shared.device.silent.ota", "shared device can't be silent ota")
            return
        }

        val client = feedbackSender
        val otaCallback = SilentOtaCallback(this, callback, enable)
        client.enqueue(client.iotApi.setSilentOtaSwitch(duid, enable), otaCallback, true)

    }

    /**
     * The deviceId parameter shadows the field, so the setting goes to whatever id is passed in,
     * not to this model's duid.
     */
    override fun updateDeviceSetting(deviceId: String?, settings: JSONObject?, callback: IResultCallback?) {
        val client = feedbackSender
        val adapter = ResultCallbackAdapter(callback, 0)
        // 没有设置时提交空 JSON 对象
        val settingsJson = settings?.toString() ?: "{}"
        client.enqueue(client.iotApi.sendSetting(deviceId, settingsJson), adapter, true)
    }

    /**
     * Only the live socket state is consulted here; the cached states used by
     * connectLocalDeviceIfNeeded are not.
     */
    override fun isLocalConnected(): Boolean {
        // Socket state is looked up by firebaseSender.deviceId, not by duid.
        return SocketDeviceManager.getInstance().isOnline(firebaseSender.deviceId)
    }

    /**
     * 返回本地连接状态：socket 已连接时为 1，否则取缓存中的状态，没有记录时为 0
     */
    override fun connectLocalDeviceIfNeeded(timeout: Int): Int {
        val socketDuid = firebaseSender.deviceId
        if (SocketDeviceManager.getInstance().isOnline(socketDuid)) {
            return 1
        }
        @Suppress("UNCHECKED_CAST")
        val connectStates = DeviceCache.getInstance().localConnectStates as ConcurrentHashMap<String, Int>
        if (connectStates.containsKey(socketDuid)) {
            // The cached value is returned as stored, so any int in that map reaches the caller,
            // not only 0 or 1.
            return connectStates[socketDuid] as Int
        }
        return 0
    }

    /**
     * The transport is chosen by deviceBean.isLocalOnline, unlike sendDpsBySocket, which checks
     * SocketDeviceManager. The removed and pv checks run before the JSON is parsed, so a missing
     * device reports om.err.device.removed even when the JSON is bad.
     */
    override fun sendDps(protocolString: String?, callback: IResultCallback?) {
        val duid = duid
        val deviceBean = DeviceServiceManager.getDeviceBean(duid)

        // 1. 初始化回调适配器
        val dpsCallback = DpsRequestCallback(callback, 2)
        // duid is set before any early return, so every path below reports through an adapter that
        // already holds it.
        dpsCallback.duid = duid

        // 2. 检测设备是否存在
        if (deviceBean == null) {
            AndroidLog.error("DevModel", "device removed")
            dpsCallback.onError("om.err.device.removed", "device is removed")
            return
        }

        // 3. 检查设备pv是否正常
        if (!WireFrame.isSupportedVersion(deviceBean.pv)) {
            AndroidLog.error("DevModel", "unsupported pv: ${deviceBean.pv}")
            dpsCallback.onError("mqtt.err.device.pv", "unsupported pv")
            return
        }

        // 4. 解析并校验 DP JSON
        val validJson = parseJson(protocolString)
        if (validJson == null) {
            callback?.onError("mqtt.err.dp.validation", "DP validation error")
            return
        }

        // 5. 本地在线走 socket，否则走 MQTT
        val sender = firebaseSender
        if (deviceBean.isLocalOnline) {
            AndroidLog.info("DeviceControl", "sendDps by sendDpsBySocket")
            // SocketFallbackCallback gets the same sender, adapter, device and payload that the
            // MQTT branch uses. The trailing 0 here, and the 5 in sendDpsPb, are passed as given.
            sender.sendJsonBySocket(validJson, SocketFallbackCallback(sender, dpsCallback, deviceBean, validJson, 0))
        } else {
            AndroidLog.info("DeviceControl", "sendDps by publishDpsByMqtt")
            sender.sendJsonDps(deviceBean, validJson, dpsCallback)
        }
    }

    /**
     * This looks up DeviceCache instead of DeviceServiceManager and also requires isOnline. The
     * checks run removed, offline, pv, then JSON, and each one reports through the adapter built
     * with 3.
     */
    override fun sendDpsByMqtt(protocolString: String?, callback: IResultCallback?) {
        val duid = duid
        val deviceBean = DeviceCache.getInstance().getDevice(duid)

        val dpsCallback = DpsRequestCallback(callback, 3)
        dpsCallback.duid = duid

        if (deviceBean == null) {
            dpsCallback.onError("om.err.device.removed", "device is removed")
            return
        }

        if (!deviceBean.isOnline) {
            dpsCallback.onError("mqtt.err.device.offline", "device is offline")
            return
        }

        if (!WireFrame.isSupportedVersion(deviceBean.pv)) {
            AndroidLog.error("DevModel", "unsupported pv: ${deviceBean.pv}")
            dpsCallback.onError("mqtt.err.device.pv", "unsupported pv")
            return
        }

        val validJson = parseJson(protocolString)
        if (validJson == null) {
            dpsCallback.onError("mqtt.err.dp.validation", "DP validation error")
            return
        }

        firebaseSender.sendJsonDps(deviceBean, validJson, dpsCallback)
    }

    /**
     * Errors go straight to the caller's callback, with no adapter. The socket check comes first,
     * so a missing device with an offline socket reports socket.err.device.offline. The JSON is
     * parsed before the pv check, so bad JSON on an unsupported-pv device reports the validation
     * error. The offline and pv branches use !! and need a non-null callback.
     */
    override fun sendDpsBySocket(protocolString: String?, callback: IResultCallback?) {
        val deviceBean = DeviceCache.getInstance().getDevice(duid)
        val sender = firebaseSender
        if (!SocketDeviceManager.getInstance().isOnline(sender.deviceId)) {
            AndroidLog.error("DevModel", "socket client offline")
            callback!!.onError("socket.err.device.offline", "socket client offline")
            return
        }

        if (deviceBean == null) {
            callback?.onError("om.err.device.removed", "device is removed")
            return
        }

        val validJson = parseJson(protocolString)
        if (validJson == null) {
            callback?.onError("mqtt.err.dp.validation", "DP validation error")
            return
        }


        if (!WireFrame.isSupportedVersion(deviceBean.pv)) {
            AndroidLog.error("DevModel", "unsupported pv: ${deviceBean.pv}")
            callback!!.onError("mqtt.err.device.pv", "unsupported pv")
            return
        }

        sender.sendJsonBySocket(validJson, callback)
    }

    /**
     * The duid parameter shadows the field, so the command targets the id passed in, not this
     * model's device.
     */
    override fun sendCommand(duid: String?, command: String?, callback: IResultCallback?) {
        val client = feedbackSender
        val adapter = ResultCallbackAdapter(callback, 1)
        client.enqueue(client.iotApi.sendCommand(duid, command), adapter, true)
    }

    /**
     * This is the protobuf form of sendDps: the same removed and pv checks in the same order, with
     * no parsing step. The message itself is passed on without a null check.
     */
    override fun sendDpsPb(message: AppToRobotMsgBuilder?, callback: IResultCallback?) {
        val duid = duid
        val deviceBean = DeviceServiceManager.getDeviceBean(duid)
        // 1. 初始化回调适配器
        val dpsCallback = DpsRequestCallback(callback, 0)
        dpsCallback.duid = duid

        // 2. 检测设备是否存在
        if (deviceBean == null) {
            AndroidLog.error("DevModel", "device removed")
            dpsCallback.onError("om.err.device.removed", "device is removed")
            return
        }

        // 3. 检查设备pv是否正常
        if (!WireFrame.isSupportedVersion(deviceBean.pv)) {
            AndroidLog.error("DevModel", "unsupported pv: ${deviceBean.pv}")
            dpsCallback.onError("mqtt.err.device.pv", "unsupported pv")
            return
        }

        // 4. 本地在线走 socket，否则走 MQTT
        val sender = firebaseSender
        if (deviceBean.isLocalOnline) {
            AndroidLog.info("DeviceControl", "sendDpsPb by sendDpsPbBySocket")
            sender.sendProtoBySocket(message, SocketFallbackCallback(sender, dpsCallback, deviceBean, message, 5))
        } else {
            AndroidLog.info("DeviceControl", "sendDpsPb by publishDpsPbByMqtt")
            sender.sendProtoDps(deviceBean, message, dpsCallback)
        }

    }

    /**
     * This is the protobuf form of sendDpsByMqtt, using DeviceCache, the isOnline requirement and
     * adapter tag 1.
     */
    override fun sendDpsPbByMqtt(message: AppToRobotMsgBuilder?, callback: IResultCallback?) {
        val duid = duid
        val deviceBean = DeviceCache.getInstance().getDevice(duid)

        val dpsCallback = DpsRequestCallback(callback, 1)
        dpsCallback.duid = duid

        if (deviceBean == null) {
            dpsCallback.onError("om.err.device.removed", "device is removed")
            return
        }

        if (!deviceBean.isOnline) {
            dpsCallback.onError("mqtt.err.device.offline", "device is offline")
            return
        }

        if (!WireFrame.isSupportedVersion(deviceBean.pv)) {
            AndroidLog.error("DevModel", "unsupported pv: ${deviceBean.pv}")
            dpsCallback.onError("mqtt.err.device.pv", "unsupported pv")
            return
        }

        firebaseSender.sendProtoDps(deviceBean, message, dpsCallback)
    }

    /**
     * This is the protobuf form of sendDpsBySocket: socket check, then device, then pv. The
     * message goes to the socket with the caller's callback.
     */
    override fun sendDpsPbBySocket(message: AppToRobotMsgBuilder?, callback: IResultCallback?) {
        val deviceBean = DeviceCache.getInstance().getDevice(duid)
        val sender = firebaseSender
        if (!SocketDeviceManager.getInstance().isOnline(sender.deviceId)) {
            AndroidLog.error("DevModel", "socket client offline")
            callback!!.onError("socket.err.device.offline", "socket client offline")
            return
        }

        if (deviceBean == null) {
            callback?.onError("om.err.device.removed", "device is removed")
            return
        }

        if (!WireFrame.isSupportedVersion(deviceBean.pv)) {
            AndroidLog.error("DevModel", "unsupported pv: ${deviceBean.pv}")
            callback!!.onError("mqtt.err.device.pv", "unsupported pv")
            return
        }

        sender.sendProtoBySocket(message, callback)
    }

    /**
     * Only the IotInboxClient gets cancelAll; the o0O0O00 sender is not touched here.
     */
    override fun onDestroy() {
        feedbackSender.cancelAll()
    }

    /**
     * On RESULT_OK the first URI is taken. A null URI or an image/gif URI (with a toast) is
     * rejected; otherwise ClipImageActivity starts with request code 101. Any other result code
     * rejects with "cancel choose". Here target, requestManager and deviceId must hold the module,
     * a Promise and a ResultCallback2, or the casts throw.
     */
    override fun onLaunchResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val promise = requestManager as Promise?
        val module = target as RRProfilePlusTurboModule
        if (resultCode == Activity.RESULT_OK) {
            val imageUri = module.extractFirstUri(data)
            Logger2.log("RRProfilePlusTurboModule", imageUri?.toString() ?: "null")
            if (imageUri == null) {
                promise?.reject("-1", "imageUri is null")
                return
            }
            val contentResolver = module.appContext.contentResolver
            val mimeType = contentResolver.getType(imageUri)
            if ("image/gif" == mimeType) {
                ToastUtil.showLongToast(
                    module.appContext,
                    R.string.toast_gif_not_support
                )
                promise?.reject("-1", "gif not support")
                return
            }
            val intent = Intent(
                module.hostActivity,
                ClipImageActivity::class.java
            )
            intent.data = imageUri
            // Without FLAG_GRANT_READ_URI_PERMISSION the clip activity could not read a content
            // URI it was not granted.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val targetActivity = module.hostActivity
            // If the host activity does not implement PluginActivityInterface, nothing is launched
            // and the promise is neither resolved nor rejected.
            val launcher: PluginActivityInterface? =
                if (targetActivity is PluginActivityInterface) {
                    targetActivity
                } else {
                    null
                }
            launcher?.launchStartActivityForResult(intent, 101, null, deviceId as ResultCallback2)
        } else {
            promise?.reject("-1", "cancel choose")
        }
    }

    companion object {

        /**
         * 按字段顺序解析 JSON，解析失败时记录日志并返回 null
         */
        @JvmStatic
        fun parseJson(protocolString: String?): JSONObject? {
            return try {
                // Feature.OrderedField keeps keys in input order, so the DP object is sent with
                // its fields in the order the caller wrote them. Any parse exception becomes null,
                // which the DP senders report as mqtt.err.dp.validation.
                JSON.parseObject(protocolString, Feature.OrderedField)
            } catch (e: Exception) {
                AndroidLog.error("DevModel", "validate", e)
                null
            }
        }
    }

}
