package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import androidx.lifecycle.LifecycleOwner
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.google.protobuf.InvalidProtocolBufferException
import com.zenreno.smart.fbreact.NativeRROmniDeviceTurboModuleSpec
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.omni.OmniTurboLaunchSupport

/**
 * Callback-style bridge methods report failure as invoke(false, {"error": "null"}). Promise-style
 * methods go through moduleSupport.checkActivity or launchWith instead.
 */
class RROmniDeviceTurboModule(reactContext: ReactApplicationContext) : NativeRROmniDeviceTurboModuleSpec(reactContext), LifecycleEventListener, LifecycleOwner {
    /**
     * Starts false and is returned as-is by getAppMqttBrokerConnectStatus.
     */
    private var mqttBrokerConnected: Boolean = false
    private val moduleSupport: OmniTurboLaunchSupport

    public override fun blueIsConnected(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "blueIsConnected $duid")
        // The second lambda is the identity, so the Result built in the block is passed on
        // unchanged.
        moduleSupport.launchWith(promise, {
            val result = getOmniBlueManager().isConnected(duid)
            CryptoExecutor.submitOp4(
                tag = "RROmniDeviceTurboModule",
                msg = "blueIsConnected [$duid] result: $result"
            )
            Result.success(result)
        }, { it })
    }

    override fun blueRemoteRssi(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "blueRemoteRssi $duid")
        moduleSupport.launchWith(promise, {
            val session = getOmniBlueManager().getSession(duid)
            // A missing session throws instead of giving a null or default RSSI, so JS never gets
            // a made-up signal value.
            if (session == null) {
                throw IllegalStateException("Bluetooth session not initialized for $duid")
            }
            Result.success(session.client.rssi())
        }, { it })
    }

    public override fun callMethodArrayWithStrategy(
        strategy: String,
        pluginName: String,
        duid: String,
        method: String,
        params: ReadableArray,
        callback: Callback?
    ) {
        // Without a host activity the call fails right away
        if (moduleSupport.activityProvider() == null) {
            // The error value is the four-letter string "null", not a JSON null, so JS checks must
            // compare against the string.
            val map = Arguments.createMap()
            map.putString("error", "null")
            // With a null callback the call ends silently and JS gets no reply at all.
            callback?.invoke(false, map)
            return
        }
        // The Impl takes (strategy, module, duid, method, pluginName, ...), which differs from
        // this method's parameter order. Keep that order if the call is edited.
        callMethodArrayWithStrategyImpl(strategy, this, duid, method, pluginName, params, callback)
    }

    public override fun callMethodMapWithStrategy(
        strategy: String,
        pluginName: String,
        duid: String,
        method: String,
        params: ReadableMap,
        callback: Callback?
    ) {
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        // Same argument order as the array variant: pluginName comes after method.
        callMethodMapWithStrategyImpl(strategy, this, duid, method, pluginName, params, callback)
    }

    @Throws(InvalidProtocolBufferException::class)
    public override fun callMethodPb(
        pluginName: String,
        deviceId: String,
        base64: String,
        callback: Callback?
    ) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "callMethodPb [$pluginName][$deviceId][" + base64 + "]")
        // submitOp4 runs before the activity check, so calls that are turned away are still passed
        // to it.
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        callMethodPbImpl(this, pluginName, deviceId, base64, callback)
    }

    @Throws(InvalidProtocolBufferException::class)
    public override fun callMethodPbWithStrategy(
        duid: String,
        strategy: String,
        methodBase64: String,
        protocol: String,
        callback: Callback?
    ) {
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        // Strategy goes first here, but duid goes first in this method's own signature.
        // methodBase64 and protocol are handed on exactly as received.
        callMethodPbWithStrategyImpl(strategy, this, duid, methodBase64, protocol, callback)
    }

    public override fun callMethodWithArray(
        pluginName: String,
        deviceId: String,
        method: String,
        params: ReadableArray?,
        callback: Callback?
    ) {
        CryptoExecutor.submitOp4(
            tag = "RROmniDeviceTurboModule",
            msg = "callMethodWithArray [$pluginName][$deviceId][$method]"
        )
        // The check runs after submitOp4, so a call is recorded even when it fails for lack of an
        // activity.
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        callMethodWithArrayImpl(this, pluginName, deviceId, method, params, callback)
    }

    public override fun callMethodWithMap(
        pluginName: String,
        deviceId: String,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        CryptoExecutor.submitOp4(
            tag = "RROmniDeviceTurboModule",
            msg = "callMethodWithMap [$pluginName][$deviceId][$method]"
        )
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        callMethodWithMapImpl(this, pluginName, deviceId, method, params, callback)
    }

    public override fun deleteDevice(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "deleteDevice $duid")
        // When checkActivity returns false, nothing else runs here. Settling the promise is left
        // to checkActivity.
        if (!moduleSupport.checkActivity(promise)) return
        deleteDeviceImpl(this, duid, promise)
    }

    public override fun fetchLatestAgreementInfo(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "fetchLatestAgreementInfo $duid")
        if (!moduleSupport.checkActivity(promise)) return
        fetchLatestAgreementInfoImpl(this, duid, promise)
    }

    public override fun getAgreedAgreements(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getAgreedAgreements $duid")
        if (!moduleSupport.checkActivity(promise)) return
        getAgreedAgreementsImpl(this, duid, promise)
    }

    override fun getAppMqttBrokerConnectStatus(promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getAppMqttBrokerConnectStatus")
        // The flag is read inside the block, so the result is whatever value it holds when the
        // block runs.
        moduleSupport.launchWith(promise, { Result.success(mqttBrokerConnected) }, { it })
    }

    public override fun getAssociatedDevices(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getAssociatedDevices $duid")
        if (!moduleSupport.checkActivity(promise)) return
        getAssociatedDevicesImpl(this, duid, promise)
    }
    
    /**
     * Unlike getBlobDataWithStrategy, every argument here may be null. Nulls are passed straight
     * to getBlobDataImpl and show up as "null" in the submitOp4 message.
     */
    public override fun getBlobData(
        pluginName: String?,
        deviceId: String?,
        method: String?,
        params: ReadableMap?,
        callback: Callback?
    ) {
        CryptoExecutor.submitOp4(
            tag = "RROmniDeviceTurboModule",
            msg = "getBlobData [$pluginName][$deviceId][$method]"
        )
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        getBlobDataImpl(this, pluginName, deviceId, method, params, callback)
    }

    /**
     * Unlike getBlobData, this path makes no submitOp4 call before the activity check.
     */
    public override fun getBlobDataWithStrategy(
        strategy: String,
        pluginName: String,
        duid: String,
        method: String,
        params: ReadableMap,
        callback: Callback?
    ) {
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        getBlobDataWithStrategyImpl(strategy, this, duid, method, pluginName, params, callback)
    }

    public override fun getCreateTime(deviceId: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getCreateTime $deviceId")
        if (!moduleSupport.checkActivity(promise)) return
        getCreateTimeImpl(this, deviceId, promise)
    }

    public override fun getDeviceDetailLocal(deviceId: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getDeviceDetailLocal $deviceId")
        if (!moduleSupport.checkActivity(promise)) return
        getDeviceDetailLocalImpl(this, deviceId, promise)
    }

    public override fun getDeviceDetailRemote(deviceId: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getDeviceDetailRemote $deviceId")
        if (!moduleSupport.checkActivity(promise)) return
        getDeviceDetailRemoteImpl(this, deviceId, promise)
    }

    public override fun getDeviceOnlineStatus(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getDeviceOnlineStatus $duid")
        if (!moduleSupport.checkActivity(promise)) return
        getDeviceOnlineStatusImpl(this, duid, promise)
    }

    public override fun getDevicePictures(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getDevicePictures $duid")
        if (!moduleSupport.checkActivity(promise)) return
        getDevicePicturesImpl(this, duid, promise)
    }

}
