package com.zenreno.smart.react

import account.AccountHolder
import android.util.Base64
import com.badlogic.gdx.utils.OooOo00_2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.internal.common.network.api.ISceneApiPlain
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.extensions.pushJsonValue
import com.zenreno.smart.refactor.extensions.toPrimitiveValue
import com.zenreno.smart.refactor.ui.plugins.modules.PluginLog
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.network.ApiRequest
import entrypoint.EntryPointAccessor
import json.JsonArrayNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.network.UserSession
import app.remote.RemoteMisc
import scene.SceneApiImpl

/**
 * React Native module registered as "RRPluginSDK". Because the coroutine scope is delegated to
 * GlobalScope, work started with launch is not cancelled when this module or its React context
 * goes away.
 */
@OptIn(DelicateCoroutinesApi::class)
@ReactModule(name = PluginSDKModule.NAME)
open class PluginSDKModule(
    reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext), PluginSDK, PluginFS, JSExecutor,
    LifecycleEventListener,
    CoroutineScope by GlobalScope {

    /**
     * 设备信息。
     */
    @JvmField
    var mDevice: DeviceSummary? = null

    companion object {
        const val NAME = "RRPluginSDK"
        const val TAG = NAME
    }

    /**
     * 共享的 owner id, 如果设备是共享设备，则返回 $
     */
    val ownerId: String
        get() {
            val userId = userId
            // Requires mDevice to be set, or the !! throws. A shared (received) device reports "$"
            // instead of the current user id.
            return if (mDevice!!.received) {
                "$"
            } else {
                userId
            }
        }

    @ReactMethod
    fun getPluginAgreements(promise: Promise) {
        launch {
            val agreements =
                EntryPointAccessor.obtain(reactApplicationContext.applicationContext, SingletonEntryPoint::class.java)
                    .userPreferenceRepository
                    .getPluginAgreements(deviceId = deviceId)
                    .onFailure {
                        PluginLog.error(TAG, "getPluginAgreements failed: deviceId=$deviceId message=${it.message}")
                    }.getOrDefault(Arguments.createArray())
            PluginLog.info(TAG, "getPluginAgreements: deviceId=$deviceId agreements=$agreements")
            promise.resolve(agreements)
        }
    }

    @ReactMethod
    fun getPluginAgreementsV2(promise: Promise) {
        launch {
            val result =
                EntryPointAccessor.obtain(reactApplicationContext.applicationContext, SingletonEntryPoint::class.java)
                    .userPreferenceRepository.getPluginAgreementsV2(
                        deviceId = deviceId
                    ).onFailure {
                        PluginLog.error(TAG, "getPluginAgreementsV2 failed: deviceId=$deviceId message=${it.message}")
                    }.getOrNull()
            if (result != null) {
                PluginLog.info(TAG, "getPluginAgreementsV2: deviceId=$deviceId agreements=$result")
                val array = Arguments.createArray()
                result.forEach {
                    array.pushJsonValue(it)
                }
                promise.resolve(array)
            } else {
                promise.reject("-1", "fetch data failed")
            }
        }
    }

    @ReactMethod
    fun getPrivacyCode(sn: String, p: Promise) {
        val callback = OooOo00_2(p)
        // Throws if RemoteMisc.api is null or if the session is not a UserSession.
        val api = RemoteMisc.api!!
        val user: RRUser? = (AccountHolder.getInstance().session as UserSession).currentUser()
        if (user == null) {
            // 2010: no logged-in user
            callback.OooO0o(2010, "")
            SdkUtils.notifyNotLoggedIn()
            return
        }
        val host = (AccountHolder.getInstance().session as UserSession).host
        val request = ApiRequest("getPrivacyCode")
        request.host = host
        request.token = user.token
        request.method = "get"
        request.addParam(sn, "sn")
        api.client.request(request, String::class.java, "code", ApiResultCallback(api, 24, callback, false))
    }

    @ReactMethod
    fun getProductAgreements(promise: Promise) {
        launch {
            // Every exception inside this block is caught. The promise always resolves, falling
            // back to an empty array.
            runCatching {
                val model = deviceModel
                val repository =
                    EntryPointAccessor.obtain(reactApplicationContext.applicationContext, SingletonEntryPoint::class.java)
                        .productRepository
                // Only a JsonArrayNode is converted. Any other result, including null, becomes an
                // empty array.
                when (val agreements = repository.getProductAgreements(model)) {
                    is JsonArrayNode -> {
                        PluginLog.info(TAG, "getProductAgreements return persisted agreements: model=$deviceModel agreements=$agreements")
                        agreements.toPrimitiveValue()
                    }

                    else -> {
                        PluginLog.info(TAG, "getProductAgreements return empty array: model=$deviceModel agreements=$agreements")
                        Arguments.createArray()
                    }
                }
            }.onSuccess {
                promise.resolve(it)
            }.onFailure {
                PluginLog.error(TAG, "getProductAgreements failed: ${it.message}")
                promise.resolve(Arguments.createArray())
            }
        }
    }

    @ReactMethod
    fun getRobotBlobByPb(methodBase64: String, callback: Callback) {
        val activity = currentActivity as? RNActivity

        // Without an RNActivity there is no rpcManager. The callback then receives (false, {error:
        // "null"}), and no request is made.
        if (activity == null) {
            callback(false, Arguments.createMap().apply { putString("error", "null") })
            PluginLog.warn(TAG, "getRobotBlobByPb [$methodBase64] activity is null")
            return
        }
        PluginLog.info(TAG, "getRobotBlobByPb")
        // This decodes on the bridge thread before the coroutine starts, so malformed Base64
        // throws here instead of reaching the callback.
        val bytes = Base64.decode(methodBase64, Base64.NO_WRAP)
        activity.rpcManager.let {
            launch {
                requestRobotBlobByPb(it, callback, bytes)
            }
        }
    }

    @ReactMethod
    fun getRobotBlobByPbV2(methodBase64: String, protocol: String, callback: Callback) {
        PluginLog.info(TAG, "getRobotBlobByPbV2[$methodBase64][$protocol]")
        // The protocol argument is only logged. The request itself is identical to
        // getRobotBlobByPb.
        getRobotBlobByPb(methodBase64, callback)
    }

    @ReactMethod
    fun getRobotData(method: String, args: ReadableMap, callback: Callback) {
        getRobotDataInner(method, args, callback, "getRobotData")
    }

    @ReactMethod
    fun getRoomList(promise: Promise) {
        val homeId = SdkHelper.createHomeViewModel().rrHomeId.toString()
        DeviceManager.getHome(homeId)
            .getRoomList(RRHomeResultCallback(1, promise))
    }

    @ReactMethod
    fun getSceneOrders(dids: ReadableArray?, promise: Promise?) {
        // A null array gives null here. Otherwise the ids are joined with commas, so ["a","b"]
        // becomes "a,b".
        val deviceIds = dids?.toArrayList()?.joinToString(",")
        PluginLog.info(TAG, "[scene] getSceneOrders entry, deviceId=${logDeviceId()}, dids=$deviceIds")
        val model = SdkHelper.createHomeViewModel()
        val callback = SceneResultCallback(3, promise, this, deviceIds)
        val sceneApi = SceneApiImpl(2)
        val homeId = model.rrHomeId
        // A home id of 0 throws IllegalArgumentException before any request is enqueued.
        require(homeId != 0L)
        sceneApi.enqueue((sceneApi.api as ISceneApiPlain).getSceneOrder(homeId, deviceIds), callback, true)
    }

    @ReactMethod
    fun getShareDeviceRooms(duid: String?, promise: Promise?) {
        RRHomeSdk.getHomeShare().getSharedDeviceRooms(
            duid,
            RRHomeResultCallback(2, promise)
        )
    }

}
