/*
 * Exposes device operations to React Native JavaScript through methods that take either a Callback
 * or a Promise. publishDps sends data points for a device through DeviceManager. The three
 * callMethod variants all go through callMethodInner, which hands Array or Map payloads to the
 * per-device RpcManagerBase with a locally flag of null, false or true. The query methods each
 * launch a coroutine and call a singleton entry-point dependency. They resolve the promise with
 * the converted result or reject it with code "-1".
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.smart.react.PublishCallback
import com.zenreno.smart.react.RpcManagerBase
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.DeviceManager
import arrayutils.toWritableArray
import entrypoint.EntryPointAccessor as EntryPointResolver
import app.logging.Logger
import maputils.toMap
import kotlinx.coroutines.launch

@ReactModule(name = RRDevicesModule.NAME)
class RRDevicesModule(private val context: ReactApplicationContext) :
    BaseFeatureModule(context), LifecycleEventListener, IRRDevicesModule {

    /**
     * This getter resolves the entry point again on every access and returns its pluginLoader, so
     * no instance is cached on the module.
     */
    private val rrDevicesModuleImpl: DevicesModuleImpl
        get() = EntryPointResolver.get(reactApplicationContext.applicationContext, SingletonEntryPoint::class.java).pluginLoader
    override fun getName() = NAME

    init {
        Logger.i(TAG, "init")
        // Registering here lets the host lifecycle callbacks below, such as onHostDestroy, reach
        // this module.
        context.addLifecycleEventListener(this)
    }

    /**
     * This and removeListeners are no-op stubs that JavaScript event emitters can call. No
     * listener bookkeeping is kept.
     */
    @ReactMethod
    fun addListener(eventName: String?) {}

    @ReactMethod
    fun removeListeners(count: Int?) {}

    @ReactMethod
    override fun publishDps(
        did: String?,
        dps: ReadableMap?,
        callback: Callback?
    ) {
        // Any missing input (no current activity, a null or empty did, or null dps) invokes the
        // callback with false and an error map, then returns before DeviceManager is called.
        if (currentActivity == null ||did.isNullOrEmpty() || dps == null) {
            val result = Arguments.createMap()
            result.putString("error", "null")
            callback?.invoke(false,result)
            return
        }
        Logger.d(TAG, "publishDps $did dps: $dps")
        // The dps map is converted to a Kotlin Map, and the did and JS callback are wrapped in a
        // PublishCallback.
        DeviceManager.publishDeviceData(did, dps.toMap(),
            PublishCallback(did,callback, 1)
        )
    }

    /**
     * Dispatches on the runtime type of rawData. For example, a JS array goes to publishArray and
     * a JS object goes to publishReadableMap. Any other type, including null, invokes the callback
     * with false. If RpcManagerBase has no instance for did, the run block is skipped.
     */
    private fun callMethodInner(did: String?, method: String?, rawData: Dynamic?, locally: Boolean?, callback: Callback?) {
        val type = rawData?.type
        Logger.d(TAG, "callMethodInner did $did locally $locally method $method type $type")
        when (type) {
            ReadableType.Array  -> {
                val rpcManager = RpcManagerBase.getInstance(did)
                rpcManager?.run {
                    publishArray(method, rawData.asArray(), locally, callback)
                }
                // The Dynamic is recycled once its value has been read.
                rawData.recycle()
            }
            ReadableType.Map -> {
                val rpcManager = RpcManagerBase.getInstance(did)
                rpcManager?.run {
                    publishReadableMap(method, rawData.asMap(), locally, callback)
                }
                rawData.recycle()
            }
            else -> {
                callback?.invoke(false)
            }
        }
    }

    @ReactMethod
    override fun callMethod(did: String?, method: String?, rawData: Dynamic?, callback: Callback?) {
        // A null locally flag leaves the choice of route to the RPC manager.
        callMethodInner(did, method, rawData, null, callback)
    }

    @ReactMethod
    override fun callMethodFromCloud(did: String?, method: String?, rawData: Dynamic?, callback: Callback?) {
        // Passes locally = false.
        callMethodInner(did, method, rawData, false, callback)
    }

    @ReactMethod
    override fun callMethodFromLocal(did: String?, method: String?, rawData: Dynamic?, callback: Callback?) {
        // Passes locally = true.
        callMethodInner(did, method, rawData, true, callback)
    }


    @ReactMethod
    override fun getDeviceListInfo(promise: Promise?) {
        // A success result becomes a WritableArray, and any failure rejects with code "-1" and a
        // fixed message.
        launch {
            val rs = rrDevicesModuleImpl.getDeviceListInfo()
            rs.onSuccess {
                promise?.resolve(it.toWritableArray())
            }
            rs.onFailure {
                promise?.reject("-1","request error")
            }
        }
    }

    @ReactMethod
    override fun getAllDeviceProductRaw(promise: Promise?) {
        launch {
            val rs = rrDevicesModuleImpl.getAllDeviceProductRaw()
            rs.onSuccess {
                promise?.resolve(it.toWritableArray())
            }
            rs.onFailure {
                promise?.reject("-1","request error")
            }
        }
    }

    @ReactMethod
    override fun getConnectedRawProductModels(promise: Promise?) {
        launch {
            // This method reads from intelligentModule rather than pluginLoader.
            val rs = EntryPointResolver.get(reactApplicationContext.applicationContext, SingletonEntryPoint::class.java).intelligentModule.getConnectedRawProductModels()
            rs.onSuccess {
                promise?.resolve(it.toWritableArray())
            }
            rs.onFailure {
                promise?.reject("-1","request error")
            }
        }
    }

    @ReactMethod
    override fun getDeviceMainPluginDownloadVersion(
        model: String?,
        promise: Promise?
    ) {
        launch {
            // A null model is sent as an empty string.
            val rs = rrDevicesModuleImpl.getDeviceMainPluginDownloadVersion(model ?: "")
            rs.onSuccess {
                promise?.resolve(it)
            }
            rs.onFailure {
                promise?.reject("-1","request error")
            }
        }
    }


    override fun onHostResume() {
    }

    override fun onHostPause() {
    }

    override fun onHostDestroy() {
        Logger.i(TAG, "onHostDestroy")
    }


    /**
     * NAME equals TAG, so JavaScript looks up this module as "RRDevicesModule".
     */
    companion object {
        const val TAG = "RRDevicesModule"
        const val NAME = TAG
    }
}
