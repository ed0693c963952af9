package com.zenreno.smart.react

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import bridgeutil.RNCallbackUtil
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.google.protobuf.ByteString
import com.zenreno.internal.common.mqtt.bean.MessageProto
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.data.di.DataSources
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattReceiver
import com.zenreno.smart.refactor.ui.plugins.modules.BluerConnectionPlugin
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.react.worker.JSExecutorRegistry
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.utils.AppPreferences
import java.io.OutputStream
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The annotation name and NAME hold the same string, and JS looks the module up by it, so change
 * both together.
 */
@ReactModule(name = "RRPluginSDK")
open class PluginSDKModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext),
    PluginSDK,
    PluginFS,
    JSExecutor,
    LifecycleEventListener,
    CoroutineScope {

    /**
     * Atomic so that marks handed out from different threads never repeat.
     */
    private val callMarkId = AtomicInteger(0)

    fun interface Future<T : OutputStream>{
        fun complete(stream: OutputStream)
    }

    private var worker: JSExecutorRegistry? = null
    @JvmField
    var mDevice: DeviceSummary? = null
    /**
     * Volatile so a write on one thread is seen by reads on other threads without locking.
     */
    @Volatile
    private var mInitialized = false
    private var mExecutor: Executor? = null
    private var mBackground = false

    private var mMediaPlayerHolder: MediaPlayerHolder? = null

    /**
     * Init blocks run in source order, so the listener is registered before the second init block
     * reads DataSources.
     */
    init {
        reactContext.addLifecycleEventListener(this)
        worker = JSExecutorRegistry(reactContext)
    }

    private val teleManager by lazy {
        reactApplicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * The caller's params are merged first, so the three common keys overwrite any same-named keys
     * the caller sent. An empty firmware version is reported as "unKnown".
     */
    private fun addCommonParams(params: ReadableMap?): WritableMap {
        val map: WritableMap = Arguments.createMap()
        if (params != null) {
            map.merge(params)
        }
        map.putString("firmwareV", if (TextUtils.isEmpty(getDevice().firmwareVersion)) "unKnown" else getDevice().firmwareVersion)
        map.putString("pluginV", AppPreferences.getMiscInt(ActivityDisplayUtil.getCurrentHost(), getDevice().model).toString())
        map.putString("productModel", getDevice().model)
        return map
    }

    private val globalScope: CoroutineScope
    private val ioDispatcher: CoroutineDispatcher
    private val blueRemoterRepository: BlueRemoterRepository
    private val gattReceiver: GattReceiver

    /**
     * These fields must be set before blueImpl is first read, because its lazy initializer
     * captures them.
     */
    init {
        globalScope = DataSources.getEntryPointFrom(reactApplicationContext).globalScope
        ioDispatcher = DataSources.getEntryPointFrom(reactApplicationContext).ioDispatcher
        blueRemoterRepository = DataSources.getEntryPointFrom(reactApplicationContext).getBlueRemoterRepository()
        gattReceiver = DataSources.getEntryPointFrom(reactApplicationContext).getGattReceiver()
    }

    /**
     * Built lazily, so no BluerConnectionPlugin exists until a Bluetooth call needs it.
     */
    private val blueImpl by lazy {
        BluerConnectionPlugin(
            globalScope, ioDispatcher, blueRemoterRepository, gattReceiver)
    }

    private fun blueCallMethodInner(
        methodBase64: String,
        callback: Callback,
        callMarkId: Int = 0
    ) {
        val activity = currentActivity
        // Without an RNActivity the callback gets false with error "null", and nothing is decoded
        // or sent.
        if (activity !is RNActivity) {
            return callback.invoke(false, Arguments.createMap().apply {
                putString("error", "null")
            })
        }
        // Decoding and parsing run before launch, so bad Base64 or a bad protobuf throws to the
        // bridge caller rather than inside the coroutine. The whole decoded buffer, not a part of
        // it, becomes the message's method field.
        val data: ByteArray = Base64.decode(methodBase64, Base64.NO_WRAP)
        val remoteMsg = RemoteProto.RemoteMsg.parseFrom(data)
        val message = MessageProto.AppToRobotMsg.newBuilder()
        message.method = ByteString.copyFrom(data)
        CryptoExecutor.submitOp4(NAME, "blueCallMethodInner[$callMarkId](${remoteMsg.id})(${remoteMsg.type})($methodBase64)")
        // Runs in this module's own CoroutineScope, so the callback may fire after this method has
        // returned.
        launch {
            val impl = getPluginSDKBlueImpl()
            val id = remoteMsg.id
            getDeviceId()
            val remoteProxy = impl.remoteProxy
            if (remoteProxy != null) {
                remoteProxy.sendRequest(id, message, callback)
            } else {
                // no bluetooth connection: report the failure to JS
                RNCallbackUtil.log("PluginSDKBluerImpl", "no connected device")
                RNCallbackUtil.callbackError("Exception", callback)
            }
        }
    }

    private fun blueRobotDataInner(
        methodBase64: String,
        callback: Callback,
        callMarkId: Int = 0
    ) {
        // The safe cast leaves a non-null RNActivity that the coroutine below can capture.
        val activity = currentActivity as? RNActivity
        if (activity == null) {
            return callback.invoke(false, Arguments.createMap().apply {
                putString("error", "null")
            })
        }
        val data: ByteArray = Base64.decode(methodBase64, Base64.NO_WRAP)
        val remoteMsg = RemoteProto.RemoteMsg.parseFrom(data)
        val message = MessageProto.AppToRobotMsg.newBuilder()
        message.method = ByteString.copyFrom(data)
        CryptoExecutor.submitOp4(NAME, "blueRobotDataInner($callMarkId)(${remoteMsg.id})(${remoteMsg.type})($methodBase64)")
        launch {
            runBlueRobotDataInner(activity, remoteMsg, message, callback)
        }
    }

    /**
     * Only Array and Map arguments reach rpcManager. For null, string, number or boolean, the
     * callback gets a single false and args is left unrecycled.
     */
    private fun callMethod(method: String, args: Dynamic, locally: Boolean?, callback: Callback) {
        val activity = currentActivity as? RNActivity
        if (activity == null) {
            callback.invoke(false, Arguments.createMap().apply {
                putString("error", "null")
            })
            CryptoExecutor.submitOp1(NAME, String.format("callMethod: activity is null,(%s) %s %s ", locally, method, args.type))
            return
        }
        when (val type = args.type) {
            ReadableType.Array -> {
                val array = args.asArray()
                CryptoExecutor.submitOp4(NAME, String.format("callMethod(%s) %s %s ", locally, method, array))
                activity.rpcManager.callWithArray(method, array, locally, callback)
                // Recycled only after the extracted array has been handed to rpcManager.
                args.recycle()
            }
            ReadableType.Map -> {
                val map = args.asMap()
                CryptoExecutor.submitOp4(NAME, String.format("callMethod(%s) %s %s ", locally, method, map))
                activity.rpcManager.callWithMap(method, map, locally, callback)
                args.recycle()
            }
            else -> {
                CryptoExecutor.submitOp1(NAME, String.format("callMethod unsupport type %s", type))
                callback.invoke(false)
            }
        }
    }

    /**
     * These strings are the keys and event names the JS side reads, so renaming a value breaks
     * plugins. EVENT_DEVICE_NAME_CHANGE_LEGACY and VALUE_DEVICE_NAME_CHANGE share one string.
     */
    companion object {
        private const val EVENT_DEVICE_NAME_CHANGE_LEGACY = "deviceNameChange"
        private const val KEY_CLIENTID = "clientID"
        private const val KEY_DEVICE_NAME_CHANGE = "deviceNameChangedEvent"
        private const val KEY_FINISH_PLAY = "audioPlayerDidFinishPlayingEvent"
        private const val KEY_activeTime = "activeTime"
        private const val KEY_apiLevel = "apiLevel"
        private const val KEY_appVersion = "appVersion"
        private const val KEY_basePath = "basePath"
        private const val KEY_devMode = "devMode"
        private const val KEY_deviceCategory = "deviceCategory"
        private const val KEY_deviceExtra = "deviceExtra"
        private const val KEY_deviceId = "deviceId"
        private const val KEY_deviceModel = "deviceModel"
        private const val KEY_deviceName = "deviceName"
        private const val KEY_deviceSN = "deviceSN"
        private const val KEY_iotType = "iotType"
        private const val KEY_memory = "memory"
        private const val KEY_mobileModel = "mobileModel"
        private const val KEY_ownerId = "ownerId"
        private const val KEY_storageBasePath = "storageBasePath"
        private const val KEY_systemInfo = "systemInfo"
        private const val KEY_timeZone = "robotTimeZone"
        private const val KEY_userId = "userId"
        private const val KEY_userScope = "userScope"
        const val NAME = "RRPluginSDK"
        private const val REQUEST_CODE: Int = 100
        private const val TAG = "RRPluginSDK"
        //定时器task标志
        private const val TASK_NAME: String = "task_timer"
        private const val VALUE_DEVICE_NAME_CHANGE = "deviceNameChange"
        private const val VALUE_FINISH_PLAY = "playComplete"
    }

}
