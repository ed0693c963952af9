/*
 * Exposes device operations to React Native. getBlobData and the three call methods first require
 * a current activity, log the request, and forward it to the DeviceController for the given
 * deviceId. The picture and detail queries run as coroutines on the module's main scope and pass
 * their promise to a delegate. getCreateTime answers synchronously from the delegate's device use
 * case. invalidate cancels the coroutine scope, so it must come after every other call.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.util.Base64
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.google.protobuf.ByteString
import com.zenreno.internal.common.mqtt.bean.MessageProto
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.smart.fbreact.NativeRROmniDeviceTurboModuleSpec
import com.zenreno.smart.react.DeviceController
import com.th3rdwave.safeareacontext.OooOO0O_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RROmniDeviceTurboModule(reactContext: ReactApplicationContext)
    : NativeRROmniDeviceTurboModuleSpec(reactContext), CoroutineScope by MainScope() {
    companion object {
        private const val TAG = "RROmniDeviceTurboModule"
    }
    /**
     * Holds the device use case that getCreateTime reads and runs the suspend queries launched
     * below; it is created once with the module.
     */
    private val mDelegate = RROmniDeviceTurboModuleImpl()

    /**
     * Returns false when no activity is attached. If a callback was given, it first reports false
     * with the error map {error: "null"}; with a null callback, the caller just returns and
     * nothing is reported.
     */
    private fun checkActivity(callback: Callback?): Boolean {
        if ( currentActivity == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            if (callback != null) {
                callback.invoke(false, map)
            }
            return false
        }
        return true
    }

    override fun getBlobData(
        pluginName: String?,
        deviceId: String?,
        method: String?,
        map: ReadableMap?,
        callback: Callback?
    ) {
        if (!checkActivity(callback)) {
            return
        }
        OooOO0O_2.OooOooo(
            TAG,
            "getBlobData[${pluginName}][${deviceId}][${method}]${map}"
        )
        val controller = DeviceController.getInstance(deviceId)
        // Takes the current value of the shared counter and advances it, so consecutive requests
        // get distinct ids.
        val requestId = DeviceController.requestIdGenerator.getAndIncrement()
        controller.getBlobData(
            requestId,
            method,
            map,
            callback
        )
    }

    override fun callMethodWithMap(
        pluginName: String,
        deviceId: String,
        method: String,
        map: ReadableMap?,
        callback: Callback?
    ) {
        if (!checkActivity(callback)) {
            return
        }
        OooOO0O_2.OooOooo(
            TAG,
            "callMethodWithMap[${pluginName}][${deviceId}][${method}]${map}"
        )
        DeviceController.getInstance(deviceId).callMethodWithMap(
            method,
            map,
            null,
            callback
        )
    }

    override fun callMethodWithArray(
        pluginName: String,
        deviceId: String,
        method: String,
        array: ReadableArray?,
        callback: Callback?
    ) {
        if (!checkActivity(callback)) {
            return
        }
        OooOO0O_2.OooOooo(
            TAG,
            "callMethodWithArray[${pluginName}][${deviceId}][${method}]${array}"
        )
        DeviceController.getInstance(deviceId).callMethodWithArray(
            method,
            array,
            null,
            callback
        )
    }

    override fun callMethodPb(
        pluginName: String,
        deviceId: String,
        base64: String,
        callback: Callback?
    ) {
        if (!checkActivity(callback)) {
            return
        }
        // The decoded bytes are parsed only to read the id and type for the log and msgId; the
        // same unmodified bytes become the outgoing message data. Invalid Base64 or an unparsable
        // message throws here, before the callback is invoked.
        val pbMsg = MessageProto.AppToRobotMsg.newBuilder()
        val bytes = Base64.decode(base64, Base64.NO_WRAP)
        val remoteMsg: RemoteProto.RemoteMsg = RemoteProto.RemoteMsg.parseFrom(bytes)
        pbMsg.data = ByteString.copyFrom(bytes)
        val msgId: Long = remoteMsg.id
        val methodCode: RemoteProto.RemoteMsg.Type = remoteMsg.type
        OooOO0O_2.OooOooo(
            TAG,
            "callMethodPb[${pluginName}][${deviceId}](${msgId})(${methodCode})(${base64})"
        )
        DeviceController.getInstance(deviceId).callMethodPb(
            msgId,
            pbMsg,
            null,
            callback
        )
    }

    override fun getCreateTime(deviceId: String?, promise: Promise?) {
        // Needs no activity. A null or empty id rejects with code -1 and an unknown device rejects
        // with -2. A found device resolves its createTime as a string, so 42 becomes "42".
        if (deviceId.isNullOrEmpty()) {
            promise?.reject("-1", "deviceId [${deviceId}] invalid")
            return
        }
        val device = mDelegate.mDeviceUseCase.findDevice(deviceId)
        if (device == null) {
            promise?.reject("-2", "device not exist")
            return
        }
        promise?.resolve(device.createTime.toString())
    }

    override fun getDevicePictures(duid: String, promise: Promise?) {
        // Runs on the main dispatcher of this module's scope and returns at once; the promise is
        // handed to the delegate.
        launch {
            mDelegate.getDevicePictures(duid, promise)
        }
    }

    override fun getDeviceDetailRemote(deviceId: String, promise: Promise?) {
        launch {
            mDelegate.getDeviceDetailRemote(deviceId, promise)
        }
    }

    override fun getDeviceDetailLocal(deviceId: String, promise: Promise?) {
        launch {
            mDelegate.getDeviceDetailLocal(deviceId, promise)
        }
    }

    override fun invalidate() {
        super.invalidate()
        // Cancels every coroutine still running from the launches above; the scope stays
        // cancelled, so later launches do not run their bodies.
        cancel()
    }
}
