package com.zenreno.smart.react

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.BluerConnectionPlugin
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@ReactModule(name = PluginSDKModule.NAME)
open class PluginSDKModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), PluginSDK, PluginFS, JSExecutor, LifecycleEventListener, CoroutineScope by MainScope() {

    /**
     * Shared by the data calls to tag each request in the log. incrementAndGet makes the first id
     * 1 and keeps ids unique across threads.
     */
    private val callMarkId = AtomicInteger(0)

    companion object {
        // JS looks this module up by this name, so changing it breaks every JS caller.
        const val NAME = "RRPluginSDK"
    }



    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    open fun blueConnect(mac: String, promise: Promise?) {
        val currentActivity = currentActivity
        // Bluetooth calls require the host screen to be an RNActivity. Otherwise the promise is
        // rejected at once with code "no activity" and no coroutine starts.
        if (currentActivity !is RNActivity) {
            val errorMap = Arguments.createMap()
            errorMap.putString("error", "null")
            promise?.reject("no activity", errorMap)
            return
        }
        CryptoExecutor.submitOp4(NAME, "blueConnect [$mac]")
        // The promise is settled inside the coroutine, so JS waits until the result comes back.
        // With a null promise the result is dropped.
        launch {
            val res = pluginSDKBlueImpl.connect(deviceId)
            CryptoExecutor.submitOp4(NAME, "blueConnect [$mac] res [$res]")
            promise?.resolve(res)
        }
    }

    @ReactMethod
    open fun blueDisconnect(promise: Promise?) {
        val currentActivity = currentActivity
        if (currentActivity !is RNActivity) {
            val errorMap = Arguments.createMap()
            errorMap.putString("error", "null")
            promise?.reject("no activity", errorMap)
            return
        }
        CryptoExecutor.submitOp4(NAME, "blueDisconnect")
        launch {
            val res = pluginSDKBlueImpl.disconnect(deviceId)
            promise?.resolve(res)
        }
    }

    @ReactMethod
    open fun blueGetMap(methodBase64: String, callback: Callback) {
        // Here the id appears only in the log entry and is not passed on to the request.
        val currentCallMarkId = callMarkId.incrementAndGet()
        CryptoExecutor.submitOp4(NAME, "blueGetMap[$currentCallMarkId][$methodBase64]")
        blueRobotDataInner(methodBase64, callback)
    }

    @ReactMethod
    open fun blueGetMapV2(methodBase64: String, protocol: String, callback: Callback) {
        val currentCallMarkId = callMarkId.incrementAndGet()
        CryptoExecutor.submitOp4(NAME, "blueGetMapV2[$currentCallMarkId][$methodBase64][$protocol]")
        // Unlike blueGetMap, this call forwards its mark id to the request. The protocol argument
        // is only written to the log.
        blueRobotDataInner(methodBase64, callback, currentCallMarkId)
    }

    @ReactMethod
    open fun blueIsConnected(mac: String?, promise: Promise?) {
        val currentActivity = currentActivity
        if (currentActivity !is RNActivity) {
            val errorMap = Arguments.createMap()
            errorMap.putString("error", "null")
            promise?.reject("no activity", errorMap)
            return
        }
        launch {
            val res = pluginSDKBlueImpl.isConnected(deviceId)
            CryptoExecutor.submitOp4(NAME, "blueIsConnected [$res]")
            promise?.resolve(res)
        }
    }

    @ReactMethod
    open fun blueRemoteRssi(promise: Promise?) {
        val currentActivity = currentActivity
        if (currentActivity !is RNActivity) {
            val errorMap = Arguments.createMap()
            errorMap.putString("error", "null")
            promise?.reject("no activity", errorMap)
            return
        }
        launch {
            val blueImpl: BluerConnectionPlugin = pluginSDKBlueImpl
            deviceId
            val res = blueImpl.remoteRssi()
            promise?.resolve(res)
        }
    }

    @ReactMethod
    open fun blueRobotData(methodBase64: String, callback: Callback) {
        val currentCallMarkId = callMarkId.incrementAndGet()
        CryptoExecutor.submitOp4(NAME, "blueRobotData[$currentCallMarkId][$methodBase64]")
        blueRobotDataInner(methodBase64, callback)
    }

    @ReactMethod
    open fun blueStartSearch(promise: Promise?) {
        val currentActivity = currentActivity
        if (currentActivity !is RNActivity) {
            val errorMap = Arguments.createMap()
            errorMap.putString("error", "null")
            promise?.reject("no activity", errorMap)
            return
        }
        CryptoExecutor.submitOp4(NAME, "blueStartSearch")
        launch {
            val res = pluginSDKBlueImpl.startSearch()
            promise?.resolve(res)
        }
    }

    @ReactMethod
    open fun blueStopSearch(promise: Promise?) {
        val currentActivity = currentActivity
        if (currentActivity !is RNActivity) {
            val errorMap = Arguments.createMap()
            errorMap.putString("error", "null")
            promise?.reject("no activity", errorMap)
            return
        }
        CryptoExecutor.submitOp4(NAME, "blueStopSearch")
        launch {
            val res = pluginSDKBlueImpl.stopSearch()
            promise?.resolve(res)
        }
    }

}
