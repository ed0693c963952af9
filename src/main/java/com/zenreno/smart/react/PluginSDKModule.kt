/*
 * Bridges a device plugin's JS bundle to the app as the RRPluginSDK React Native module. It
 * answers device and user constants and forwards JSON and protobuf RPC calls to the robot through
 * the host activity's rpcManager or the Bluetooth plugin. It also manages scenes, timers, rooms,
 * agreements and OTA queries through the home SDK, keeps per-device key-value data and files under
 * one storage directory, uploads logs and media, plays audio, and runs background JS workers.
 * initialize() loads the device from ReactPreLoader for this React context, and getConstants also
 * triggers it; many calls dereference mDevice with !!, so initialize has to run before them.
 * Network and Bluetooth work runs in coroutines on the module's own IO scope and answers through a
 * Callback, usually with a success flag first, or through a Promise. Lifecycle callbacks track
 * pause and resume and refresh the device on resume, and onCatalystInstanceDestroy tears down the
 * workers, the preloaded entry and the coroutine scope.
 */
package com.zenreno.smart.react

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import android.util.Size
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.ScrollView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.utils.o0Oo0oo_2
import app.bluetooth.AppHelper
import app.dialog2.DialogState
import app.gms.util.MathImageUtils
import app.home.SceneApiHolder
import app.logging.Logger2
import app.network.UserSession
import app.region.CountryData2
import app.remote.RemoteMisc
import app.sdkapi.ApiClient
import app.style.ButtonStyle
import app.upload.LogFileHelper
import app.upload.PreUrlUploadCallback
import app.upload.ZipFileRef
import app.util2.AppUtils
import bridgeutil.RNCallbackUtil
import callbacks.PluginPromiseCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.badlogic.gdx.utils.CallbackRelay
import com.facebook.internal.LogFileFilter
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.google.protobuf.ByteString
import com.tuya.smart.sdk.api.ITuyaDevice
import com.zenreno.internal.common.inbox.IotInboxClient
import com.zenreno.internal.common.mqtt.MqttMessageClientImpl
import com.zenreno.internal.common.mqtt.bean.MessageProto
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.internal.common.network.SwitchingResultCallback
import com.zenreno.internal.common.network.api.ISceneApiPlain
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.OtaInfoBean
import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.SceneCreate
import com.zenreno.sdk.bean.SceneOrder
import com.zenreno.sdk.bean.SceneOrderHome
import com.zenreno.sdk.bean.SceneParam
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.sdk.bean.TimerBean
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.R
import com.zenreno.smart.activity.ActivityClickListener
import com.zenreno.smart.activity.AlexaBindCallback
import com.zenreno.smart.activity.BrowserLauncher
import com.zenreno.smart.activity.DeviceSelectPictureActivity
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.log.util.AutoLogRequestBean
import com.zenreno.smart.react.map.RN3DMapNewActivity
import com.zenreno.smart.react.module.RRVideoModule
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.react.worker.JSExecutorRegistry
import com.zenreno.smart.react.worker.ReactContextManager
import com.zenreno.smart.react.worker.WorkerExecutor
import com.zenreno.smart.refactor.data.di.DataSources
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattReceiver
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager as DebugPluginUtil
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager
import com.zenreno.smart.refactor.extensions.pushJsonValue
import com.zenreno.smart.refactor.extensions.toPrimitiveValue
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.refactor.ui.plugins.modules.BluerConnectionPlugin
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.utils.LogUtils
import app.logging.Logger2 as PluginLog
import app.logging.Logger2 as UserSdkLogger
import com.zenreno.smart.refactor.ui.plugins.modules.omni.OmniTimerCronConverter
import com.zenreno.smart.refactor.usecase.FieldComparator
import com.zenreno.smart.sdk.DeviceListenerDispatcher
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.sdk.api.BugFeedback
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.sdk.network.FileRequestBody
import com.zenreno.smart.sdk.network.NetworkManager
import com.zenreno.smart.sdk.network.UploadFile
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.theme.dialog.PrivacyConsentDialog
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.BitmapFileSaver
import com.zenreno.smart.utils.NetworkUtil
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.smart.utils.download.DownloadHolder
import communication.CommunicationIdManager
import app.dialog2.DialogState as BaseDialogState
import app.crypto2.DilithiumPolyCodec as PolyRDialogHelper
import kotlinx.coroutines.Dispatchers as DispatcherPool
import entrypoint.EntryPointAccessor
import com.google.android.gms.common.GoogleApiAvailabilityLight
import interceptors.ModeItemLimitInterceptor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.URI
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.JsonArray as JsonArrayNode
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import media.picker.PickImagesContract
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

import screenon.ScreenOnRunnable
import app.container.AppContainer
import tasks.DownloadRunnable
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Registered with the bridge under NAME. The class is its own CoroutineScope, so every bare launch
 * below runs on coroutineContext (IO dispatcher plus a supervisor job). A failing call therefore
 * does not cancel the others, and all of them stop together when onCatalystInstanceDestroy calls
 * cancel().
 */
@ReactModule(name = "RRPluginSDK")
open class PluginSDKModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext),
    PluginSDK,
    PluginFS,
    JSExecutor,
    LifecycleEventListener,
    CoroutineScope {

    /**
     * Counter shared by the numbered entry points. Each incrementAndGet hands one call a mark that
     * the inner methods put into their log lines, so the lines of one request can be matched. It
     * is atomic because bridge calls and coroutines touch it from different threads.
     */
    private val callMarkId = AtomicInteger(0)


    /**
     * Registry of background JS executors for this React context. It is created in init and read
     * by callJsExecutor, startBackgroundJsExecutor and stopBackground. onCatalystInstanceDestroy
     * sets it to null, after which those methods answer false, "" or do nothing.
     */
    private var worker: JSExecutorRegistry? = null
    /**
     * The device this plugin instance serves. initialize() fills it from ReactPreLoader.instances,
     * onHostResume replaces it with the current entry, and getLastVersionInfo replaces it with the
     * view model's copy. Many methods use mDevice!!, so calling them before initialize() found a
     * device throws NullPointerException.
     */
    @JvmField
    var mDevice: DeviceSummary? = null
    /**
     * Marks that initialize() has finished its lookup, so a second call returns at once instead of
     * waiting up to 10000 ms again. Volatile, so a call on another thread sees the flag.
     */
    @Volatile
    private var mInitialized = false
    /**
     * Filled lazily by getExecutor from SdkUtils.executor; used for file reads, downloads, ungz
     * and writes that must stay off the bridge thread.
     */
    private var mExecutor: Executor? = null
    /**
     * True from onHostPause until onHostResume. While it is set, privacyLicenseAction answers
     * false at once instead of showing a dialog on a page that is not visible.
     */
    private var mBackground = false

    /**
     * Created on the first startPlay and kept for the module's lifetime. It holds the current
     * MediaPlayer, the JS callback still waiting for a playback result, the params map startPlay
     * built, and a weak reference to the context.
     */
    private var mMediaPlayerHolder: MediaPlayerHolder? = null

    /**
     * Registers for host pause, resume and destroy as soon as the module exists, so mBackground
     * and the device refresh in onHostResume follow the activity from the first call on.
     */
    init {
        reactContext.addLifecycleEventListener(this)
        worker = JSExecutorRegistry(reactContext)
    }

    /**
     * Created on first use by getXLocale; the service lookup is not repeated after that.
     */
    private val teleManager by lazy {
        reactApplicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * Copies the caller's params (null gives an empty map) and then writes three device keys over
     * any same-named ones: firmwareV, pluginV and productModel. Every event* tracking method sends
     * this merged map. It needs mDevice, because getDevice() throws when no device is loaded.
     */
    private fun addCommonParams(params: ReadableMap?): WritableMap {
        val map: WritableMap = Arguments.createMap()
        if (params != null) {
            map.merge(params)
        }
        // An empty or null firmware version is reported as the literal "unKnown"; e.g.
        // firmwareVersion "" gives firmwareV = "unKnown".
        map.putString("firmwareV", if (TextUtils.isEmpty(getDevice().firmwareVersion)) "unKnown" else getDevice().firmwareVersion)
        // pluginV is the integer stored in the host's misc preferences under the device model,
        // sent as a string. A null model reads the entry for the empty key.
        map.putString("pluginV", AppPreferences.getMiscInt(ActivityDisplayUtil.getCurrentHost(), getDevice().model.orEmpty()).toString())
        map.putString("productModel", getDevice().model)
        return map
    }

    /**
     * These four dependencies are read from the DI entry point in the next init block and serve
     * only to build blueImpl.
     */
    private val globalScope: CoroutineScope
    private val ioDispatcher: CoroutineDispatcher
    private val blueRemoterRepository: BlueRemoterRepository
    private val gattReceiver: GattReceiver

    /**
     * Runs after the first init block and before any method call. It must set all four fields,
     * because blueImpl reads them the first time a Bluetooth call arrives.
     */
    init {
        globalScope = DataSources.getEntryPointFrom(reactApplicationContext).globalScope
        ioDispatcher = DataSources.getEntryPointFrom(reactApplicationContext).ioDispatcher
        blueRemoterRepository = DataSources.getEntryPointFrom(reactApplicationContext).blueRemoterRepository
        gattReceiver = DataSources.getEntryPointFrom(reactApplicationContext).gattReceiver
    }

    /**
     * Built on first use; every blue* method and onHostDestroy reach it through
     * getPluginSDKBlueImpl, so they share one connection plugin per module.
     */
    private val blueImpl by lazy {
        BluerConnectionPlugin(
            globalScope, ioDispatcher, blueRemoterRepository, gattReceiver)
    }

    /**
     * Sends a protobuf method over the Bluetooth link. The Base64 text (NO_WRAP) is decoded,
     * parsed as RemoteMsg only to log its id and type, and the same raw bytes are put into
     * AppToRobotMsg.method. Without an RNActivity host the callback gets (false, {error: "null"})
     * and nothing is sent.
     */
    private fun blueCallMethodInner(
        methodBase64: String,
        callback: Callback,
        callMarkId: Int = 0
    ) {
        val activity = currentActivity
        if (activity !is RNActivity) {
            return callback.invoke(false, Arguments.createMap().apply {
                putString("error", "null")
            })
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and parseFrom throws
        // InvalidProtocolBufferException on bytes that are not a RemoteMsg. Both surface on the
        // bridge thread before any callback is invoked.
        val data: ByteArray = Base64.decode(methodBase64, Base64.NO_WRAP)
        val remoteMsg = RemoteProto.RemoteMsg.parseFrom(data)
        val message = MessageProto.AppToRobotMsg.newBuilder()
        message.setMethod(ByteString.copyFrom(data))
        CryptoExecutor.submitOp4(NAME, "blueCallMethodInner[$callMarkId](${remoteMsg.id})(${remoteMsg.type})($methodBase64)")
        // The call runs on the module's IO scope, so the JS callback is invoked from a background
        // thread.
        launch {
            val impl = getPluginSDKBlueImpl()
            val id = remoteMsg.id
            deviceId
            val remoteProxy = impl.rpcManager
            // With an rpc manager, the request goes out with 10000L as the first argument of
            // callMethod, and the manager answers the JS callback itself. Otherwise the module
            // logs and answers through RNCallbackUtil.callbackError.
            if (remoteProxy != null) {
                remoteProxy.callMethod(10000L, message, callback)
            } else {
                // no bluetooth connection: report the failure to JS
                RNCallbackUtil.log("PluginSDKBluerImpl", "no connected device")
                RNCallbackUtil.callbackError("Exception", callback)
            }
        }
    }

    /**
     * Same guard, decoding and logging as blueCallMethodInner. The request then goes to
     * runBlueRobotDataInner together with the activity, inside a coroutine. callMarkId defaults to
     * 0 when the caller passes none, and that 0 is what the log then shows.
     */
    private fun blueRobotDataInner(
        methodBase64: String,
        callback: Callback,
        callMarkId: Int = 0
    ) {
        val activity = currentActivity as? RNActivity
        if (activity == null) {
            return callback.invoke(false, Arguments.createMap().apply {
                putString("error", "null")
            })
        }
        val data: ByteArray = Base64.decode(methodBase64, Base64.NO_WRAP)
        val remoteMsg = RemoteProto.RemoteMsg.parseFrom(data)
        val message = MessageProto.AppToRobotMsg.newBuilder()
        message.setMethod(ByteString.copyFrom(data))
        CryptoExecutor.submitOp4(NAME, "blueRobotDataInner($callMarkId)(${remoteMsg.id})(${remoteMsg.type})($methodBase64)")
        launch {
            runBlueRobotDataInner(activity, remoteMsg, message, callback)
        }
    }

    /**
     * Publishes a JSON RPC through the activity's rpcManager. args must be an Array or a Map. The
     * locally flag (null, true or false) passes through unchanged; the public wrappers choose it.
     * Any other type is logged and answered with a bare false.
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
                activity.rpcManager.publishArray(method, array, locally, callback)
                // The value is already extracted as a ReadableArray, so the Dynamic wrapper can go
                // back to the bridge's pool right after publishing.
                args.recycle()
            }
            ReadableType.Map -> {
                val map = args.asMap()
                CryptoExecutor.submitOp4(NAME, String.format("callMethod(%s) %s %s ", locally, method, map))
                activity.rpcManager.publishReadableMap(method, map, locally, callback)
                args.recycle()
            }
            else -> {
                CryptoExecutor.submitOp1(NAME, String.format("callMethod unsupport type %s", type))
                callback.invoke(false)
            }
        }
    }

    /**
     * The KEY_ and VALUE_ strings match the literal keys and values that getConstants and
     * notifyDevice write. A change on one side alone makes them differ.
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
        /**
         * Name JS looks the module up by through NativeModules, and also the tag on many log lines
         * here.
         */
        const val NAME = "RRPluginSDK"
        private const val REQUEST_CODE: Int = 100
        private const val TAG = "RRPluginSDK"
        //定时器task标志
        private const val TASK_NAME: String = "task_timer"
        private const val VALUE_DEVICE_NAME_CHANGE = "deviceNameChange"
        private const val VALUE_FINISH_PLAY = "playComplete"
        private const val LOG_TAG = "AutoUploadUtil"

        // Entry points of the Java task and callback classes (PluginModuleTask, PluginSDKFunction,
        // PluginSdkTask), which run the module's steps on other threads.
        @JvmStatic
        fun runKeepScreenOn(module: PluginSDKModule, on: Boolean) = module.applyKeepScreenOn(on)

        /**
         * Starts the download with the module's storage path as the target directory; see
         * runDownloadFile.
         */
        @JvmStatic
        fun runDownload(url: String?, module: PluginSDKModule, fileName: String?, callback: Callback) =
            module.runDownloadFile(url, module, fileName, callback)

        @JvmStatic
        fun runLongScreenShot(view: View, module: PluginSDKModule, path: String, promise: Promise) =
            module.longScreenShotTask(view, module, path, promise)

        @JvmStatic
        fun runDeleteDevice(module: PluginSDKModule) = module.deleteDeviceAction(module)

        @JvmStatic
        fun runChangeDeviceName(module: PluginSDKModule) = module.changeDeviceNameAction(module)

        @JvmStatic
        fun runCloseCurrentPage(module: PluginSDKModule) = module.finishCurrentPage()

        @JvmStatic
        fun runSetDevicePicturePage(module: PluginSDKModule) = module.setDevicePictureAction(module)

        @JvmStatic
        fun runDeviceSharePage(module: PluginSDKModule) = module.deviceSharePageAction(module)

        @JvmStatic
        fun runDeviceUpgradePage(module: PluginSDKModule) = module.deviceUpgradePageAction(module)

        @JvmStatic
        fun run3DMapTest(module: PluginSDKModule, data: ReadableMap) = module.open3DMapTestPageAction(module, data)

        /**
         * Returns Unit typed as Any, so a Java caller gets a non-void result back; the work
         * happens in handleSmartScenes.
         */
        @JvmStatic
        fun resolveSmartScenes(promise: Promise, module: PluginSDKModule, list: List<Scene>?): Any {
            module.handleSmartScenes(promise, module, list)
            return Unit
        }

        @JvmStatic
        fun resolveSyncSmartScenes(module: PluginSDKModule, array: ReadableArray, list: List<Scene>?): Any {
            module.syncSmartScenesCallback(module, array, list)
            return Unit
        }

        @JvmStatic
        fun onPrivacyLicenseResult(callback: Callback, module: PluginSDKModule, which: Int): Any {
            module.privacyLicenseResult(callback, module, which)
            return Unit
        }

        /**
         * executeSmartScene's answer: true on success, -1001 on failure. result is the boxed
         * kotlin.Result the scene listener hands over.
         */
        @JvmStatic
        fun executeSmartSceneCallback(sceneId: String?, promise: Promise?, result: Any?): Any {
            // Static twin of handleSmartSceneResult. result must be a kotlin.Result; anything else
            // fails the cast with ClassCastException. A null promise only gets the log line.
            val outcome = result as Result<*>
            if (outcome.isSuccess) {
                CryptoExecutor.logInfo("RRPluginSDK", "[scene] executeSmartScene onSuccess, sceneId=$sceneId")
                promise?.resolve(true)
            } else {
                CryptoExecutor.logError(
                    "RRPluginSDK",
                    "[scene] executeSmartScene onError, sceneId=$sceneId, exception=${outcome.exceptionOrNull()}"
                )
                promise?.reject("-1001", "executeSmartScene error")
            }
            return Unit
        }

        /** ungzFile off the bridge thread: (true, Base64 of the unzipped content) or (false, {error}). */
        @JvmStatic
        fun runUngzFile(file: File, callback: Callback) {
            // Reads the whole archive on the calling thread; PluginSdkTask runs this off the
            // bridge thread. Only IOException is mapped to the error answer.
            try {
                // 10240 is the GZIPInputStream internal buffer size. readBytes holds the whole
                // unzipped content in memory, and the Base64 copy adds about a third more.
                val content = FileInputStream(file).use { fis -> GZIPInputStream(fis, 10240).use { it.readBytes() } }
                // Base64.DEFAULT inserts line breaks into the output, unlike the NO_WRAP decoding
                // used for inputs elsewhere in this module.
                callback.invoke(true, Base64.encodeToString(content, Base64.DEFAULT))
            } catch (e: IOException) {
                val result = Arguments.createMap()
                result.putString("error", e.message)
                callback.invoke(false, result)
            }
        }
    }

    /**
     * Protobuf RPC through the activity's rpcManager, used by every callMethodPb* entry point.
     * Unlike the Bluetooth path it publishes on the calling thread without a coroutine, keyed by
     * the RemoteMsg id. locally null leaves routing to publishPb, and true or false comes from the
     * Local and Cloud variants.
     */
    internal fun callMethodPbInner(
        methodBase64: String,
        locally: Boolean?,
        callback: Callback,
        callMarkId: Int? = 0
    ) {
        val activity = currentActivity as? RNActivity
        if (activity == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback.invoke(false, map)
            return
        }
        // A malformed Base64 string or bytes that are not a RemoteMsg throw here, before any
        // callback.
        val data = Base64.decode(methodBase64, Base64.NO_WRAP)
        val remoteMsg = RemoteProto.RemoteMsg.parseFrom(data)
        val builder = MessageProto.AppToRobotMsg.newBuilder()
        builder.setMethod(ByteString.copyFrom(data))
        CryptoExecutor.logInfo(
            "RRPluginSDK",
            "callMethodPbInner[$callMarkId](${remoteMsg.id})(${remoteMsg.type})($methodBase64)"
        )
        // The whole encoded message goes out as the method; remoteMsg is parsed only for its id
        // and for the log line above.
        activity.rpcManager.publishPb(remoteMsg.id, builder, locally, callback)
    }

    /**
     * Finishes whatever activity is current and applies transition 1; without an activity nothing
     * happens. runCloseCurrentPage reaches it.
     */
    private fun finishCurrentPage() {
        val activity = currentActivity
        if (activity != null) {
            activity.finish()
            AppUiUtils.overrideTransition(activity, 1)
        }
    }

    @JvmName("dealUri")
    internal fun dealUri(imageUri: Uri?, list: WritableArray) {
        if (imageUri != null) {
            val map = Arguments.createMap()
            if (isVideo(imageUri)) {
                map.putString("filePath", imageUri.toString())
                map.putString("sourceId", imageUri.toString())
                map.putString("posterPath", "file://" + getVideoThumbnail(imageUri))
            } else {
                map.putString("filePath", imageUri.toString())
                map.putString("sourceId", imageUri.toString())
                map.putString("posterPath", "file://" + getImageThumbnail(imageUri))
            }
            list.pushMap(map)
        }
    }

    /**
     * Downloads url into the device storage directory under fileName. A null url or name becomes
     * "", and DownloadFileListener reports the outcome to the callback.
     */
    private fun runDownloadFile(
        url: String?,
        module: PluginSDKModule,
        fileName: String?,
        callback: Callback,
    ) {
        DownloadHolder.getManager()
            .download(url.orEmpty(), module.getStoragePath(), fileName.orEmpty(), DownloadFileListener(url, fileName, callback))
    }

    /**
     * Editor for the per-device SharedPreferences file, named tuyaDid when that is non-empty, else
     * duid. getValue, loadInfoCallback, deviceId and getStoragePath use the same rule, so they all
     * address one store. Callers must apply() the editor.
     */
    private fun editInfo(): SharedPreferences.Editor {
        val prefName = if (TextUtils.isEmpty(mDevice!!.tuyaDid)) mDevice!!.duid else mDevice!!.tuyaDid
        val sharedPreferences =
            reactApplicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return sharedPreferences.edit()
    }

    /**
     * Success resolves true; failure logs the exception and rejects with code -1001. A null
     * promise only logs.
     */
    private fun handleSmartSceneResult(sceneId: String?, promise: Promise?, result: Result<*>) {
        if (result.isSuccess) {
            CryptoExecutor.logInfo(
                "RRPluginSDK",
                "[scene] executeSmartScene onSuccess, sceneId=$sceneId"
            )
            promise?.run {
                resolve(true)
            }
        } else {
            CryptoExecutor.logError(
                "RRPluginSDK",
                "[scene] executeSmartScene onError, sceneId=$sceneId, exception=${result.exceptionOrNull()}"
            )
            promise?.run {
                reject("-1001", "executeSmartScene error")
            }
        }
    }

    /**
     * Turns an absolute file path into a content:// uri served by the app's FileProvider.
     */
    private fun filePath2Uri(imagePath: String): Uri {
        val file = File(imagePath)
        // getUriForFile throws IllegalArgumentException when the file lies outside the roots
        // declared for this provider authority.
        return FileProvider.getUriForFile(
            reactApplicationContext,
            "com.zenreno.smart.fileprovider",
            file
        )
    }

    /**
     * Maps a phone country code to the first ISO abbreviation the region repository has for it. A
     * null or empty code, or one without a match, gives "".
     */
    internal fun getCountryIsoFromCode(countryCode: String?): String =
        if (countryCode == null || countryCode.isEmpty()) "" else EntryPointAccessor.get(ActivityDisplayUtil.getCurrentHost(), SingletonEntryPoint::class.java).regionRepository.getAbbrsByCode(countryCode).firstOrNull()
            ?: ""

    /**
     * Builds {error: "code:des"}; a null part prints as "null", e.g. ("-1", null) gives "-1:null".
     */
    fun getError(code: String?, des: String?): WritableMap {
        val map = Arguments.createMap()
        map.putString("error", "$code:$des")
        return map
    }

    /**
     * Filled from SdkUtils.executor on first use; if that is still null, the next call tries
     * again.
     */
    // The device this module serves; set before any device call reaches the module.
    @JvmName("requireDevice")
    private fun getDevice(): DeviceSummary = mDevice!!

    /**
     * The !! throws NullPointerException while SdkUtils.executor is still null; mExecutor stays
     * null then, so a later call reads it again.
     */
    private fun getExecutor(): Executor {
        if (mExecutor == null) {
            mExecutor = SdkUtils.executor
        }
        return mExecutor!!
    }

    /**
     * Writes a thumbnail of an image uri to a fresh UUID-named jpg in the thumbnail cache and
     * returns its absolute path, or "" when every way fails. Any exception is printed and also
     * gives "".
     */
    private fun getImageThumbnail(uri: Uri): String {
        val file = File(getThumbnailCacheDir(), UUID.randomUUID().toString() + ".jpg")
        val contentResolver = reactApplicationContext.contentResolver
        try {
            // From API 29 the resolver supplies a 128x128 thumbnail saved at quality 100. Below
            // 29, or when that save fails, the fallback below decodes the whole image and saves it
            // at quality 60.
            if (Build.VERSION.SDK_INT >= 29) {
                val bitmap = contentResolver.loadThumbnail(uri, Size(128, 128), null)
                if (BitmapFileSaver.saveBitmap(bitmap, file, 100)) {
                    return file.absolutePath
                }
            }
            // Fall back to decoding the full image
            contentResolver.openInputStream(uri).use { stream ->
                val bitmap = BitmapFactory.decodeStream(stream)
                if (BitmapFileSaver.saveBitmap(bitmap, file, 60)) {
                    return file.absolutePath
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Protobuf map request; both callers here pass locally = false. The raw decoded bytes, not a
     * builder, go to getMapDataByPbInnerRequest inside a coroutine, while remoteMsg is parsed only
     * for the log line.
     */
    internal fun getMapDataByPbInner(
        methodBase64: String,
        locally: Boolean?,
        callback: Callback,
        callMarkId: Int? = 0
    ) {
        val activity = currentActivity as? RNActivity
        if (activity == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback.invoke(false, map)
            CryptoExecutor.logError(
                "RRPluginSDK",
                "getMapDataByPbInner [%s][%s] activity is null".format(methodBase64, locally)
            )
            return
        }
        val data = Base64.decode(methodBase64, Base64.NO_WRAP)
        val remoteMsg = RemoteProto.RemoteMsg.parseFrom(data)
        CryptoExecutor.logInfo(
            "RRPluginSDK",
            "getMapDataByPbInner(${callMarkId}${remoteMsg.id})(${remoteMsg.type})($methodBase64)"
        )
        val rpcManager = activity.rpcManager
        // rpcManager is captured before the coroutine starts, so the request keeps the manager of
        // the activity current at call time.
        launch {
            getMapDataByPbInnerRequest(rpcManager, this@PluginSDKModule, callback, data, locally)
        }
    }

    /**
     * Builds a path under the app's external Pictures directory. A name that already starts with
     * the separator is appended as it is; otherwise one separator is inserted first. E.g. "a.png"
     * gives <pictures>/a.png, and "" gives <pictures>/, which longScreenShot uses as its
     * containment root.
     */
    private fun getPathName(paramString: String?): String? {
        val localObject = StringBuilder()
        localObject.append(
            reactApplicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        // A null name becomes "defaultname", e.g. null gives <pictures>/defaultname.
        val str: String = paramString ?: "defaultname"
        if (!str.startsWith(File.separator)) {
            localObject.append(File.separator)
        }
        localObject.append(str)
        return localObject.toString()
    }

    internal fun getPluginSDKBlueImpl(): BluerConnectionPlugin {
        return blueImpl
    }

    /**
     * JSON-method request. It guards on an RNActivity host and logs the method with the entry
     * point named by from, then runs getRobotDataInnerRequest in a coroutine with the rpcManager
     * captured at call time.
     */
    private fun getRobotDataInner(method: String, args: ReadableMap?, callback: Callback, from: String) {
        val activity = currentActivity as? RNActivity
        if (activity == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback.invoke(false, map)
            return
        }
        CryptoExecutor.logInfo(
            "RRPluginSDK",
            "getRobotData %s from %s".format(method, from)
        )
        val rpcManager = activity.rpcManager
        launch {
            getRobotDataInnerRequest(rpcManager, this@PluginSDKModule, callback, method, args)
        }
    }

    /**
     * Answers getSmartScenes. A null list rejects with ("error", "exception"). Otherwise it keeps
     * the scenes whose action entityId equals this module's deviceId and collects the tid of each
     * enabled action item into [{tid}]. E.g. one matching scene whose items are enabled, disabled
     * and enabled gives two entries. Equal tids are not merged.
     */
    private fun handleSmartScenes(promise: Promise, module: PluginSDKModule, list: List<Scene>?) {
        CryptoExecutor.logInfo(
            "RRPluginSDK",
            "[scene] getSmartScenes fetchScenes callback, sceneListSize=${list?.size}"
        )
        if (list == null) {
            CryptoExecutor.logError(
                "RRPluginSDK",
                "[scene] getSmartScenes fetchScenes list is null, reject"
            )
            promise.reject("error", "exception")
        } else {
            val array = Arguments.createArray()
            list.filter { it.param?.action?.entityId == module.deviceId }
                .forEach { scene ->
                    scene.param?.action?.items?.forEach {
                        if (it.enabled) {
                            val map = Arguments.createMap()
                            map.putString("tid", it.tid)
                            array.pushMap(map)
                        }
                    }
                }
            CryptoExecutor.logInfo(
                "RRPluginSDK",
                "[scene] getSmartScenes onSuccess, enabledTidCount=${array.size()}"
            )
            promise.resolve(array)
        }
    }

    /**
     * cacheDir/bug_thumbnail, created on demand. onHostDestroy deletes it recursively, and the
     * next call creates it again.
     */
    internal fun getThumbnailCacheDir(): String {
        val file = File(reactApplicationContext.cacheDir, "bug_thumbnail")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    /**
     * Saves one frame near the start of a video as a UUID-named jpg and returns its path, or ""
     * when the source cannot be opened or no frame comes back. The retriever is released on every
     * path before the bitmap is written.
     */
    private fun getVideoThumbnail(uri: Uri): String {
        val file = File(getThumbnailCacheDir(), UUID.randomUUID().toString() + ".jpg")
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(reactApplicationContext, uri)
        } catch (e: Exception) {
            retriever.release()
            return ""
        }
        // 1000L is the position in microseconds that MediaMetadataRetriever expects, so the frame
        // comes from the first millisecond. From API 27 a 128x128 scaled frame is tried first and
        // saved at quality 100.
        var frame: Bitmap? = if (Build.VERSION.SDK_INT >= 27) {
            retriever.getScaledFrameAtTime(1000L, MediaMetadataRetriever.OPTION_NEXT_SYNC, 128, 128)
        } else {
            null
        }
        val quality: Int
        if (frame == null) {
            // No scaled frame available: use a full frame with lower quality
            frame = retriever.getFrameAtTime(1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            quality = 60
        } else {
            quality = 100
        }
        retriever.release()
        if (frame != null) {
            val absolutePath: String? = if (BitmapFileSaver.saveBitmap(frame, file, quality)) {
                file.absolutePath
            } else {
                ""
            }
            if (absolutePath != null) {
                return absolutePath
            }
        }
        return ""
    }

    /**
     * Builds the value passed as the first argument of getUploadFileSignUrl: Base64 (NO_WRAP) of
     * UTF-8 JSON holding the phone's default time zone id and a sim flag.
     */
    private fun getXLocale(): String {
        var sim = 0
        if (teleManager != null) {
            if (teleManager!!.phoneCount != 0) {
                // sim is 1 only when the phone reports at least one slot and the SIM country is
                // "cn" in any case; e.g. a "de" SIM or a phone without slots gives 0.
                sim = if (teleManager!!.simCountryIso.equals("CN", true)) 1 else 0
            }
        }
        val json = JSONObject().put("timezone", TimeZone.getDefault().id).put("sim", sim).toString()
        return Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /**
     * Decides by the resolver's mime type, e.g. video/mp4 is a video and image/jpeg is not. An
     * unknown type (null) counts as not a video.
     */
    private fun isVideo(uri: Uri): Boolean {
        val type = reactApplicationContext.contentResolver.getType(uri)
        return type != null && type.contains("video")
    }

    /**
     * Sets or clears FLAG_KEEP_SCREEN_ON on the current window; without an activity nothing
     * happens. Window flags belong to the UI thread, which is why keepScreenOn posts a runnable
     * instead of calling this directly.
     */
    private fun applyKeepScreenOn(keep: Boolean) {
        val activity = currentActivity ?: return
        val window = activity.window
        if (keep) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Device id for log lines that cannot throw. It gives "unknown" when mDevice is null or
     * deviceId throws, and is used in entry logs before the code below dereferences mDevice.
     */
    private fun logDeviceId(): String {
        val device = this.mDevice
        var id = "unknown"
        if (device != null) {
            val result: String? = runCatching { deviceId }.getOrDefault("unknown")
            if (result != null) {
                id = result
            }
        }
        return id
    }
    /**
     * One-method hand-off that readFile uses to deliver the filled stream, or null when the file
     * is missing, lies outside storage or cannot be read.
     */
    fun interface Future<T : OutputStream?> {
        fun complete(result: T?)
    }

    /**
     * Renders view to a bitmap and saves it at quality 90 to getPathName(path). It resolves with
     * that path, and rejects -1 when capture returns null, the save fails or anything throws.
     */
    private fun longScreenShotTask(
        view: View,
        module: PluginSDKModule,
        path: String,
        promise: Promise
    ) {
        try {
            val bitmap = BitmapFileSaver.captureView(view)
            val localFilePathName = module.getPathName(path)
            if (bitmap != null &&
                BitmapFileSaver.saveBitmap(bitmap, File(localFilePathName), 90)
            ) {
                promise.resolve(localFilePathName)
            } else {
                promise.reject("-1", "save bitmap fail")
            }
        } catch (e: Exception) {
            promise.reject("-1", e.toString())
        }
    }

    /**
     * Emits deviceNameChange with {newName} to JS listeners; duid is not part of the event.
     */
    @JvmName("notifyDevice")
    internal fun notifyDevice(duid: String, name: String) {
        val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter =
            reactApplicationContext.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        val params: WritableMap = Arguments.createMap().also {
            it.putString("newName", name);
        }
        eventEmitter.emit("deviceNameChange", params)
    }


    /**
     * Starts RN3DMapNewActivity from the current activity with transition 0; without an activity
     * nothing happens.
     */
    internal fun open3DMapTestPageAction(
        module: PluginSDKModule,
        data: ReadableMap,
    ) {
        val mActivity: Activity = module.currentActivity ?: return

        data.toHashMap()
        val mIntent = Intent(mActivity, RN3DMapNewActivity::class.java)
        mActivity.startActivity(mIntent)
        AppUiUtils.overrideTransition(mActivity, 0)
    }

    /**
     * Shows a rename dialog prefilled with the device name and passes 25 to showInputDialog as its
     * length argument. The confirmed text goes to changeDeviceNameConfirmed. device!! throws if
     * the activity holds no device.
     */
    internal fun changeDeviceNameAction(
        module: PluginSDKModule,
    ) {
        val currentActivity = module.currentActivity
        val mActivity = currentActivity as? RNActivity ?: return
        val device = mActivity.device!!
        // The fourth argument here is 25, while changeDeviceNameConfirmed checks the
        // max_device_name_length resource separately.
        AppUiUtils.showInputDialog(
            mActivity,
            device.name,
            mActivity.getString(R.string.rr_device_config_rename),
            25,
            { dialog: DialogInterface?, result: Editable ->
                changeDeviceNameConfirmed(mActivity, module, dialog, result)
            },
        )
    }

    /**
     * Validates the typed name before sending it. An empty or too long name shows a toast and
     * returns without calling the server.
     */
    private fun changeDeviceNameConfirmed(
        mActivity: RNActivity,
        module: PluginSDKModule,
        dialog: DialogInterface?,
        result: Editable,
    ) {
        val maxLength = mActivity.resources.getInteger(R.integer.max_device_name_length)
        // Trims every char up to and including space from both ends; e.g. "  Kitchen  " becomes
        // "Kitchen", and a name of only spaces becomes "" and gets the empty-name toast.
        val name = result.toString().trim { it <= ' ' }
        if (name.isEmpty()) {
            ToastUtil.showLongToast(mActivity, R.string.rr_device_rename_empty_error)
            return
        }
        if (name.length > maxLength) {
            ToastUtil.showLongToast(mActivity, R.string.device_rename_numbers_of_words)
            return
        }
        module.renameToServer(mActivity, name)
    }

    /**
     * Asks for confirmation in a dialog and leaves the decision to deleteDeviceConfirmed; without
     * an RNActivity host nothing is shown.
     */
    internal fun deleteDeviceAction(module: PluginSDKModule) {
        val currentActivity = module.currentActivity
        val mActivity = currentActivity as? RNActivity ?: return
        AppUiUtils.showConfirmDialog(
            mActivity, R.string.msg_confirm_to_delete,
            DialogInterface.OnClickListener { dialog, which ->
                deleteDeviceConfirmed(module, mActivity, dialog, which)
            }
        )
    }

    private fun deleteDeviceConfirmed(
        module: PluginSDKModule,
        mActivity: RNActivity,
        dialog: DialogInterface?,
        which: Int,
    ) {
        // Only the positive button unbinds. Passing a null promise makes unBindDevice show its own
        // progress dialog, which is the native-dialog path, unlike deleteDevice from JS.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            CryptoExecutor.submitOp4("RRPluginSDK", "deleteDevice from native dialog did:" + module.device.duid)
            module.unBindDevice(mActivity, null)
        }
    }


    /**
     * Opens PersonalCenterReactActivity on the RRDeviceShareDetail screen, with {duid} nested as
     * option_bundle.data; a host that is not a FragmentActivity opens nothing.
     */
    internal fun deviceSharePageAction(module: PluginSDKModule) {
        val currentActivity = module.currentActivity ?: return
        val mActivity = currentActivity as? androidx.fragment.app.FragmentActivity ?: return
        val device = module.deviceId!!
        val bundle = Bundle();
        // The value sent is deviceId, i.e. tuyaDid when set, while deviceUpgradePageAction sends
        // duid under the same key.
        bundle.putString("duid", device)
        val intent = Intent(mActivity, PersonalCenterReactActivity::class.java).apply {
            putExtra("option_bundle", Bundle().apply {
                putString("name", "RRDeviceShareDetail")
                putBundle("data", bundle)
            })
        }
        AppUiUtils.startActivityWithTransition(mActivity, intent)
    }


    /**
     * Same launch as the share page but for the RRFirewareUpdateDetail screen, with mDevice.duid;
     * a null duid throws at the !!.
     */
    internal fun deviceUpgradePageAction(module: PluginSDKModule) {
        val currentActivity = module.currentActivity ?: return
        val mActivity = currentActivity as? androidx.fragment.app.FragmentActivity ?: return
        val device = module.mDevice!!.duid!!
        val bundle = Bundle();
        bundle.putString("duid", device)
        val intent = Intent(mActivity, PersonalCenterReactActivity::class.java).apply {
            putExtra("option_bundle", Bundle().apply {
                putString("name", "RRFirewareUpdateDetail")
                putBundle("data", bundle)
            })
        }
        AppUiUtils.startActivityWithTransition(mActivity, intent)
    }


    /**
     * Shows the user agreement and privacy consent and reports the choice to callback: true for
     * agreement, false otherwise, and declining also closes the plugin page. One branch serves
     * Korea accounts and the other builds a text dialog with clickable links.
     */
    internal fun privacyLicenseAction(
        module: PluginSDKModule,
        callback: Callback,
        mActivity: Activity,
        agreementUrl: String,
        privacyPolicyUrl: String,
    ) {
        // While the host is paused no dialog can be shown, so the answer is false at once.
        if (module.mBackground) {
            callback.invoke(false)
            return
        }

        // For Korea accounts the consent is a non-cancelable PrivacyConsentDialog that gets both
        // urls, and its result goes through privacyLicenseResult. A host that is not a
        // FragmentActivity is only reported, and callback is not invoked.
        if ((AppContainer.currentSession().session as UserSession).user?.isKorea() == true) {
            val callbackWrapper = { which: Int -> privacyLicenseResult(callback, module, which) }
            if (mActivity is FragmentActivity) {
                val dialog = PrivacyConsentDialog()
                val bundle = Bundle()
                bundle.putString("agreement_url", agreementUrl)
                bundle.putString("privacy_url", privacyPolicyUrl)
                bundle.putBoolean("cancelable", false)
                dialog.arguments = bundle
                dialog.onResult = callbackWrapper
                dialog.show(mActivity.supportFragmentManager, "agreement_update_dialog")
            } else {
                UnsupportedCallReporter.logUnsupported(
                    "show AgreementUpdateDialog must use a FragmentActivity context")
            }
            return
        }
        val agreement =
            View.OnClickListener { widget -> privacyLicenseBrowseFirst(module, agreementUrl, widget) }
        val privacy =
            View.OnClickListener { widget -> privacyLicenseBrowseSecond(module, privacyPolicyUrl, widget) }
        val listener = DialogInterface.OnClickListener { dialog, which ->
            privacyLicenseDialogClick(callback, module, dialog, which)
        }
        // The message resource must contain {0} and {1}. replace uses the indexOf results
        // directly, and each placeholder is exactly 3 chars long.
        val message = mActivity.getString(R.string.agreement_confirm_message)
        val pos = message.indexOf("{0}")
        val spannableString = SpannableStringBuilder(message)
        var span = mActivity.getString(R.string.rr_agreement)
        var mutualSpan = SpannableString(span)
        mutualSpan.setSpan(
            AgreementClickSpan(
                agreement,
                agreementUrl,
                privacyPolicyUrl,
                mActivity,
                1,
            ),
            0,
            span.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // {0} is replaced first, and {1} is searched only afterwards in the edited text, because
        // the first span changes later positions. E.g. "Read {0} and {1}" with a 9-char span moves
        // {1} from index 13 to 19.
        spannableString.replace(pos, pos + 3, mutualSpan)
        val pos2 = spannableString.toString().indexOf("{1}")
        span = mActivity.getString(R.string.rr_agreement_service)
        mutualSpan = SpannableString(span)
        mutualSpan.setSpan(
            AgreementClickSpan(
                privacy,
                agreementUrl,
                privacyPolicyUrl,
                mActivity,
                2,
            ),
            0,
            span.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.replace(pos2, pos2 + 3, mutualSpan)
        // The styled dialog is built only for a FragmentActivity; with any other host no dialog
        // appears and callback is not invoked.
        if (mActivity is FragmentActivity) {
            // Both buttons share one DialogInterface listener, so privacyLicenseDialogClick
            // decides agreement by the button value alone.
            PolyRDialogHelper(mActivity)
                .apply {
                    val options = (params as DialogState).params
                    options.clickable = false
                    options.animated = false
                    setTitleText(spannableString)
                    ensureDefaultLabelStyle()
                    (params as DialogState).fillStyle?.gravity = Gravity.START
                    ensureDefaultLabelStyle()
                    (params as DialogState).fillStyle?.textColor = 2130970233
                    val paddingPx = intArrayOf(
                        mActivity.resources.getDimension(R.dimen.qb_px_16).toInt(),
                        mActivity.resources.getDimension(R.dimen.qb_px_10).toInt(),
                        mActivity.resources.getDimension(R.dimen.qb_px_16).toInt(),
                        mActivity.resources.getDimension(R.dimen.qb_px_20).toInt(),
                    )
                    setLabelSize(mActivity.resources.getDimension(R.dimen.rr_sp_13))
                    setTitlePadding(paddingPx)
                    // The disagree button uses ActivityClickListener with 0 and the agree button
                    // with 1, each wrapping the same listener.
                    setNegativeButton(
                        mActivity.getString(R.string.agreement_confirm_disagree),
                        ActivityClickListener(listener, 0)
                    )
                    // Create the cancel button style on first use, then apply its text color
                    val baseState = params as BaseDialogState
                    if (baseState.shadowStyle == null) {
                        val buttonStyle = ButtonStyle()
                        if (first != null) {
                            buttonStyle.backgroundColor = 2130970229
                        }
                        baseState.shadowStyle = buttonStyle
                    }
                    baseState.shadowStyle!!.backgroundColor = 2130970229
                    setPositiveButton(
                        mActivity.getString(R.string.agreement_confirm_agree),
                        ActivityClickListener(listener, 1)
                    )
                    ensureDefaultStyle()
                    (params as DialogState).titleStyle!!.backgroundColor = 2130970233
                    setContentText(mActivity.getString(R.string.rr_agreement_update))
                    val contentPadding = intArrayOf(
                        mActivity.resources.getDimension(R.dimen.qb_px_16).toInt(),
                        mActivity.resources.getDimension(R.dimen.qb_px_20).toInt(),
                        mActivity.resources.getDimension(R.dimen.qb_px_16).toInt(),
                        mActivity.resources.getDimension(2131165475).toInt(),
                    )
                    ensureDefaultTitleStyle()
                    (params as DialogState).inputStyle?.margins = contentPadding
                    ensureDefaultTitleStyle()
                    (params as DialogState).inputStyle?.gravity = 1
                }.showDialogFragment()
        }
    }

    /**
     * BUTTON_POSITIVE answers true. Any other value answers false and closes the plugin page, so
     * declining ends the plugin session.
     */
    private fun privacyLicenseResult(
        callback: Callback,
        module: PluginSDKModule,
        which: Int,
    ) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
            module.closeCurrentPage()
        }
    }

    /**
     * Opens url in the app's browser page from the current activity, titled by a string resource;
     * it throws if the activity is already gone.
     */
    private fun privacyLicenseBrowseFirst(
        module: PluginSDKModule,
        url: String,
        widget: View,
    ) {
        BrowserLauncher.startBrowser(
            module.currentActivity!!,
            url,
            module.currentActivity!!.getString(2131821300),
            112
        )
    }

    /**
     * Same as privacyLicenseBrowseFirst with a different title resource, used for the privacy
     * link.
     */
    private fun privacyLicenseBrowseSecond(
        module: PluginSDKModule,
        url: String,
        widget: View,
    ) {
        BrowserLauncher.startBrowser(
            module.currentActivity!!,
            url,
            module.currentActivity!!.getString(2131821250),
            112
        )
    }

    /**
     * Handles both buttons of the styled dialog with the same rule as privacyLicenseResult.
     */
    private fun privacyLicenseDialogClick(
        callback: Callback,
        module: PluginSDKModule,
        dialog: DialogInterface?,
        which: Int,
    ) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
            module.closeCurrentPage()
        }
    }


    /**
     * Opens DeviceSelectPictureActivity with the duid as its deviceId extra, then transition 0.
     */
    internal fun setDevicePictureAction(module: PluginSDKModule) {
        val currentActivity = module.currentActivity ?: return
        val intent = Intent(currentActivity, DeviceSelectPictureActivity::class.java).apply{
            putExtra("deviceId", module.mDevice!!.duid)
        }
        currentActivity.startActivity(intent);
        AppUiUtils.overrideTransition(currentActivity, 0)
    }


    /**
     * The subject and the chooser title are both actionId. The text joins the non-empty ones of
     * params and deviceID with a newline, e.g. ("Look", "") gives "Look" and ("Look", "d1") gives
     * "Look\nd1".
     */
    internal fun shareListBarAction(
        module: PluginSDKModule,
        actionId: String,
        params: String,
        share: ReadableMap,
        deviceID: String
    ) {

        var currentActivity = module.currentActivity
        val shareParams = share.getString("uri")
        // As the app's own share bar: the title names the sheet and the subject, the description and link are the text,
        // and the shared file (a path, or a uri as it is) goes along for the receiving app to read.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, actionId)
            .putExtra(Intent.EXTRA_TEXT, listOf(params, deviceID).filter { it.isNotEmpty() }.joinToString("\n"))
        if (!shareParams.isNullOrEmpty()) send.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_STREAM, if (shareParams.contains(":")) Uri.parse(shareParams) else module.filePath2Uri(shareParams))
        currentActivity?.startActivity(Intent.createChooser(send, actionId))
    }


    /**
     * Resolves file inside the device storage directory and hands the copy to the executor.
     * Missing files and paths that escape the directory complete with null at once on the calling
     * thread.
     */
    private fun <T : OutputStream?> readFile(file: String, outputStream: T?, after: Future<T>) {
        val path = getStoragePath()
        // A leading "/" becomes a doubled separator that File normalizes away, so "/a.txt" and
        // "a.txt" both name storage/a.txt.
        val f: File = if (file.startsWith("/")) {
            File("$path/$file")
        } else {
            File(path, file)
        }
        // Containment is checked on canonical paths, so ".." segments and symlinks cannot lead
        // outside; e.g. "x/../../other" resolves above storage and is refused.
        if (!isWithinStorage(path, f) || !f.exists()) {
            after.complete(null)
            return
        }
        getExecutor()!!.execute { readFileTask(f, after, outputStream) }
    }

    /**
     * Walks up from the canonical target comparing each ancestor to the canonical base; the base
     * itself counts as inside. Reaching the filesystem root without a match, or an IOException,
     * gives false.
     */
    private fun isWithinStorage(base: String, f: File): Boolean {
        return try {
            val root = File(base, "").canonicalFile
            var current: File? = f.canonicalFile
            while (current != null) {
                if (current == root) return true
                current = current.parentFile
            }
            false
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Copies the file in 1 KiB chunks into outputStream and then completes with that stream. An
     * IOException completes with null instead. outputStream must be non-null, or the !! throws.
     */
    private fun <T : OutputStream?> readFileTask(
        f: File,
        after: Future<T>,
        outputStream: T?
    ) {
        try {
            FileInputStream(f).use { input ->
                val buffer = ByteArray(1024)
                var len: Int
                while (input.read(buffer).also { len = it } != -1) {
                    outputStream!!.write(buffer, 0, len)
                }
                after.complete(outputStream)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            after.complete(null)
        }
    }

    /**
     * Asks the dev support manager to reload the JS bundle. The host must be a
     * MainReactNativeHost, or the cast throws.
     */
    private fun reloadAction(mActivity:RNActivity) {
        val reactNativeHost: ReactNativeHost = mActivity.reactNativeHost
        (reactNativeHost as MainReactNativeHost).reactInstanceManager.devSupportManager.handleReloadJS()
    }


    /**
     * Shows a progress dialog, then renames through the SDK device object. DeviceResultCallback
     * receives the activity, the new name and this module.
     */
    private fun renameToServer(mContext: RNActivity, titleName: String) {
        AppUiUtils.showMessageDialog(mContext, null)
        val callback = DeviceResultCallback(mContext, titleName, this)
        // Type-one devices are looked up as ITuyaDevice in DeviceManager.pendingRequests by duid;
        // a missing entry fails the cast. Other devices come from DeviceManager.getDevice.
        if (mContext.device!!.isTypeOne()) {
            val deviceId = mContext.device!!.duid
            val device :ITuyaDevice = DeviceManager.pendingRequests[deviceId] as ITuyaDevice
            device.renameDevice(titleName, callback)
        } else {
            DeviceManager.getDevice(mContext.device!!.duid).renameDevice(titleName, callback)
        }
    }


    /**
     * Empty on purpose: NativeEventEmitter on the JS side calls addListener and removeListeners on
     * modules whose events it subscribes to, and the events are sent through the device event
     * emitter instead.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    /**
     * Adds a room to the home whose id a fresh home view model reports. RoomResultCallback2 gets
     * the name and the promise.
     */
    @ReactMethod
    override fun addNewRoomWithName(roomName: String, promise: Promise) {
        DeviceManager.getHome(SdkHelper.createHomeViewModel().rrHomeId.toString())
            .addRoom(roomName, RoomResultCallback2(0, roomName, promise))
    }

    /**
     * Creates or updates a timer, but only for type-two devices; for any other device the callback
     * is not invoked. The bean is enabled, gets the normalized params, a cron built from time,
     * loops and the device's time zone, and a repeat flag from loops.
     */
    @ReactMethod
    override fun addOrSetTimer(
        did: String,
        timerId: String,
        loops: String,
        time: String,
        params: ReadableMap,
        callback: Callback,
    ) {
        val deviceId = logDeviceId()
        val paramsJson = JSON.toJSONString(params.toHashMap())
        val isZenreno = mDevice?.isTypeTwo()
        CryptoExecutor.submit(
            "RRPluginSDK",
            "[timer] addOrSetTimer entry, deviceId=$deviceId, did=$did, timerId=$timerId, loops=$loops, " +
                "time=$time, params=$paramsJson, isZenreno=$isZenreno"
        )
        // mDevice!! throws here when no device is loaded; the log line above uses logDeviceId so
        // that it is still written.
        if (mDevice!!.isTypeTwo()) {
            val bean = TimerBean()
            bean.setEnabled(true)
            bean.setId(timerId)
            val map = params.toHashMap()
            // The params are normalized in place by TimerParams before fastjson converts them into
            // the bean's param.
            TimerParams.normalize(map)
            bean.setParam(JSON.toJSON(map))
            bean.setCron(OmniTimerCronConverter.buildCron(time, loops, mDevice!!.timeZone))
            // "0000000" means no weekday is selected
            bean.setRepeated("0000000" != loops)
            val timerCallback = PluginSdkCallback<ApiReturn<String>>(timerId, this, callback, 0)
            val manager = RRHomeSdk.newTimerManagerInstance()
            // An empty timerId means a new timer, so addTimer is called. Any other id updates that
            // timer, and the same PluginSdkCallback answers both.
            val isNewTimer = TextUtils.isEmpty(timerId)
            val device = mDevice
            if (isNewTimer) {
                CryptoExecutor.submit(
                    "RRPluginSDK",
                    "[timer] addOrSetTimer -> addTimer, did=${device?.duid}, timerId=$timerId"
                )
                manager.addTimer(mDevice!!.duid, bean, timerCallback)
                return
            }
            CryptoExecutor.submit(
                "RRPluginSDK",
                "[timer] addOrSetTimer -> updateTimer, did=${device?.duid}, timerId=$timerId"
            )
            manager.updateTimer(mDevice!!.duid, bean, timerCallback)
        }
    }

    /**
     * Creates a WORKFLOW scene in the current home from params round-tripped through JSON into a
     * SceneParam; SceneResultCallback kind 0 answers the promise.
     */
    @ReactMethod
    override fun addSmartScene(name: String, params: ReadableMap?, promise: Promise?) {
        // fastjson writes null as "null", which parses back to a null SceneParam, so a call
        // without params creates a scene with a null param.
        val json = JSON.toJSONString(params?.toHashMap())
        CryptoExecutor.submit("RRPluginSDK", "[scene] addSmartScene entry, deviceId=${logDeviceId()}, name=$name, params=$json")
        val sceneParam = JSON.parseObject(json, SceneParam::class.java)
        val sdkViewModel = SdkHelper.createHomeViewModel()
        val sceneCallback = SceneResultCallback(0, promise, this, name)
        val sceneRepository = SceneApiHolder(2)
        val create = SceneCreate()
        create.homeId = sdkViewModel.rrHomeId
        create.name = name
        create.param = sceneParam
        create.type = "WORKFLOW"
        // require throws IllegalArgumentException on the bridge thread when the home id is 0 or
        // the name is blank. Nothing is sent then, and the promise is left unsettled.
        require(create.homeId != 0L)
        require(!create.name.isBlank())
        sceneRepository.enqueue((sceneRepository.sceneApi as ISceneApiPlain).createScene(create), sceneCallback, true)
    }

    /**
     * Same as addSmartScene but calls createSceneV2 and uses SceneResultCallback kind 1.
     */
    @ReactMethod
    override fun addSmartSceneV2(name: String, params: ReadableMap?, promise: Promise?) {
        val json = JSON.toJSONString(params?.toHashMap())
        CryptoExecutor.submit("RRPluginSDK", "[scene] addSmartSceneV2 entry, deviceId=${logDeviceId()}, name=$name, params=$json")
        val sceneParam = JSON.parseObject(json, SceneParam::class.java)
        val sdkViewModel = SdkHelper.createHomeViewModel()
        val sceneCallback = SceneResultCallback(1, promise, this, name)
        val sceneRepository = SceneApiHolder(2)
        val create = SceneCreate()
        create.homeId = sdkViewModel.rrHomeId
        create.name = name
        create.param = sceneParam
        create.type = "WORKFLOW"
        require(create.homeId != 0L)
        require(!create.name.isBlank())
        sceneRepository.enqueue((sceneRepository.sceneApi as ISceneApiPlain).createSceneV2(create), sceneCallback, true)
    }

    /**
     * Asks the vendor SDK whether the user agrees to policyType "agreement" and resolves with its
     * Boolean?. Without an activity it rejects -1 at once.
     */
    @ReactMethod
    override fun agreementAndPolicy(promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("-1", "activity has finished")
            return
        }
        val reqParams = mapOf(
            "enforcementRequest" to true,
            "countryCode" to "China",
            "disableBottomPolicies" to true,
            "appName" to "MIUI",
            "requestTitle" to "",
            "appIcon" to "",
            "privacyUrl" to "",
            "privacyWebView" to "",
            "useCta" to true,
            "policyType" to "agreement"
        )
        launch {
            try {
                CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicy,tid=${Thread.currentThread().id}")
                // suspendCoroutine turns the SDK listener into a suspend result. If the listener
                // is not called, the coroutine stays suspended until the scope is cancelled and
                // the promise stays unsettled.
                val map = suspendCoroutine<Boolean?> { cot ->
                    CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicy,tid=${Thread.currentThread().id}")
                    XiaomiSDK.getShareInstance(activity).requestUserAgreed(reqParams) { agree ->
                        CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicyResult,tid=${Thread.currentThread().id}")
                        cot.resume(agree)
                    }
                }
                promise.resolve(map)
            } catch (e: MiVIPException) {
                // Only the SDK's own exception type is mapped to a rejection carrying its code;
                // the supervisor job handles anything else.
                promise.reject(e.code, e.message)
            }
        }
    }

    /**
     * Same flow as agreementAndPolicy with policyType "privacy".
     */
    @ReactMethod
    override fun agreementAndPolicyV2(promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("-1", "activity has finished")
            return
        }
        val reqParams = mapOf(
            "enforcementRequest" to true,
            "countryCode" to "China",
            "disableBottomPolicies" to true,
            "appName" to "MIUI",
            "requestTitle" to "",
            "appIcon" to "",
            "privacyUrl" to "",
            "privacyWebView" to "",
            "useCta" to true,
            "policyType" to "privacy"
        )
        launch {
            try {
                CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicyV2,tid=${Thread.currentThread().id}")
                val map = suspendCoroutine<Boolean?> { cot ->
                    CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicyV2,tid=${Thread.currentThread().id}")
                    XiaomiSDK.getShareInstance(activity).requestUserAgreed(reqParams) { agree ->
                        CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicyV2Result,tid=${Thread.currentThread().id}")
                        cot.resume(agree)
                    }
                }
                promise.resolve(map)
            } catch (e: MiVIPException) {
                promise.reject(e.code, e.message)
            }
        }
    }

    /**
     * Disables the scene actions whose tid is not in [array] and reports them to the scene API.
     */
    private fun syncSmartScenesCallback(
        module: PluginSDKModule,
        array: ReadableArray,
        list: List<Scene>?,
    ) {
        CryptoExecutor.submit("RRPluginSDK", "[scene] syncSmartScenes fetchScenes callback, sceneListSize=${list?.size}")

        // The fetched list is only checked for emptiness. The scenes that get edited come from the
        // view model's sceneOrdersByDuid entry for this device.
        if (list.isNullOrEmpty()) {
            return
        }

        // The scenes are looked up by deviceId, i.e. tuyaDid when that is set, else duid.
        val sdkViewModel = SdkHelper.createHomeViewModel()
        val deviceId = module.deviceId
        val sceneOrders = sdkViewModel.sceneOrdersByDuid
        val deviceScenes = sceneOrders?.get(deviceId)

        CryptoExecutor.submit("RRPluginSDK", "[scene] syncSmartScenes deviceScenes size=${deviceScenes?.size}")

        if (deviceScenes.isNullOrEmpty()) {
            return
        }

        // tids arrive as bridge values and are compared as strings. A JS number comes through
        // toArrayList as a Double, so 12 becomes "12.0" and will not match the tid "12".
        val enabledTids = array.toArrayList().map { it.toString() }

        val sceneIdsToDisableActions = mutableListOf<Long>()
        val actionIdsToDisable = mutableListOf<IntArray>()

        for (scene in deviceScenes) {
            val unauthorizedActionIds = mutableListOf<Int>()

            for (action in scene.param?.action?.items ?: emptyList()) {
                val sceneType = AppUtils.sceneTypeOf(action.param)
                // Only actions whose param maps to a non-zero scene type are checked. A tid
                // missing from the list disables the action and its whole scene in the local
                // objects.
                if (sceneType != 0) {
                    if (action.tid !in enabledTids) {
                        unauthorizedActionIds.add(action.id)
                        action.enabled = false
                        scene.enabled = false
                    }
                }
            }

            // The two lists stay index-aligned: entry i of actionIdsToDisable holds the action ids
            // of scene i in sceneIdsToDisableActions.
            if (unauthorizedActionIds.isNotEmpty()) {
                sceneIdsToDisableActions.add(scene.id)
                actionIdsToDisable.add(unauthorizedActionIds.toIntArray())
            }
        }

        if (sceneIdsToDisableActions.isNotEmpty()) {
            CryptoExecutor.submit("RRPluginSDK", "[scene] syncSmartScenes scenesToDisable=$sceneIdsToDisableActions, actionIdsCount=${actionIdsToDisable.size}")

            // One call covers every affected scene. SceneCallbackRegistry gets a copy of the
            // enabled tids for the answer.
            val sceneApiImpl = RRHomeSdk.newSceneApi(0L)

            CryptoExecutor.submit("RRPluginSDK", "[scene] syncSmartScenes call setDisabledActions, sceneIds=$sceneIdsToDisableActions, actionIdsCount=${actionIdsToDisable.size}, tids=${enabledTids.joinToString()}")
            sceneApiImpl.setDisabledActions(
                sceneIdsToDisableActions.toLongArray(),
                actionIdsToDisable,
                SceneCallbackRegistry(ArrayList(enabledTids))
            )
        }
    }

    /**
     * Fetches the telephony service from the given module's context on each call, unlike the lazy
     * teleManager.
     */
    private fun teleManagerDelegate(module: PluginSDKModule): TelephonyManager {
        return module.reactApplicationContext
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * null gives "null". A string longer than maxLength keeps its first maxLength chars and notes
     * the full length, e.g. ("abcdef", 3) gives "abc...(truncated, totalLength=6)". Without
     * maxLength the data comes back unchanged.
     */
    internal fun truncateForLog(data: String?, maxLength: Int? = null): String {
        if (data == null) {
            return "null"
        }
        return if (maxLength != null && data.length > maxLength) {
            data.substring(0, maxLength) + "...(truncated, totalLength=" + data.length + ")"
        } else {
            data
        }
    }

    /** After an agreement is signed, the user's agreements are fetched again. */
    fun onAgreementSigned() {
        // Runs on globalScope, not the module scope, so the refresh still finishes after cancel()
        // in onCatalystInstanceDestroy.
        globalScope.launch {
            SignUserAgreementRefresh(this@PluginSDKModule).run()
        }
    }

    /** After an unbind succeeds, the user's agreements are checked again. */
    fun onDeviceUnbound() {
        // Runs on the module scope, so the check is dropped if the React instance is torn down
        // first.
        launch {
            UnBindDeviceRefresh(this@PluginSDKModule).run()
        }
    }

    /**
     * Removes the device binding through the SDK device object; DeviceResultCallback receives the
     * module, the promise and the activity.
     */
    private fun unBindDevice(mActivity: RNActivity?, promise: Promise?) {
        // A JS call (promise set) shows no progress dialog, while the native confirmation dialog
        // passes null and gets one.
        if (promise == null) {
            AppUiUtils.showMessageDialog(mActivity, null)
        }
        val unbindCallback = DeviceResultCallback(this, promise, mActivity)
        val mDevice = mDevice!!
        // Type-two devices come from DeviceManager.getDevice. All others must be present as
        // ITuyaDevice in pendingRequests, or the cast throws.
        if (mDevice.isTypeTwo()) {
            val device = DeviceManager.getDevice(mDevice.duid)
            device.removeDevice(unbindCallback)
        } else {
            val device = DeviceManager.pendingRequests[mDevice.duid] as ITuyaDevice
            device.removeDevice(unbindCallback)
        }
    }

    /**
     * ungz压缩包
     */
    private fun ungzFileCallback(file: File, callback: Callback) {
        // Same result contract as runUngzFile, but the bytes are copied through a 1 KiB buffer
        // into a stream that starts at 2048 bytes and grows as needed.
        val stringBuilder = ByteArrayOutputStream(2048)
        try {
            val content = FileInputStream(file).use { fis -> GZIPInputStream(fis, 10240).use { gizpInputStream ->
                val buffer = ByteArray(1024)
                var len: Int
                while (gizpInputStream.read(buffer).also { len = it } != -1) {
                    stringBuilder.write(buffer, 0, len)
                }
                stringBuilder.toByteArray()
            } }
            callback.invoke(true, Base64.encodeToString(content, Base64.DEFAULT))
        } catch (e: IOException) {
            val result = Arguments.createMap()
            result.putString("error", e.message)
            callback.invoke(false, result)
        }
    }

    /**
     * Canonical prefix test with a trailing separator, so base /data/a does not contain /data/ab,
     * and the base itself is not counted as inside. An IOException propagates to the caller.
     */
    private fun isInsideDirectory(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return target.canonicalPath.startsWith(prefix)
    }

    /**
     * Writes base64Data to filePath under the storage directory as text, without decoding it.
     * Parent directories are created as needed, and the promise resolves with filePath.
     */
    private fun writeFileToPathCallback(
        module: PluginSDKModule,
        filePath: String,
        promise: Promise,
        base64Data: String,
    ) {
        // filePath is joined to the storage path; a path that climbs out through ".." is refused
        // by the check below.
        val dataFile = File(module.getStoragePath() + File.separator + filePath)
        val parentFile = dataFile.parentFile
        try {
            // Rejects -1 "invalid path" before any directory is created, so a refused path leaves
            // no trace.
            if (!isInsideDirectory(File(module.getStoragePath() + File.separator), dataFile)) {
                promise.reject("-1", "invalid path")
                return
            }
            if (!parentFile.exists()) {
                if (!parentFile.mkdirs()) {
                    promise.reject("-1", "mkdir error")
                    return
                }
            }
            // An existing file is renamed to a sibling named by the current millis and then
            // deleted, so the new content starts from an empty file. When no file exists yet the
            // rename fails and nothing is deleted.
            var tempFile = File(dataFile.parent + File.separator + System.currentTimeMillis())
            var isRehameSuccess = dataFile.renameTo(tempFile) // 将旧文件重命名
            if (isRehameSuccess) {
                tempFile.delete()
            }
            // The write goes to dataFile itself; the timestamp file served only to remove the old
            // content.
            tempFile = dataFile
            // FileWriter with append=false truncates any file and uses the platform default
            // charset.
            val fileWriter = FileWriter(tempFile.absolutePath, false)
            fileWriter.write(base64Data)
            fileWriter.flush()
            fileWriter.close()
            promise.resolve(filePath)
        } catch (e: Exception) {
            e.printStackTrace()
            promise.reject("-1", e.message)
        }
    }
    /**
     * 自动上传日志
     * @param appLogLimit 上传app日志的最大个数, 传负数时不上传, 传0时上传全部
     * @param pluginLogLimit 上传plugin日志的最大个数, 传负数时不上传, 传0时上传全部
     */
    @ReactMethod
    override fun autoUploadLog(appLogLimit: Int, pluginLogLimit: Int, promise: Promise?) {
        // Without an activity it rejects -1 at once. After that everything runs in one coroutine:
        // collect, zip, pack, presign and upload. Each failure goes to
        // LogUploadPromise.onUploadFailed: 103 no files, 100 zip or pack failed, 104 file size
        // unreadable, 105 exception while preparing the request.
        if (currentActivity == null) {
            promise?.reject("-1", "activity has finished")
            return
        }
        CryptoExecutor.submitOp4(NAME, "autoUploadLog appLogLimit: ${appLogLimit}, pluginLogLimit: ${pluginLogLimit}")
        // Runs on the IO scope, so file listing, zipping and packing stay off the bridge thread.
        launch {
            // A logged-out session rejects -1 "user invalid" and stops.
            val userSession = (AppContainer.getInstance().userSession) as UserSession
            val user = userSession.getUser()
            if (user == null) {
                CryptoExecutor.submitOp5(NAME, "uploadAppAndPluginLog fail user is null")
                promise?.reject("-1", "user invalid")
                return@launch
            }
            val mLogUploader = LogFileHelper(user)
            val deviceId = deviceId
            val logPromise = LogUploadPromise(promise)

            // - - 收集文件的列表
            val appPluginLogs = arrayListOf<File>()
            // $packageName/files/data/deviceId/logs下日志文件

            // - - 准备源文件
            if (appLogLimit >= 0) {
                // - - arrange logs
                val allAppLogsDirPath = LogFileHelper.getLogDirectory()
                val logsFileOfLogs = File(allAppLogsDirPath)
                // 遍历文件夹下的所有文件
                val logFiles = logsFileOfLogs.listFiles(FileFilter {
                    it.name.endsWith(".log") || it.name.endsWith(".txt")
                })
                // Files are sorted newest first by lastModified. logLimit keeps appLogLimit files
                // when it lies in 1..count, otherwise all of them; e.g. with 5 files a limit of 2
                // takes the two newest, and 0 or 9 take all 5.
                if (logFiles != null && logFiles.isNotEmpty()) {
                    if (logFiles.size > 1) {
                        logFiles.sortWith(compareByDescending { it.lastModified() })
                    }
                    val size = logFiles.size
                    // The in-range test doubles as the "0 means all" rule from the doc comment,
                    // since 0 is outside 1..size.
                    val logLimit = if (appLogLimit in 1..size) appLogLimit else size
                    for (i in 0 until logLimit) {
                        val file = logFiles[i]
                        if (file != null) appPluginLogs.add(file)
                    }
                }
            }
            // Plugin logs live in filesDir/data/<deviceId>/logs, which is the logs folder inside
            // getStoragePath, with the same .log/.txt filter and limit rule.
            if (pluginLogLimit >= 0) {
                // - - arrange logs
                val allAppLogsDirPath = ActivityDisplayUtil.getCurrentHost().filesDir.absolutePath + File.separator + "data" + File.separator + deviceId + "${File.separator}logs"
                // 遍历文件夹下的所有文件
                val logsFileOfLogs = File(allAppLogsDirPath)
                val logFiles = logsFileOfLogs.listFiles(FileFilter {
                    it.name.endsWith(".log") || it.name.endsWith(".txt")
                })
                if (logFiles != null  && logFiles.isNotEmpty()) {
                    if (logFiles.size > 1) {
                        logFiles.sortWith(compareByDescending { it.lastModified() })
                    }
                    val size = logFiles.size
                    val logLimit = if (pluginLogLimit in 1..size) pluginLogLimit else size
                    for (i in 0 until logLimit) {
                        val file = logFiles[i]
                        if (file != null) appPluginLogs.add(file)
                    }
                }
            }


            // Nothing matched either source (or both limits were negative), so 103 is reported and
            // nothing is zipped.
            if (appPluginLogs.isEmpty()) {
                logPromise.onUploadFailed(103)
                return@launch
            }
            // - - arrange logs over
            // - - zip
            var multiFileRef: ZipFileRef? = null
            // The archive is named by local time, with US digits, as yyyy-MM-dd_HH-mm-ss.zip in
            // the app log directory; two runs in the same second write to the same file.
            val zipName = "${SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())}.zip"
            val zipFilePath =
                LogFileHelper.getLogDirectory() + "${File.separator}${zipName}"
            if (appPluginLogs.isNotEmpty()) {
                val fileList = appPluginLogs.toList()
                if (fileList.isNotEmpty()) {
                    val file = File(zipFilePath)
                    val destDir = file.parentFile
                    if (!destDir.exists()) {
                        destDir.mkdirs()
                    }
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    val buffer = ByteArray(1024)
                    var zos: ZipOutputStream? = null
                    try {
                        // Files that vanished since listing are skipped. Each entry takes the
                        // file's bare name, and the stream is closed in finally whether zipping
                        // worked or not.
                        val out = ZipOutputStream(FileOutputStream(file))
                        zos = out
                        for (fileOri in fileList) {
                            if (!fileOri.exists()) {
                                continue
                            }
                            out.putNextEntry(ZipEntry(fileOri.name))
                            FileInputStream(fileOri).use { fis ->
                                var len = fis.read(buffer)
                                // read returns -1 at end of file; the loop also stops on a 0-byte
                                // read.
                                while (len > 0) {
                                    out.write(buffer, 0, len)
                                    len = fis.read(buffer)
                                }
                            }
                            out.closeEntry()
                        }
                        // Set only after every entry was written, so any exception inside the loop
                        // leaves it null and leads to code 100.
                        multiFileRef = ZipFileRef(zipFilePath, zipName)
                    } catch (e: Exception) {
                        // 压缩失败时 multiFileRef 保持为 null
                    } finally {
                        zos?.close()
                    }
                }
            }
            // - - zip over

            if (multiFileRef == null) {
                // Reaching here with null means zipping threw or produced nothing usable.
                logPromise.onUploadFailed(100)
            } else {
                val sourceFilePath = multiFileRef.filePath
                // 加密
                val bundleResultPath = (run {
                    // The zip is handed to AppHelper.packLogBundle; a missing zip or any throw
                    // yields "", which is reported as 100.
                    val file = File(sourceFilePath)
                    if (file.exists()) {
                        try {
                            return@run AppHelper.packLogBundle(file.path)
                        } catch (t: Throwable) {
                            GeneralUtils.logMessage("encryptZipLog error: ", t.message, LOG_TAG)
                            return@run ""
                        }
                    } else return@run ""
                })
                // An empty pack path is logged and reported as 100; otherwise the packed file is
                // uploaded.
                if (bundleResultPath.isEmpty()) {
                    Logger2.log(LOG_TAG, "uploadPluginLog zipFilePath empty")
                    logPromise.onUploadFailed(100)
                } else {
                    val fileUrl = "file://${bundleResultPath}"
                    val fileName = multiFileRef.fileName
                    val user = mLogUploader.user
                    try {
                        val resolver = ActivityDisplayUtil.getCurrentHost().contentResolver
                        val client = LogFileHelper.lazyHolder.value as OkHttpClient
                        val inputUri =
                            if (fileUrl.contains(":")) Uri.parse(fileUrl) else FileProvider.getUriForFile(
                                ActivityDisplayUtil.getCurrentHost(),
                                "com.zenreno.smart.fileprovider",
                                File(fileUrl)
                            )
                        // The descriptor is opened only to read statSize and is closed right away.
                        // A null descriptor or a size of -1 (unknown) reports 104.
                        val parcelFileDescriptor = resolver.openFileDescriptor(inputUri, "r")
                        if (parcelFileDescriptor == null) {
                            logPromise.onUploadFailed(104)
                            Logger2.log(LOG_TAG, "uploadBundleLog fileDescriptor is null")
                            return@launch
                        }
                        val statSize =
                            parcelFileDescriptor.statSize
                        try {
                            parcelFileDescriptor.close()
                        } catch (e: IOException) {
                            Logger2.logException(
                                LOG_TAG,
                                "uploadBundleLog close fileDescriptor failed", e
                            )
                        }
                        if (statSize == -1L) {
                            logPromise.onUploadFailed(104)
                            Logger2.log(LOG_TAG, "uploadBundleLog size is -1")
                            return@launch
                        }
                        // An empty zip name falls back to the uri path.
                        var realFileName = fileName
                        if (TextUtils.isEmpty(fileName)) realFileName =
                            inputUri.path
                        //下发 preSign 请求
                        val appKey = AppUtils.getDeviceId()
                        val postParamsJson: String
                        run {
                            val gson = Gson()
                            // The preSign body carries the app key, the user's region, the current
                            // millis, the phone model and the user id bytes encoded by
                            // ArgumentChecks.encodeBytes, serialized with Gson.
                            val postParams = AutoLogRequestBean(
                                appKey,
                                user.region.toString(),
                                System.currentTimeMillis(),
                                Objects.requireNonNull(Build.MODEL),
                                Objects.requireNonNull(
                                    ArgumentChecks.encodeBytes(
                                        user.rruid.toString().toByteArray()
                                    )
                                )
                            )
                            postParamsJson = gson.toJson(postParams)
                        }
                        // The preSign POST is enqueued on the shared OkHttp client and returns
                        // immediately. PreUrlUploadCallback gets the promise wrapper, uploader,
                        // uri, name, size, client and app key for the following steps.
                        client.newCall(
                            Request.Builder()
                                .url("https://filebridge.example" + "/bridge/mower/v1/preSign")
                                .post(
                                    postParamsJson.toRequestBody("application/json".toMediaType())
                                )
                                .build()
                        )
                            .enqueue(
                                PreUrlUploadCallback(
                                    logPromise,
                                    mLogUploader,
                                    fileUrl,
                                    inputUri,
                                    realFileName,
                                    statSize,
                                    client,
                                    appKey
                                )
                            )
                    } catch (e: Exception) {
                        // Any exception while resolving the uri or building the request is
                        // reported as 105 and logged.
                        logPromise.onUploadFailed(105)
                        GeneralUtils.logMessage("uploadBundleLog error: ", e.message, LOG_TAG)
                    }

                }
            }

        }
    }

    /**
     * Connects through the Bluetooth plugin using deviceId and resolves with what autoConnect
     * returns. Without an RNActivity host it rejects with code "no activity" and an {error} map.
     */
    @ReactMethod
    fun blueAutoConnect(mac: String?, promise: Promise?) {
        val currentActivity = currentActivity
        if (currentActivity is RNActivity) {
            launch {
                val resultConfig = getPluginSDKBlueImpl().autoConnect(deviceId)
                CryptoExecutor.submitOp4(NAME, "blueAutoConnect [$resultConfig]")
                promise?.resolve(resultConfig)
            }
        } else {
            val error = Arguments.createMap()
            error.putString("error", "null")
            promise?.reject("no activity", error)
        }
    }

    /**
     * Numbers the call with the shared counter so its log lines can be matched.
     */
    @ReactMethod
    fun blueCallMethod(methodBase64: String, callback: Callback) {
        blueCallMethodInner(methodBase64, callback, callMarkId.incrementAndGet())
    }

    /**
     * protocol appears only in the log line; the request itself is the same as blueCallMethod.
     */
    @ReactMethod
    fun blueCallMethodV2(methodBase64: String, protocol: String, callback: Callback) {
        val callMarkId: Int =
            callMarkId.incrementAndGet()
        CryptoExecutor.submitOp4(NAME, String.format("blueCallMethodV2[%s][%s][%s]", callMarkId, methodBase64, protocol))
        blueCallMethodInner(methodBase64, callback, callMarkId)
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Connects by deviceId through the Bluetooth plugin on the IO scope and resolves with the
     * plugin's result. A null promise just drops the answer.
     */
    @ReactMethod
    open fun blueConnect(mac: String, promise: Promise?) {
        val currentActivity = currentActivity
        if (currentActivity !is RNActivity) {
            val errorMap = Arguments.createMap()
            errorMap.putString("error", "null")
            promise?.reject("no activity", errorMap)
            return
        }
        CryptoExecutor.submitOp4(NAME, "blueConnect [$mac]")
        launch {
            val res = getPluginSDKBlueImpl().connect(deviceId)
            CryptoExecutor.submitOp4(NAME, "blueConnect [$mac] res [$res]")
            promise?.resolve(res)
        }
    }

    /**
     * Disconnects deviceId and resolves with the plugin's result, after the same host guard as
     * blueConnect.
     */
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
            val res = getPluginSDKBlueImpl().disconnect(deviceId)
            promise?.resolve(res)
        }
    }

    /**
     * Logs its own mark but calls blueRobotDataInner without it, so that method's log shows 0.
     */
    @ReactMethod
    open fun blueGetMap(methodBase64: String, callback: Callback) {
        val currentCallMarkId = callMarkId.incrementAndGet()
        CryptoExecutor.submitOp4(NAME, "blueGetMap[$currentCallMarkId][$methodBase64]")
        blueRobotDataInner(methodBase64, callback)
    }

    /**
     * Same as blueGetMap but forwards the mark; protocol appears only in the log.
     */
    @ReactMethod
    open fun blueGetMapV2(methodBase64: String, protocol: String, callback: Callback) {
        val currentCallMarkId = callMarkId.incrementAndGet()
        CryptoExecutor.submitOp4(NAME, "blueGetMapV2[$currentCallMarkId][$methodBase64][$protocol]")
        blueRobotDataInner(methodBase64, callback, currentCallMarkId)
    }

    /**
     * Resolves with whether the Bluetooth plugin reports deviceId as connected.
     */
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
            val res = getPluginSDKBlueImpl().isDeviceConnected(deviceId)
            CryptoExecutor.submitOp4(NAME, "blueIsConnected [$res]")
            promise?.resolve(res)
        }
    }

    /**
     * Resolves with the signal strength the Bluetooth plugin reports.
     */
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
            val blueImpl: BluerConnectionPlugin = getPluginSDKBlueImpl()
            deviceId
            val res = blueImpl.blueRemoteRssi()
            promise?.resolve(res)
        }
    }

    /**
     * Same request path as blueGetMap.
     */
    @ReactMethod
    open fun blueRobotData(methodBase64: String, callback: Callback) {
        val currentCallMarkId = callMarkId.incrementAndGet()
        CryptoExecutor.submitOp4(NAME, "blueRobotData[$currentCallMarkId][$methodBase64]")
        blueRobotDataInner(methodBase64, callback)
    }

    /**
     * Starts scanning through the Bluetooth plugin and resolves with its result.
     */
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
            val res = getPluginSDKBlueImpl().startSearch()
            promise?.resolve(res)
        }
    }

    /**
     * Stops scanning through the Bluetooth plugin and resolves with its result.
     */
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
            val res = getPluginSDKBlueImpl().stopSearch()
            promise?.resolve(res)
        }
    }

    /**
     * Adds the common device fields and sends the event with a property name as a map.
     */
    @ReactMethod
    fun eventCommonV2WithEventIDDict(eventId: String, eventProp: String, params: ReadableMap?) {
        val event = addCommonParams(params)
        TrackHelper.trackActStat(eventId, eventProp, event.toHashMap())
    }

    /**
     * Adds the common device fields and sends the event as a map.
     */
    @ReactMethod
    fun eventCommonWithEventIDDict(eventId: String, params: ReadableMap?) {
        val event = addCommonParams(params)
        TrackHelper.trackActInfo(eventId, event.toHashMap())
    }

    /**
     * Unlike the other event calls, the merged fields go to trackViewStay as a fastjson string,
     * together with the stay time and both view names.
     */
    @ReactMethod
    fun eventRecordView(
        fromView: String,
        toView: String,
        stayMillisecond: Int,
        params: ReadableMap?
    ) {
        val event = addCommonParams(params)
        val s = JSON.toJSONString(event.toHashMap())
        TrackHelper.trackViewStay(stayMillisecond, fromView, toView, s)
    }

    /**
     * The merged fields go out as one fastjson string.
     */
    @ReactMethod
    fun eventStatusWithParamDic(params: ReadableMap?) {
        val event = addCommonParams(params)
        val s = JSON.toJSONString(event.toHashMap())
        TrackHelper.trackStatus(s)
    }

    /**
     * The callMethodPb family differs only in the locally flag: plain and V2 pass null, FromCloud
     * false, FromLocal true. The V2 variants also log protocol, which does not reach the request.
     */
    @ReactMethod
    fun callMethodPb(methodBase64: String, callback: Callback) {
        callMethodPbInner(methodBase64, null, callback, callMarkId.incrementAndGet())
    }

    @ReactMethod
    fun callMethodPbV2(methodBase64: String, protocol: String, callback: Callback) {
        val id = callMarkId.incrementAndGet()
        UserSdkLogger.info("RRPluginSDK", "callMethodPbV2[$id][$methodBase64][$protocol]")
        callMethodPbInner(methodBase64, null, callback, id)
    }

    /**
     * locally = false sends the method through the cloud route.
     */
    @ReactMethod
    fun callMethodPbFromCloud(methodBase64: String, callback: Callback) {
        callMethodPbInner(methodBase64, false, callback, callMarkId.incrementAndGet())
    }

    @ReactMethod
    fun callMethodPbFromCloudV2(methodBase64: String, protocol: String, callback: Callback) {
        val id = callMarkId.incrementAndGet()
        UserSdkLogger.info("RRPluginSDK", "callMethodPbFromCloudV2[$id][$methodBase64][$protocol]")
        callMethodPbInner(methodBase64, false, callback, id)
    }

    /**
     * locally = true sends the method through the local route.
     */
    @ReactMethod
    fun callMethodPbFromLocal(methodBase64: String, callback: Callback) {
        callMethodPbInner(methodBase64, true, callback, callMarkId.incrementAndGet())
    }

    @ReactMethod
    fun callMethodPbFromLocalV2(methodBase64: String, protocol: String, callback: Callback) {
        val id = callMarkId.incrementAndGet()
        UserSdkLogger.info("RRPluginSDK", "callMethodPbFromLocalV2[$id][$methodBase64][$protocol]")
        callMethodPbInner(methodBase64, true, callback, id)
    }

    /**
     * Unlike the other variants it moves to the IO scope before publishing. Only the exact string
     * "CloudOnly" forces the cloud; e.g. "cloudonly" or "LocalOnly" still give null, the default
     * routing.
     */
    @ReactMethod
    fun callMethodPbWithStrategy(
        strategy: String,
        methodBase64: String,
        protocol: String,
        callback: Callback
    ) {
        val markId = callMarkId.incrementAndGet()
        UserSdkLogger.info("RRPluginSDK", "callMethodPbWithStrategy[$markId][$strategy][$methodBase64][$protocol]")
        launch {
            // Cloud-only strategies bypass the local channel; others use the default routing.
            val locally: Boolean? = if (strategy == "CloudOnly") false else null
            callMethodPbInner(methodBase64, locally, callback, markId)
        }
    }

    /**
     * extra is not read; it is only recycled back to the bridge pool.
     */
    @ReactMethod
    fun callMethodWithObject(method: String, args: Dynamic, extra: Dynamic?, callback: Callback) {
        callMethod(method, args, null as Boolean?, callback)
        extra?.recycle()
    }

    /**
     * Local route; the unused Dynamic e is recycled after the call.
     */
    @ReactMethod
    fun callMethodFromLocal(method: String, args: Dynamic, e: Dynamic, callback: Callback) {
        callMethod(method, args, true, callback)
        e.recycle()
    }

    /**
     * Cloud route; the unused Dynamic e is recycled after the call.
     */
    @ReactMethod
    fun callMethodFromCloud(method: String, args: Dynamic, e: Dynamic, callback: Callback) {
        callMethod(method, args, false, callback)
        e.recycle()
    }

    /**
     * saveInfo(null) clears the device's whole preference file, and then true is reported.
     */
    @ReactMethod
    fun clearValues(callback: Callback) {
        saveInfo(null)
        callback.invoke(true)
    }

    /**
     * The page is finished on the UI thread by PluginModuleTask with kind 2.
     */
    @ReactMethod
    fun closeCurrentPage() {
        UiThreadUtil.runOnUiThread(
                PluginModuleTask(this, 2)
        )
    }

    /**
     * Only the URL's syntax is checked, through java.net.URI; a malformed url answers false at
     * once. The download itself is queued on the SDK executor as DownloadRunnable kind 9.
     */
    @ReactMethod
    fun downloadFile(url: String, file: String, callback: Callback) {
        try {
            URI(url)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            callback.invoke(false)
            return
        }

        val executor = getExecutor()
        executor.execute(
            DownloadRunnable(url, this, file, callback, 9)
        )
    }

    /**
     * Deletes one regular, writable file under storage and answers with delete()'s result.
     * Anything else, including the storage directory itself and paths that escape it, answers
     * false.
     */
    @ReactMethod
    fun deleteFile(file: String, callback: Callback) {
        val target = File(getStoragePath() + File.separator + file)
        if (isInsideStorage(target) && target.exists() && target.isFile && target.canWrite()) {
            callback.invoke(target.delete())
            return
        }
        callback.invoke(false)
    }

    /**
     * Compares canonical paths element by element through java.nio Path.startsWith, so base /x/a
     * does not contain /x/ab. The base itself is excluded, and an IOException gives false.
     */
    private fun isInsideStorage(target: File): Boolean {
        return try {
            val base = File(getStoragePath() + File.separator).canonicalFile
            val resolved = target.canonicalFile
            resolved != base && resolved.toPath().startsWith(base.toPath())
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Calls method in a worker's JS context with one unwrapped argument; Null and unknown types
     * become null. It answers false when the registry is gone, the id is unknown, the executor is
     * destroyed, or its context is not ready. On success callFunction receives the callback.
     */
    @ReactMethod
    fun callJsExecutor(id: String, method: String, arguments: Dynamic, callback: Callback) {
        val worker = this.worker
        if (worker == null) {
            callback.invoke(false)
            return
        }
        val executor = worker.getExecutor(id)
        if (executor != null) {
            // Unwrap the bridge value into a plain object for the JS context.
            val args: Any? = when (arguments.type) {
                ReadableType.Boolean -> arguments.asBoolean()
                ReadableType.Number -> arguments.asDouble()
                ReadableType.String -> arguments.asString()
                ReadableType.Map -> arguments.asMap()
                ReadableType.Array -> arguments.asArray()
                else -> null
            }
            // contextManager is null until startBackgroundJsExecutor has set one up for this
            // executor.
            val runtime = executor.contextManager
            if (!executor.destroyed && runtime != null) {
                // reactContext is read under runtime.lock, the same lock object the context
                // manager exposes, so this read does not race with other users of that lock.
                val context = synchronized(runtime.lock) {
                    runtime.reactContext
                }
                if (context != null) {
                    context.catalystInstance!!.callFunction(method, args, callback)
                } else {
                    callback.invoke(false)
                }
            } else {
                callback.invoke(false)
            }
        } else {
            callback.invoke(false)
        }
        // Recycled on every path, after the Map or Array value has been handed on.
        arguments.recycle()
    }

    /**
     * Same as callJsExecutor; an array argument is unwrapped there as well.
     */
    @ReactMethod
    fun callJsExecutorWithArray(id: String, method: String, arguments: Dynamic, callback: Callback) {
        callJsExecutor(id, method, arguments, callback)
    }

    /**
     * Runs a scene in the current home. PluginSDKFunction kind 0, wrapped by
     * DeviceListenerDispatcher, answers the promise.
     */
    @ReactMethod
    fun executeSmartScene(sceneId: String, promise: Promise?) {
        UserSdkLogger.info("RRPluginSDK", "[scene] executeSmartScene entry, deviceId=" + logDeviceId() + ", sceneId=" + sceneId)
        val homeViewModel = SdkHelper.createHomeViewModel()
        // toLong throws NumberFormatException for a non-numeric id, before any promise answer.
        val id = sceneId.toLong()
        val listener = PluginSDKFunction(0, sceneId, promise)
        val sceneApi = RRHomeSdk.newSceneApi(homeViewModel.rrHomeId)
        sceneApi.executeScene(id, DeviceListenerDispatcher(listener))
    }

    /**
     * Unbinds from JS without a progress dialog; a host that is not an RNActivity passes a null
     * activity.
     */
    @ReactMethod
    fun deleteDevice(promise: Promise) {
        UserSdkLogger.info("RRPluginSDK", "rn plugin call deleteDevice did:" + getDevice().duid)
        val activity = currentActivity
        unBindDevice(activity as? RNActivity, promise)
    }

    /**
     * Deletes a scene through the plain scene API with SceneResultCallback kind 2. A blank id
     * throws from require before any request is sent.
     */
    @ReactMethod
    fun deleteSmartScene(sceneId: String, promise: Promise?) {
        UserSdkLogger.info("RRPluginSDK", "[scene] deleteSmartScene entry, deviceId=" + logDeviceId() + ", sceneId=" + sceneId)

        val request = SceneApiHolder(2)
        val resultCallback = SceneResultCallback(2, promise, this, sceneId)
        require(sceneId.isNotBlank())
        request.enqueue((request.sceneApi as ISceneApiPlain).deleteScene(sceneId), resultCallback, true)
    }

    /**
     * Forwards to RRVideoModule when it is registered on this context; otherwise nothing happens.
     */
    @ReactMethod
    fun enableAVCall(enable: Boolean) {
        reactApplicationContext.getNativeModule(RRVideoModule::class.java)?.enableAVCall(enable)
    }

    /**
     * Resolves with the user API's answer for type, and rejects with the exception if the call
     * throws.
     */
    @ReactMethod
    fun cancelUserAgreement(type: String, promise: Promise) {
        UserSdkLogger.info("RRPluginSDK",
                "cancelUserAgreement requested: type=$type deviceId=" + deviceId)
        launch {
            try {
                val userApi = RRHomeSdk.getUserApi()
                promise.resolve(userApi.cancelUserAgreement(type))
            } catch (e: Exception) {
                promise.reject(e)
            }
        }
    }

    /**
     * An empty or null date rejects -100 before any request. Otherwise the holiday answer for that
     * date is resolved, and a throw rejects with the exception.
     */
    @ReactMethod
    fun checkHoliday(date: String?, promise: Promise?) {
        UserSdkLogger.info("RRPluginSDK", "[timer] checkHoliday entry, deviceId=" + logDeviceId() + ", date=" + date)
        if (date == null || date.isEmpty()) {
            UserSdkLogger.warn("RRPluginSDK", "[timer] checkHoliday date is empty, reject")
            promise?.reject("-100", "date is empty")
            return
        }
        launch {
            try {
                val timerApi = RRHomeSdk.getTimerApi()
                promise?.resolve(timerApi.holiday(date))
            } catch (e: Exception) {
                promise?.reject(e)
            }
        }
    }

    /**
     * Same as fileInternalBugExtra with scope and extendInfo null.
     */
    @ReactMethod
    fun fileInternalBug(
        userName: String?,
        module: String?,
        model: String?,
        title: String?,
        detail: String?,
        occurTime: String?,
        deviceInfo: String?,
        filePaths: ReadableArray?,
        cleanUpRecord: String?,
        promise: Promise
    ) {
        fileInternalBugExtra(
            userName,
            module,
            model,
            title,
            detail,
            occurTime,
            deviceInfo,
            filePaths,
            cleanUpRecord,
            null,
            null,
            promise
        )
    }

    /**
     * Files an internal bug report through the feedback API on the IO scope; the result is
     * resolved, and a throw rejects.
     */
    @ReactMethod
    fun fileInternalBugExtra(
        userName: String?,
        module: String?,
        model: String?,
        title: String?,
        detail: String?,
        occurTime: String?,
        deviceInfo: String?,
        filePaths: ReadableArray?,
        cleanUpRecord: String?,
        scope: String?,
        extendInfo: String?,
        promise: Promise
    ) {
        launch {
            try {
                // File paths are stringified; a null array becomes an empty list.
                val paths = filePaths?.toArrayList()?.map { it.toString() } ?: emptyList()
                val feedbackApi = RRHomeSdk.getFeedbackApi()
                val result = feedbackApi.fileInternalBug(
                    userName,
                    module,
                    model,
                    title,
                    detail,
                    occurTime,
                    deviceInfo,
                    paths,
                    cleanUpRecord,
                    scope,
                    extendInfo
                )
                promise.resolve(result)
            } catch (e: Exception) {
                promise.reject(e)
            }
        }
    }

    /**
     * Sends one key/value pair for serial number sn and resolves with the API's answer.
     */
    @ReactMethod
    fun collectUserInfo(
        key: String,
        value: String,
        sn: String,
        promise: Promise?
    ) {
        launch {
            try {
                val userApi = RRHomeSdk.getUserApi()
                promise?.resolve(userApi.collectUserInfo(key, value, sn))
            } catch (e: Exception) {
                promise?.reject(e)
            }
        }
    }

    /**
     * Fixed value that getConstants reports as apiLevel.
     */
    override fun getApiLevel(): Int {
        return 40760
    }

    /**
     * Devices that are received (shared with the user) report receivedTime, others activeTime.
     */
    override fun getActiveTime(): Long {
        return if (mDevice!!.received) mDevice!!.receivedTime else mDevice!!.activeTime
    }
    open val basePath: String
        get() {
            val rctContext = reactApplicationContext
            val productId = mDevice?.findProduct()?.let { it.id.toString() }
            val pg = PluginDebugPackageManager.findDevicePlugin(rctContext, productId)
            if (pg != null) {
                val pluginDir = File(pg.localRootPath)
                val pluginBaseDir = File(pluginDir, "Resources")
                return "file://" + if (pluginBaseDir.exists()) {
                    pluginBaseDir.absolutePath
                } else {
                    pluginDir.absolutePath
                }.trimEnd(File.separatorChar) + File.separator
            }
            // Default installation location: files/plugin_v3/<model>/Resources/.
            return "file://${reactApplicationContext.filesDir.absolutePath}" +
                "/plugin_v3/${mDevice!!.model}/Resources/"
        }

    /**
     * IO dispatcher with a SupervisorJob, so a failing launch does not cancel its siblings, and
     * cancel() in onCatalystInstanceDestroy stops them all.
     */
    override val coroutineContext: CoroutineContext =
        DispatcherPool.IO + kotlinx.coroutines.SupervisorJob()


    /**
     * 获取模块的常量
     */
    override fun getConstants(): MutableMap<String, Any?>? {
        // Calls initialize() itself because each device field below needs mDevice; mInitialized
        // makes the repeated call cheap.
        initialize()
        return HashMap<String, Any?>().apply {
            this["userId"] = getUserId()
            this["apiLevel"] = getApiLevel()
            this["basePath"] = basePath
            this["deviceExtra"] = deviceExtra
            this["deviceId"] = deviceId
            this["deviceSN"] = deviceSn
            this["ownerId"] = ownerId
            this["deviceModel"] = deviceModel
            this["systemInfo"] = getSystemInfo()
            this["devMode"] = devMode
            this["mobileModel"] = android.os.Build.MODEL
            this["deviceName"] = deviceName
            this["storageBasePath"] = getStoragePath()
            // These values equal VALUE_DEVICE_NAME_CHANGE and VALUE_FINISH_PLAY, which are the
            // event names JS subscribes to.
            this["deviceNameChangedEvent"] = "deviceNameChange"
            this["audioPlayerDidFinishPlayingEvent"] = "playComplete"
            this["activeTime"] = getActiveTime()
            this["robotTimeZone"] = getTimeZoneOffset()
            // 1 for type-one devices, otherwise 2.
            this["iotType"] = if (mDevice!!.isTypeOne()) {
                1
            } else {
                2
            }
            this["appVersion"] = "4.76.08"
            // Without a product, userScope and deviceCategory are both "".
            mDevice!!.findProduct()?.let {
                this["userScope"] = it.scope
                this["deviceCategory"] = it.code
            } ?: run {
                this["userScope"] = ""
                this["deviceCategory"] = ""
            }
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager = reactApplicationContext.getSystemService(ActivityManager::class.java)
            activityManager.getMemoryInfo(memoryInfo)
            // Total RAM in MiB: shr 20 divides bytes by 1048576, e.g. 8589934592 gives 8192.
            this["memory"] = memoryInfo.totalMem shr 20
            // When tuyaDid is set, deviceId reports tuyaDid, so the original duid is exposed
            // separately under iotOriginDevId.
            if (mDevice!!.tuyaDid != null) {
                this["iotOriginDevId"] = mDevice!!.duid
            }

            // A UUID kept in app preferences and created on first use, so it stays the same across
            // launches.
            this["clientID"] =
                reactApplicationContext.let { AppPreferences.getOrCreateUuid(it) }
        }
    }

    /**
     * Fetches the test URL list for deviceId through the inbox client; RoomResultCallback kind 0
     * receives the promise.
     */
    @ReactMethod
    open fun getConfigTestUrlList(promise: Promise?) {
        val iotInboxClient = IotInboxClient(4)
        val duid = deviceId
        val callback = RoomResultCallback<ApiReturn<String>>(0, promise)
        ArgumentChecks.checkNotNull(duid, "duid")
        iotInboxClient.enqueue(iotInboxClient.iotApi.getTestUrlList(duid), callback, true)
    }

    /**
     * 获取当前的国家码和服务器码
     */
    @ReactMethod
    open fun getCurrentCountryInfoCallback(callback: Callback) {
        // Answers (true, {countryCode, serverCode}). Without an activity it answers false; a
        // logged-out user gets (true, {}).
        if (currentActivity == null) {
            callback.invoke(false)
            return
        }

        val countryInfo = Arguments.createMap()

        val user = (AppContainer.getInstance().userSession as UserSession).getUser()
        if (user != null) {
            val countryCode = user.countryCode
            var countryIso = user.countryIso
            var lowerIso = ""
            // The ISO code is looked up from the phone country code only when the user has none
            // stored. The first abbreviation is taken and lowercased, e.g. "US" gives "us"; no
            // match gives "".
            if (countryIso.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
                val app = ActivityDisplayUtil.getCurrentHost()
                countryIso = (
                    EntryPointAccessor.get(app, SingletonEntryPoint::class.java).regionRepository
                        .getAbbrsByCode(countryCode)
                ).firstOrNull()
                if (countryIso.isNullOrEmpty()) {
                    countryIso = ""
                }
            }
            if (!countryIso.isNullOrEmpty()) {
                lowerIso = countryIso.lowercase(Locale.ROOT)
            }
            val region = user.region
            CryptoExecutor.d("RRPluginSDK", "getCurrentCountryInfoCallback [$lowerIso] [$region]")
            countryInfo.putString("countryCode", lowerIso)
            countryInfo.putString("serverCode", user.region)
        }

        callback.invoke(true, countryInfo)
    }

    /**
     * 是否开发者模式
     */
    open val devMode: Boolean
        get() = false

    /**
     * Resolves the product scope, or "" when there is no device, product or scope.
     */
    @ReactMethod
    open fun getDevScope(promise: Promise?) {
        mDevice?.findProduct()?.scope?.let {
            promise?.resolve(it)
        } ?: promise?.resolve("")
    }

    /**
     * 获取设备信息
     */
    val device: DeviceSummary
        get() = mDevice!!

    /**
     * 获取一些额外的信息
     */
    open val deviceExtra: WritableMap
        get() {
            // Empty in this class; open, so a subclass can supply extra fields for getConstants.
            return Arguments.createMap()
        }

    /**
     * 通过Key来获取属性
     */
    @ReactMethod
    open fun getDeviceExtraInfoForKey(key: String, promise: Promise) {
        // Wraps the key into a one-element array and uses the array path.
        val keyArray = Arguments.createArray().apply { pushString(key) }
        getDeviceExtraInfoForKeyArray(keyArray, promise)
    }

    /**
     * getDeviceExtraInfoForKeyArray
     * @param keyArray String[]
     * @param promise Promise
     */
    @ReactMethod
    open fun getDeviceExtraInfoForKeyArray(
        keyArray: ReadableArray,
        promise: Promise
    ) {
        // Type-one devices read the property through the ITuyaDevice in pendingRequests
        // (PluginPromiseCallback kind 28). Others read the device extra with ExtraInfoCallback
        // kind 0, which gets the requested keys.
        if (mDevice!!.isTypeOne()) {
            val device = DeviceManager.pendingRequests[mDevice!!.duid] as ITuyaDevice
            device.getDeviceProperty(
                PluginPromiseCallback(
                    28,
                    promise,
                    keyArray
                )
            )
        } else {
            val device = DeviceManager.getDevice(mDevice!!.duid)
            device.getDeviceExtra(ExtraInfoCallback(keyArray, promise, 0))
        }
    }

    /**
     * 获取设备的唯一ID
     */
    open val deviceId: String
        get() {
            // tuyaDid when it is non-empty, else duid, or "" when duid is null.
            return if (mDevice!!.tuyaDid.isNullOrEmpty()) {
                mDevice!!.duid.orEmpty()
            } else {
                mDevice!!.tuyaDid!!
            }
        }

    /**
     * 设备的型号
     */
    open val deviceModel: String
        get() = mDevice!!.model.orEmpty()

    /**
     * The device name, null when the device has none.
     */
    open val deviceName: String?
        get() = mDevice!!.name

    /**
     * Answers an empty map whatever keys were asked for.
     */
    @ReactMethod
    open fun getDevicePropertyFromMemCache(
        keys: ReadableArray,
        callback: Callback
    ) {
        callback.invoke(Arguments.createMap())
    }

    /**
     * 序列号
     */
    open val deviceSn: String
        get() {
            // Serial number, or "" when there is no device or serial.
            return mDevice?.serialNumber ?: ""
        }

    /**
     * Reports free space on the external cache volume, in whole MiB as an Int.
     */
    @ReactMethod
    open fun getDiskSize(promise: Promise) {
        var freeDisk = 0
        if (reactApplicationContext.externalCacheDir != null &&
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val sdcardDir: File = reactApplicationContext.externalCacheDir!!
            val statFs: StatFs = StatFs(sdcardDir.absolutePath)
            // shr 20 turns bytes into MiB, e.g. 3 GiB free gives 3072. Without an external cache
            // directory, or when storage is not mounted, the answer stays 0.
            freeDisk = (statFs.freeBytes shr 20).toInt()
        }
        promise.resolve(freeDisk)
    }

    /**
     * Reads the device from the RNActivity, not mDevice; a null promise returns at once. The
     * missing activity or device is only logged here, and the branches below decide the answer.
     */
    @ReactMethod
    fun getFirmwareUpdateState(promise: Promise?) {
        promise ?: return
        val curActivity = getCurrentActivity() as? RNActivity
        val device = curActivity?.device
        if (curActivity == null ||
            device == null) {
            CryptoExecutor.d("RRPluginSDK", "getFirmwareUpdateState current activity is null, activity:$curActivity " +
                " device:$device")
        }
        // A missing device rejects "device is null". A received (shared) device or a missing
        // activity rejects "no context". Otherwise the OTA progress is fetched into states through
        // ExtraInfoCallback kind 1.
        if (device != null) {
            if (currentActivity != null && !device.received) {
                val states = Arguments.createMap()
                RRHomeSdk.newOtaInstance(device.duid).getOtaProgress(ExtraInfoCallback(
                    states, promise, 1))
            } else {
                promise.reject("no context", "")
            }
        } else {
            promise.reject("device is null", "")
        }
    }

    /**
     * 获取最新的固件的信息
     */
    @ReactMethod
    open fun getLastVersionInfo(promise: Promise) {
        // Needs an activity and a device; otherwise it rejects "no context".
        if (currentActivity != null && mDevice != null) {
            val viewModel: RRHomeViewModel = SdkHelper.createHomeViewModel()
            val duid = mDevice!!.duid
            val temp = viewModel.sceneLiveData.getValue()

            // Replaces mDevice with the view model's entry for the same duid when one exists, so
            // the OTA query and later calls use the fresher object.
            val latest = temp?.find { it.duid == duid }
            if (latest != null) {
                mDevice = latest
            }
            val versions = Arguments.createMap()
            val locale = CountryData2.resolveLocale(reactApplicationContext)
            val callback = PluginSdkCallback<OtaInfoBean>(versions, this@PluginSDKModule, promise, 2)
            RRHomeSdk.newOtaInstance(mDevice!!.duid).getOtaInfo(locale, callback)
        } else {
            CryptoExecutor.e("RRPluginSDK", "getLastVersionInfo current activity is null")
            promise.reject("no context", "")
        }
    }

    /**
     * 获取当前的地图信息
     */
    @ReactMethod
    open fun getMapData(method: String, args: ReadableMap, callback: Callback) {
        // Same request path as getRobotData, logged as coming from getMapData.
        getRobotDataInner(method, args, callback, "getMapData")
    }

    /**
     * 获取当前的地图信息，二进制
     */
    @ReactMethod
    open fun getMapDataByPb(methodBase64: String, callback: Callback) {
        // locally = false; no mark is taken here.
        getMapDataByPbInner(methodBase64, false, callback)
    }

    @ReactMethod
    open fun getMapDataByPbV2(methodBase64: String, protocol: String, callback: Callback) {
        CryptoExecutor.d("RRPluginSDK", java.lang.String.format("getMapDataByPbV2[%s][%s]", methodBase64, protocol))
        getMapDataByPbInner(methodBase64, false, callback)
    }

    /**
     * 获取当前的地图信息，二进制
     */
    @ReactMethod
    open fun getMapDataPbWithStrategy(strategy: String, methodBase64: String, protocol: String, callback: Callback) {
        // The strategy, mark and callback go into the coroutine block that
        // mapDataPbWithStrategyBlock builds.
        val markId = callMarkId.incrementAndGet()
        CryptoExecutor.d("RRPluginSDK", java.lang.String.format("getMapDataPbWithStrategy[%s][%s][%s][%s]", markId, strategy, methodBase64, protocol))
        launch(block = mapDataPbWithStrategyBlock(strategy, this, methodBase64, callback, markId))
    }

    /**
     * 获取当前的获取MQTT的状态
     */
    @ReactMethod
    open fun getMqttConnectStatus(callback: Callback?) {
        // Reports the MQTT client's current connection flag; a null callback drops the answer.
        val status = MqttMessageClientImpl.getInstance().isConnected
        callback?.invoke(status)
    }

    /**
     * Reports the default SIM under key "1" with operator name, code and country. A phone without
     * SIM slots rejects "no sim card".
     */
    @ReactMethod
    open fun getOperatorsInfo(promise: Promise) {
        val telephonyManager =
            reactApplicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val slotCount = telephonyManager.phoneCount
        if (slotCount == 0) {
            promise.reject("unknown", "no sim card")
            return
        }
        val result = Arguments.createMap().apply {
            putMap(
                "1", Arguments.createMap().apply {
                    putString("name", telephonyManager.simOperatorName)
                    putString(
                        "simOperator",
                        telephonyManager.simOperator
                    )
                    putString("countryCode", telephonyManager.simCountryIso)
                })
        }
        promise.resolve(result)
    }
    /**
     * 共享的 owner id, 如果设备是共享设备，则返回 $
     */
    val ownerId: String
        get() {
            // userId is "" when no user is logged in, so a device that is not shared then reports
            // an empty owner.
            val userId = userId
            return if (mDevice!!.received) {
                "$"
            } else {
                userId
            }
        }

    /**
     * Fetches the plugin agreements for deviceId. A failure is logged and resolved as an empty
     * array, so JS sees the same answer as for no agreements.
     */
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

    /**
     * Unlike the first version, a failure rejects -1; each item is pushed with pushJsonValue into
     * a bridge array.
     */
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

    /**
     * Asks the server for the privacy code of serial sn with the user's token. CallbackRelay wraps
     * the promise, and ApiResultCallback kind 24 receives the answer, requested as a String under
     * "code".
     */
    @ReactMethod
    fun getPrivacyCode(sn: String, p: Promise) {
        val callback = CallbackRelay(p)
        val api = RemoteMisc.api!!
        val user: RRUser? = (AppContainer.getInstance().userSession as UserSession).getUser()
        // A logged-out user gets error 2010 through the relay, and the SDK is told about it.
        if (user == null) {
            // 2010: no logged-in user
            callback.onError2(2010, "")
            SdkUtils.notifyNotLoggedIn()
            return
        }
        val host = (AppContainer.getInstance().userSession as UserSession).server
        val request = ApiRequest("getPrivacyCode")
        request.baseUrl = host
        request.token = user.token
        request.method = "get"
        request.putBodyParam(sn, "sn")
        api.networkConfig.submit(request, String::class.java, "code", ApiResultCallback(api, 24, callback, false))
    }

    /**
     * Any failure resolves an empty array rather than rejecting. A persisted JsonArray is
     * converted to bridge values, and anything else becomes [].
     */
    @ReactMethod
    fun getProductAgreements(promise: Promise) {
        launch {
            runCatching {
                val model = deviceModel
                val repository =
                    EntryPointAccessor.obtain(reactApplicationContext.applicationContext, SingletonEntryPoint::class.java)
                        .productRepository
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

    /**
     * Decodes the Base64 protobuf and sends the raw bytes through requestRobotBlobByPb in a
     * coroutine, using the rpcManager of the current RNActivity.
     */
    @ReactMethod
    fun getRobotBlobByPb(methodBase64: String, callback: Callback) {
        val activity = currentActivity as? RNActivity

        if (activity == null) {
            callback(false, Arguments.createMap().apply { putString("error", "null") })
            PluginLog.warn(TAG, "getRobotBlobByPb [$methodBase64] activity is null")
            return
        }
        PluginLog.info(TAG, "getRobotBlobByPb")
        val bytes = Base64.decode(methodBase64, Base64.NO_WRAP)
        // The manager is read before the launch, so the request stays with the activity current at
        // call time.
        activity.rpcManager.let {
            launch {
                requestRobotBlobByPb(it, callback, bytes)
            }
        }
    }

    @ReactMethod
    fun getRobotBlobByPbV2(methodBase64: String, protocol: String, callback: Callback) {
        PluginLog.info(TAG, "getRobotBlobByPbV2[$methodBase64][$protocol]")
        getRobotBlobByPb(methodBase64, callback)
    }

    @ReactMethod
    fun getRobotData(method: String, args: ReadableMap, callback: Callback) {
        getRobotDataInner(method, args, callback, "getRobotData")
    }

    /**
     * Lists the rooms of the current home; RoomResultCallback kind 1 answers the promise.
     */
    @ReactMethod
    fun getRoomList(promise: Promise) {
        val homeId = SdkHelper.createHomeViewModel().rrHomeId.toString()
        DeviceManager.getHome(homeId)
            .getRoomList(RoomResultCallback(1, promise))
    }

    /**
     * Reads the scene order of the current home for the given devices; a home id of 0 throws from
     * require before the request.
     */
    @ReactMethod
    fun getSceneOrders(dids: ReadableArray?, promise: Promise?) {
        // Ids are joined by commas; e.g. ["a", "b"] gives "a,b", and a null array sends null.
        val deviceIds = dids?.toArrayList()?.joinToString(",")
        PluginLog.info(TAG, "[scene] getSceneOrders entry, deviceId=${logDeviceId()}, dids=$deviceIds")
        val model = SdkHelper.createHomeViewModel()
        val callback = SceneResultCallback(3, promise, this, deviceIds)
        val sceneApi = SceneApiHolder(2)
        val homeId = model.rrHomeId
        require(homeId != 0L)
        sceneApi.enqueue((sceneApi.sceneApi as ISceneApiPlain).getSceneOrder(homeId, deviceIds), callback, true)
    }

    /**
     * Reads the rooms of a shared device; RoomResultCallback kind 2 answers the promise.
     */
    @ReactMethod
    fun getShareDeviceRooms(duid: String?, promise: Promise?) {
        RRHomeSdk.getHomeShare().getSharedDeviceRooms(
            duid,
            RoomResultCallback(2, promise)
        )
    }

    //region sdk
    override fun initialize() {
        // Runs once per module. A device not yet published by ReactPreLoader makes it wait on the
        // ReactPreLoader class monitor for at most 10000 ms before looking again; it wakes early
        // only if something notifies that monitor.
        super.initialize()
        if (mInitialized) return

        CryptoExecutor.info("RRPluginSDK", "RRPluginModule初始化")
        // The device is looked up by this React context, the same key that onHostResume and
        // onCatalystInstanceDestroy use.
        mDevice = ReactPreLoader.instances[reactApplicationContext] as DeviceSummary?
        if (mDevice == null) {
            // wait() requires holding the monitor it waits on, so the lookup is repeated inside
            // the synchronized block.
            synchronized(ReactPreLoader::class.java) {
                try {
                    (ReactPreLoader::class.java as Object).wait(10000)
                } catch (e: InterruptedException) {
                    // retry the lookup below even when the wait is interrupted
                }
                mDevice = ReactPreLoader.instances[reactApplicationContext] as DeviceSummary?
            }
        }
        // A device still missing is only logged. mInitialized is set anyway, so later !! uses
        // throw instead of waiting again.
        if (mDevice == null) {
            CryptoExecutor.error("RRPluginSDK", "device is null, may crash")
        }
        mInitialized = true
        // The worker registry keeps the device as sdk; startBackgroundJsExecutor reads its model
        // and productId. worker!! throws if the registry was already dropped.
        worker!!.sdk = mDevice
    }

    //endregion

    @ReactMethod
    fun getSmartSceneList(duid: String, promise: Promise?) {
        CryptoExecutor.info("RRPluginSDK", "[scene] getSmartSceneList entry, deviceId=${logDeviceId()}, duid=$duid")
        SdkHelper.createHomeViewModel()
        val sceneCallback = SceneResultCallback(4, promise, this, duid)
        val sceneApiRequest = SceneApiHolder(2)
        sceneApiRequest.enqueue((sceneApiRequest.sceneApi as ISceneApiPlain).getDeviceScenes(duid), sceneCallback, true)
    }

    /**
     * The fetched list is handed to a PluginSDKFunction built with the promise and this module.
     */
    @ReactMethod
    @Deprecated("Deprecated in Java")
    fun getSmartScenes(promise: Promise) {
        CryptoExecutor.info("RRPluginSDK", "[scene] getSmartScenes entry, deviceId=${logDeviceId()}")
        val viewModel = SdkHelper.createHomeViewModel()
        viewModel.fetchScenes { PluginSDKFunction(promise, this).invoke(it) }
    }

    /**
     * SSID of the current Wi-Fi as NetworkUtil reports it for the current activity.
     */
    @ReactMethod
    fun getSsid(promise: Promise) {
        promise.resolve(NetworkUtil.getWifiSsid(currentActivity))
    }


    /**
     * filesDir/data/<tuyaDid or duid>, the root all file methods confine their paths to; e.g. duid
     * "abc" without tuyaDid gives <files>/data/abc. The directory is not created here.
     */
    override fun getStoragePath(): String {
        val filesPath = reactApplicationContext.filesDir.absolutePath
        return filesPath + "/data/" + if (mDevice!!.tuyaDid.isNullOrEmpty())
            mDevice!!.duid
        else
            mDevice!!.tuyaDid
    }
    /**
     * Phone model, Android release string and "Android" as sysName.
     */
    override fun getSystemInfo(): WritableMap {
        val systemInfo = Arguments.createMap()
        systemInfo.putString("mobileModel", Build.MODEL)
        systemInfo.putString("sysVersion", Build.VERSION.RELEASE)
        systemInfo.putString("sysName", "Android")
        return systemInfo
    }


    /**
     * Lets the user pick one image. Without an activity, or with a host lacking
     * PluginActivityInterface, it rejects; ActivityResultHandler kind 0 answers the promise after
     * request code 100 returns.
     */
    @ReactMethod
    fun getSystemMedia(promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("error", "unknown error")
            return
        }
        try {
            val context = reactApplicationContext
            // Play services availability is checked once and cached in AppUiUtils.lastState; -1
            // means not checked yet.
            if (AppUiUtils.lastState == -1) {
                AppUiUtils.lastState = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(
                    context,
                    GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                )
            }
            AppLogger.info("AppUtil", "googleAvailableCode " + AppUiUtils.lastState)
            // Status codes 9 and 3 select PickImagesContract; any other status uses the platform
            // PickVisualMedia contract, both limited to images.
            val imagePickContract = if ((AppUiUtils.lastState == 9) || (AppUiUtils.lastState == 3)
            ) PickImagesContract() else ActivityResultContracts.PickVisualMedia()
            val request = PickVisualMediaRequest.Builder()
            request.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
            val launcher = imagePickContract.createIntent(activity, request.build())
            (activity as? PluginActivityInterface ?: return promise.reject("error", "unknown error")).launchStartActivityForResult(
                launcher,
                100,
                null,
                ActivityResultHandler(promise, this, 0)
            )
        } catch (e: Exception) {
            CryptoExecutor.error("RRPluginSDK", "getSystemMedia exception ${e.message}")
            promise.reject("error", "getSystemMedia exception")
        }
    }


    /**
     * The phone's default time zone id, e.g. "Europe/Berlin".
     */
    @ReactMethod
    fun getSystemTimezoneNameWithCallback(callback: Callback) {
        callback.invoke(true, TimeZone.getDefault().id)
    }

    /**
     * Offset in ms of the device's time zone at this moment, daylight time included; e.g.
     * "Europe/Berlin" in summer gives 7200000. An id the JDK does not know falls back to GMT and
     * gives 0.
     */
    override fun getTimeZoneOffset(): Long {
        return TimeZone.getTimeZone(mDevice!!.timeZone).getOffset(System.currentTimeMillis()).toLong()
    }

    /**
     * Only type-two devices are queried; for others the callback is not invoked. TimerListCallback
     * answers.
     */
    @ReactMethod
    fun getTimers(did: String, callback: Callback) {
        CryptoExecutor.info("RRPluginSDK", "[timer] getTimers entry, deviceId=${logDeviceId()}, did=$did, isZenreno=${mDevice?.isTypeTwo()}")
        if (mDevice!!.isTypeTwo()) {
            RRHomeSdk.newTimerManagerInstance().getTimers(
                mDevice!!.duid,
                TimerListCallback(this, callback)
            )
        }
    }

    /**
     * Order of answers: no user id gives "", then the cached user info's avatar, then the session
     * user's avatarUrl, else "". A null callback makes the call a no-op.
     */
    @ReactMethod
    fun getUserAvatar(callback: Callback?) {
        val uid = getUserId()
        if (uid.isEmpty() && callback != null) {
            callback.invoke("")
            return
        }

        // Cached info is looked up by the same user id as above.
        val userInfo = AppPreferences.getUserInfo(reactApplicationContext, getUserId())
        if (userInfo != null) {
            if (callback != null) {
                callback.invoke(userInfo.avatarurl)
                return
            }
        } else {
            val user = (AppContainer.current().userSession as UserSession).user
            if (user != null) {
                if (callback != null) {
                    callback.invoke(user.avatarUrl)
                    return
                }
            } else if (callback != null) {
                callback.invoke("")
            }
        }
    }


    /**
     * The logged-in user's rruid, or "" when logged out or when rruid is null.
     */
    override fun getUserId(): String {
        val user = (AppContainer.current().userSession as UserSession).user
        return if (user != null) {
            user.rruid.orEmpty()
        } else {
            ""
        }
    }


    /**
     * Reads the roles for model and code from the product repository on the IO scope and resolves
     * them.
     */
    @ReactMethod
    fun getUserRole(model: String, code: String, promise: Promise?) {
        CryptoExecutor.info("RRPluginSDK", "getUserRole model: $model, code: $code")
        this@PluginSDKModule.launch {
            val singletonEntryPoint = EntryPointAccessor.fromApplication(
                reactApplicationContext.applicationContext,
                SingletonEntryPoint::class.java
            )
            val roles = singletonEntryPoint.productRepository.getRoles(model, code)
            CryptoExecutor.info("RRPluginSDK", "getUserRole roles: $roles")
            promise?.resolve(roles)
        }
    }

    /**
     * Reads from the same per-device preference file as editInfo; a missing key answers "".
     */
    @ReactMethod
    fun getValue(key: String, callback: Callback) {
        val sharedPreferences = reactApplicationContext.getSharedPreferences(
            if (mDevice!!.tuyaDid.isNullOrEmpty())mDevice!!.duid else mDevice!!.tuyaDid,
            Context.MODE_PRIVATE
        )
        callback.invoke(sharedPreferences.getString(key, ""))
    }

    /**
     * A logged-out session rejects "need login". Otherwise the voice packages for sn are fetched
     * as a JSONArray and VoicePackagesCallback answers.
     */
    @ReactMethod
    fun getVoicePackageList(sn: String, promise: Promise) {
        if (AppContainer.current().isLoggedIn.not()) {
            promise.reject("error", "need login")
            return
        }
        NetworkManager.INSTANCE.enqueueCall(
            ApiClient.getMiscApi().getVoicePackages(sn),
            JSONArray::class.java,
            VoicePackagesCallback(promise),
            "getVoicePackages"
        )
    }

    @ReactMethod
    fun gotoMainlandMall(path: String) {
        //no-op
    }

    /**
     * Only shows a toast; path is not used.
     */
    @ReactMethod
    fun gotoWxMiniProgramMall(path: String?) {
        ToastUtil.showShortToast(
            currentActivity,
            R.string.rrplugin_android_my_buy_control_plate_click_hiht
        )
    }

    /**
     * Resolves the device's silent-OTA switch; without an activity it rejects -1.
     */
    @ReactMethod
    fun isAutoUpdateOn(promise: Promise?) {
        if (currentActivity == null) {
            promise?.reject("-1", "activity has finished")
        } else {
            promise?.resolve(getDevice().silentOtaSwitch)
        }
    }

    /**
     * ScreenOnRunnable kind 4 applies the flag on the UI thread; without an activity nothing
     * happens.
     */
    @ReactMethod
    fun keepScreenOn(on: Boolean) {
        if (currentActivity != null) {
            UiThreadUtil.runOnUiThread(ScreenOnRunnable(this, on, 4))
        }
    }

    /**
     * Returns every value stored for the device; values that look like JSON arrays or objects are parsed.
     *
     * @param callback
     */
    @ReactMethod
    fun loadInfoCallback(callback: Callback) {
        // Values were written as strings by saveInfo or setValue. Maps and arrays were stored as
        // JSON and come back as nested bridge values, while booleans and numbers stay strings,
        // e.g. true comes back as "true".
        val sp = reactApplicationContext.getSharedPreferences(
            if (mDevice!!.tuyaDid.isNullOrEmpty()) mDevice!!.duid else mDevice!!.tuyaDid,
            Context.MODE_PRIVATE
        )
        val map = Arguments.createMap()
        val all = sp.all
        all.keys.forEach {
            val value = all[it]
            if (value == null) {
                map.putNull(it)
                return@forEach
            }
            // The first character decides the type, so a stored string starting with "[" or "{" is
            // parsed as JSON.
            val json = value.toString()
            if (json.startsWith("[")) {
                map.putArray(it, Arguments.makeNativeArray(JSON.parseArray(json)))
            } else if (json.startsWith("{")) {
                map.putMap(it, Arguments.makeNativeMap(JSON.parseObject(json)))
            } else {
                map.putString(it, json)
            }
        }
        callback.invoke(map)
    }

    /**
     * 判断设备是否在局域网内
     *
     * @param callback
     */
    @ReactMethod
    fun localPingWithCallback(callback: Callback) {
        // Answers true only with an RNActivity host, a loaded device, and the SDK reporting a
        // local connection for its duid.
        val rnActivity = currentActivity as? RNActivity
        if (rnActivity == null) {
            callback.invoke(false)
            return
        }
        callback.invoke(mDevice != null && RRHomeSdk.getDevice(mDevice!!.duid).isLocalConnected)
    }

    /**
     * Saves a screenshot of the view with id reactTag into the Pictures directory. A path that
     * escapes getPathName("") rejects -1, and an existing file of that name is deleted first.
     */
    @ReactMethod
    fun longScreenShot(reactTag: Int, fileName: String, promise: Promise) {
        val file = File(getPathName(fileName))
        if (!isWithin(File(getPathName("")), file)) {
            promise.reject("-1", "invalid path")
            return
        }
        if (file.exists()) {
            file.delete()
        }
        // currentActivity!! throws without an activity. Both branches use view.post, so the
        // capture runs on the UI thread.
        val view = currentActivity!!.findViewById<View>(reactTag)
        if (view is ScrollView) {
            val scrollView = view
            view.post(
                o0Oo0oo_2(
                    scrollView, promise, Objects.requireNonNull(file.absolutePath)
                )
            )
        } else {
            view.post(DownloadRunnable(view, this@PluginSDKModule, fileName, promise, 8))
        }
    }

    /**
     * Only logs the call; there is nothing to update on the native side.
     */
    @ReactMethod
    fun notifyNativeUpdateSceneDataSource() {
        CryptoExecutor.info("RRPluginSDK", "[scene] notifyNativeUpdateSceneDataSource called, deviceId=${logDeviceId()}, empty implementation")
    }

    /**
     * Teardown order: destroy each worker still referenced, clear and drop the registry (later
     * worker calls answer false or ""), remove this context's preloaded device under the
     * ReactPreLoader lock, stop lifecycle callbacks, then cancel the coroutine scope.
     */
    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        val workers = worker!!.executors
        val size = workers.size()
        // Entries are weak references; a worker already collected gives null and is skipped.
        for (i in 0 until size) {
            workers.valueAt(i).get()?.destroy()
        }
        workers.clear()
        worker = null
        // Forget the device bound to this React context
        synchronized(ReactPreLoader::class.java) {
            // Locked on the same monitor initialize() waits on, so removal does not interleave
            // with a lookup there.
            ReactPreLoader.instances.remove(reactApplicationContext)
        }
        reactApplicationContext.removeLifecycleEventListener(this)
        cancel()
    }

    /**
     * The thumbnail cache is deleted when the host is destroyed; a cached host comes back, so the
     * coroutine scope is cancelled only with the React instance.
     */
    override fun onHostDestroy() {
        Logger2.debug(TAG, "onHostDestroy")
        // The disconnect runs on globalScope, so it finishes even if the module scope is cancelled
        // right afterwards.
        globalScope.launch {
            getPluginSDKBlueImpl().disconnect(deviceId)
        }
        File(getThumbnailCacheDir()).deleteRecursively()
    }

    /**
     * Marks the host as in the background; privacyLicenseAction checks this flag.
     */
    override fun onHostPause() {
        mBackground = true
    }

    /**
     * Picks up the device now registered for this context. When none was loaded or the name
     * differs, deviceNameChange is emitted before mDevice is replaced.
     */
    override fun onHostResume() {
        mBackground = false
        val device = ReactPreLoader.instances[reactApplicationContext]
        if (device != null) {
            val current = mDevice
            if (current == null || current.name != device.name) {
                notifyDevice(device.duid!!, device.name!!)
            }
            mDevice = device
        }
    }

    /**
     * ReadableMapAction kind 0 opens the 3D map page on the UI thread.
     */
    @ReactMethod
    open fun open3DMapTestPage(data: ReadableMap) {
        UiThreadUtil.runOnUiThread(ReadableMapAction(0, this, data))
    }

    /**
     * Each page opener posts DevicePageAction with its kind number to the UI thread, where dialogs
     * and activity starts must run.
     */
    @ReactMethod
    open fun openChangeDeviceName() {
        UiThreadUtil.runOnUiThread(DevicePageAction(this, 1))
    }

    @ReactMethod
    open fun openDeleteDevice() {
        UiThreadUtil.runOnUiThread(DevicePageAction(this, 0))
    }

    @ReactMethod
    open fun openDeviceSharePage(devId: String) {
        UiThreadUtil.runOnUiThread(DevicePageAction(this, 4))
    }

    @ReactMethod
    open fun openDeviceUpgradePage() {
        UiThreadUtil.runOnUiThread(DevicePageAction(this, 5))
    }

    /**
     * Without an activity it answers false at once; otherwise ClickListener2 receives the
     * callback, the activity and both paths on the UI thread.
     */
    @ReactMethod
    open fun openPrivacyLicense(t1: String, path: String, t2: String, path2: String, callback: Callback) {
        val uiThread = this.currentActivity ?: return callback.invoke(false)
        UiThreadUtil.runOnUiThread(ClickListener2(this, callback, uiThread, path, path2))
    }

    @ReactMethod
    open fun openSetDevicePicturePage() {
        UiThreadUtil.runOnUiThread(DevicePageAction(this, 3))
    }

    /**
     * currentActivity!! throws when no activity is shown; the share sheet is built on the UI
     * thread by ClickListener2.
     */
    @ReactMethod
    open fun openShareListBar(title: String, description: String, path: ReadableMap, url: String) {
        val uiThread = this.currentActivity!!
        uiThread.runOnUiThread(ClickListener2(this, title, description, path, url))
    }

    /**
     * Replaces a scene's param with SceneResultCallback kind 5; a blank id throws from require
     * before the request.
     */
    @ReactMethod
    open fun putSmartScene(sceneId: String, params: ReadableMap?, promise: Promise?) {
        val paramsStr = JSON.toJSONString(params?.toHashMap())
        CryptoExecutor.dumpDebugLogLine(TAG, "[scene] putSmartScene entry, deviceId=${logDeviceId()}, sceneId=$sceneId, params=$paramsStr")
        val sceneParam = JSON.parseObject(paramsStr, SceneParam::class.java)
        val holder = SceneApiHolder(2)
        val callback = SceneResultCallback(5, promise, this, sceneId)
        require(sceneId.isNotBlank())
        holder.enqueue((holder.sceneApi as ISceneApiPlain).updateSceneParam(sceneId, sceneParam), callback, true)
    }

    /**
     * Replaces a scene's triggers with SceneResultCallback kind 6; a blank id throws from require
     * before the request.
     */
    @ReactMethod
    open fun putSmartSceneTriggers(sceneId: String, params: ReadableMap?, promise: Promise?) {
        val paramsStr = JSON.toJSONString(params?.toHashMap())
        CryptoExecutor.dumpDebugLogLine(TAG, "[scene] putSmartSceneTriggers entry, deviceId=${logDeviceId()}, sceneId=$sceneId, params=$paramsStr")
        val sceneParam = JSON.parseObject(paramsStr, SceneParam::class.java)
        val holder = SceneApiHolder(2)
        val callback = SceneResultCallback(6, promise, this, sceneId)
        require(sceneId.isNotBlank())
        holder.enqueue((holder.sceneApi as ISceneApiPlain).updateSceneTriggers(sceneId, sceneParam), callback, true)
    }

    /**
     * Lists the names of readable regular files directly inside storage; subdirectories are
     * skipped. A missing directory answers (false, []).
     */
    @ReactMethod
    open fun readFileList(callback: Callback) {
        val dir = File(getStoragePath())
        val rets = Arguments.createArray()

        if (!dir.exists() || !dir.isDirectory) {
            return callback.invoke(false, rets)
        }

        // listFiles returns null on an I/O error; then the answer is a bare false.
        val files = dir.listFiles() ?: return callback.invoke(false)

        for (file in files) {
            if (file.isFile && file.canRead()) {
                val map = Arguments.createMap()
                map.putString("name", file.name)
                rets.pushMap(map)
            }
        }

        return callback.invoke(true, rets)
    }

    /**
     * Lists files in a subdirectory of storage; "" lists storage itself. A path outside storage,
     * missing or not a directory rejects -1.
     */
    @ReactMethod
    open fun readFileListAtPath(filePath: String, promise: Promise) {
        val storagePath = getStoragePath() + File.separator
        val dir = File(storagePath + filePath)
        val rets = Arguments.createArray()

        // The containment check runs first, so nothing is listed outside storage.
        if (!isInsideDir(File(storagePath), dir) || !dir.exists() || !dir.isDirectory) {
            return promise.reject("-1", "filePath not exists or is not a directory")
        }

        val files = dir.listFiles() ?: return promise.reject("-1", IOException())

        for (file in files) {
            if (file.isFile && file.canRead()) {
                val map = Arguments.createMap()
                map.putString("name", file.name)
                rets.pushMap(map)
            }
        }

        return promise.resolve(rets)
    }

    /**
     * Like isInsideDirectory, but the base itself counts as inside, and an IOException gives false
     * instead of propagating.
     */
    private fun isInsideDir(base: File, target: File): Boolean {
        return try {
            val basePath = base.canonicalPath
            val targetPath = target.canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            targetPath == basePath || targetPath.startsWith(prefix)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Same confined read as readFile; Base64ResultFuture gets the collected bytes or null.
     */
    @ReactMethod
    open fun readFileToBase64(file: String, callback: Callback) {
        this.readFile(file, ByteArrayOutputStream(), Base64ResultFuture(callback))
    }

    /**
     * Empty; JS reload requests do nothing here.
     */
    @ReactMethod
    fun reload() {
    }

    /**
     * Stores "" under the key rather than deleting it, with the same type-one and "ro" rules as
     * saveDeviceExtraValue.
     */
    @ReactMethod
    open fun removeDeviceExtraValueForKey(key: String, promise: Promise) {
        saveDeviceExtraValue("", key, promise)
    }

    /**
     * Empty counterpart of addListener, required by NativeEventEmitter.
     */
    @ReactMethod
    fun removeListeners(count: Int?) {

    }

    /**
     * Removes a room from the current home; RoomResultCallback2 gets roomId and the promise.
     */
    @ReactMethod
    open fun removeRoom(roomId: String?, promise: Promise) {
        val homeViewModel = SdkHelper.createHomeViewModel()
        val rrHomeId = homeViewModel.rrHomeId
        DeviceManager.getHome(rrHomeId.toString())
            .removeRoom(roomId, RoomResultCallback2(roomId, promise))
    }

    /**
     * Deletes a timer for type-two devices only; for others the callback is not invoked.
     */
    @ReactMethod
    open fun removeTimer(did: String, timerId: String, callback: Callback) {
        CryptoExecutor.dumpDebugLogLine(TAG, "[timer] removeTimer entry, deviceId=${logDeviceId()}, did=$did, timerId=$timerId, isZenreno=${mDevice?.isTypeTwo()}")
        CryptoExecutor.logLine(TAG, "remove timer: $timerId")
        if (mDevice!!.isTypeTwo()) {
            RRHomeSdk.newTimerManagerInstance().deleteTimer(mDevice!!.duid, timerId, PluginSdkCallback(timerId, callback, this))
        }
    }

    /**
     * Removes one key from the per-device store and reports true without checking that the key
     * existed.
     */
    @ReactMethod
    open fun removeValue(key: String, callback: Callback) {
        editInfo().remove(key).apply()
        callback.invoke(true)
    }

    /**
     * Type-one devices save the property through the ITuyaDevice in pendingRequests
     * (ModeItemLimitInterceptor kind 17). Other devices update the device extra unless the key is
     * read-only.
     */
    @ReactMethod
    open fun saveDeviceExtraValue(value: String, key: String, promise: Promise) {
        if (mDevice!!.isTypeOne()) {
            val device = DeviceManager.pendingRequests[mDevice!!.duid] as ITuyaDevice
            device.saveDeviceProperty(key, value, ModeItemLimitInterceptor(promise, 17))
        } else if (!key.startsWith("ro")) {
            val device = DeviceManager.getDevice(mDevice!!.duid)
            device.updateDeviceExtra(key, value, CommunicationIdManager(promise, 20))
        } else {
            // keys starting with "ro" are read-only
            promise.reject("-101", "permission denied")
        }
    }

    /**
     * Writes every key of info into the per-device store as a string, merged with what is already
     * there.
     */
    @ReactMethod
    open fun saveInfo(info: ReadableMap?) {
        // null clears the whole store, which is how clearValues works.
        info ?: return editInfo().clear().apply()

        val editor = editInfo()
        val iterator = info.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            val value = when (info.getType(key)) {
                ReadableType.Null -> null
                ReadableType.Boolean -> {
                    info.getBoolean(key).toString()
                }

                // Numbers are truncated to whole values, so 3.9 is stored as "3" and -2.5 as "-2".
                ReadableType.Number -> {
                    val num = info.getDouble(key)
                    num.toLong().toString()
                }

                ReadableType.String -> {
                    info.getString(key)
                }

                // Maps and arrays are stored as JSON text; loadInfoCallback parses them back by
                // their first character.
                ReadableType.Map -> {
                    val map = info.getMap(key)!!
                    JSON.toJSONString(map.toHashMap())
                }

                ReadableType.Array -> {
                    JSON.toJSONString(info.getArray(key)!!.toArrayList())
                }

            }
            // putString with null removes the key, so a JS null deletes that entry.
            editor.putString(key, value)
        }
        editor.apply()
    }

    /**
     * Forwards the frame rate to RRVideoModule when it is registered on this context.
     */
    @ReactMethod
    open fun setMaxFramerate(rate: Int) {
        reactApplicationContext.getNativeModule(RRVideoModule::class.java)?.setMaxFramerate(rate)
    }

    /**
     * Saves the scene order of one device in the current home with SceneResultCallback kind 7. A
     * home id of 0 or an empty list throws from require before the request.
     */
    @ReactMethod
    open fun setSceneOrders(sceneIds: ReadableArray, did: String?, promise: Promise?) {
        // Each id is converted through its string form; a value whose text is not a whole number
        // throws NumberFormatException.
        val sceneIdsList = sceneIds.toArrayList().map { it.toString().toLong() }
        CryptoExecutor.dumpDebugLogLine(TAG, "[scene] setSceneOrders entry, deviceId=${logDeviceId()}, did=$did, sceneIds=$sceneIdsList")
        val homeViewModel = SdkHelper.createHomeViewModel()
        val callback = SceneResultCallback(7, promise, this, did)
        val holder = SceneApiHolder(2)
        val rrHomeId = homeViewModel.rrHomeId
        require(rrHomeId != 0L)
        require(!sceneIdsList.isEmpty())
        val sceneOrder = SceneOrder().also {
            it.duid = did
            it.sceneIds = ArrayList(sceneIdsList)
        }
        val sceneOrderHome = SceneOrderHome().also {
            it.homeId = rrHomeId
            it.orders = listOf(sceneOrder)
        }
        holder.enqueue((holder.sceneApi as ISceneApiPlain).saveSceneOrder(sceneOrderHome), callback, true)
    }

    /**
     * Accepts only GlobalClean, SelectZone and DrawZone, resolving true without storing anything,
     * and then finishes the current activity. Any other mode rejects and keeps the page.
     */
    @ReactMethod
    @Deprecated("Deprecated in Java")
    fun setSmartSceneParams(mode: String, params: ReadableMap, promise: Promise) {
        LogUtils.i("RRPluginSDK", "[scene] setSmartSceneParams entry, deviceId=${logDeviceId()}, mode=$mode, params=${JSON.toJSONString(params.toHashMap())}")
        if (mode == "GlobalClean") {
            LogUtils.i("RRPluginSDK", "[scene] setSmartSceneParams mode=$mode -> type=0, resolve(true)")
            promise.resolve(true)
        } else if (mode == "SelectZone") {
            LogUtils.i("RRPluginSDK", "[scene] setSmartSceneParams mode=$mode -> type=1, resolve(true)")
            promise.resolve(true)
        } else if (mode == "DrawZone") {
            LogUtils.i("RRPluginSDK", "[scene] setSmartSceneParams mode=$mode -> type=2, resolve(true)")
            promise.resolve(true)
        } else {
            LogUtils.w("RRPluginSDK", "[scene] setSmartSceneParams unknown mode=$mode, reject")
            promise.reject("error", "unknown mode")
            return
        }
        // Reached only for an accepted mode; the reject branch returns before this.
        currentActivity?.finish()
    }

    /**
     * Stores one string in the per-device store without a callback.
     */
    @ReactMethod
    fun setValue(key: String, value: String) {
        editInfo().putString(key, value).apply()
    }

    /**
     * Signs the agreement on the IO scope; SignUserAgreementInvoker receives type, version, extra,
     * the promise and this module.
     */
    @ReactMethod
    fun signUserAgreement(type: String, version: Int, extra: String, promise: Promise) {
        val deviceId = deviceId
        LogUtils.i("RRPluginSDK", "signUserAgreement requested: type=$type version=$version deviceId=$deviceId")
        launch {
            SignUserAgreementInvoker(type, version, this@PluginSDKModule, extra, promise).run()
        }
    }

    /**
     * Starts a background JS worker and answers its id as a string, or "" once the registry is
     * gone. The host comes from the RNActivity, or from ReactPreLoader.cache by device model for
     * other activities.
     */
    @ReactMethod
    fun startBackgroundJsExecutor(jsFile:String, callback: Callback) {
        val reg = this.worker
        if (reg != null){
            val executor: WorkerExecutor
            val context: ReactApplicationContext = reg.reactContext
            executor = WorkerExecutor()
            val activity = context.currentActivity

            // Without a host, the id is still answered but the worker is neither stored nor
            // started, so later callJsExecutor calls with it answer false.
            val host: MainReactNativeHost? = when (activity) {
                is RNActivity -> {
                    activity.reactNativeHost as MainReactNativeHost
                }
                else -> {
                    val deviceModel = reg.sdk.model
                    val data = synchronized(ReactPreLoader.lock) { ReactPreLoader.cache.get(deviceModel) }
                    data?.second
                }
            }
            // identityHashCode is the id JS passes back; stopBackground parses it with toInt to
            // delete the entry.
            val id = System.identityHashCode(executor)
            if (host != null){

                executor.executorId = reg.sdk.productId
                val oHost = executor.owner
                // Moves the worker to this host's list. The first worker of a host also adds a
                // "Reload Workers" entry to the dev menu.
                if (oHost !== host) {
                    oHost?.workers?.remove(executor)
                    executor.owner = host
                    with(host){
                        if (workers.isEmpty()) {
                            val mgr = reactInstanceManager.devSupportManager
                            mgr.addCustomDevOption("Reload Workers", ReloadDevOptionHandler(this, 1))
                        }
                        if (!workers.contains(executor)) {
                            workers.add(executor)
                        }
                    }


                }
                // Stored as a WeakReference; host.workers holds the strong reference that keeps
                // the worker alive.
                reg.executors.put(id, WeakReference<WorkerExecutor>(executor))

                val router = host.reactInstanceManager.memoryPressureRouter
                // The context manager is created for jsFile once per worker, with memory pressure
                // routed from the host's instance manager.
                if (executor.contextManager == null) {
                    if (executor.contextManager == null) {
                        // Plugin bundle location; resolved but not passed on
                        val pluginPath =
                            if (DebugPluginUtil.findDevicePlugin(context, executor.executorId) != null)
                                DebugPluginUtil.findDevicePlugin(context, executor.executorId)!!.localRootPath
                            else
                                context.filesDir.absolutePath + "/plugin_v3/"
                        // Debug loading applies when rn-debug is on, rn_debug_type is 2 and no
                        // local debug package exists for this executor id.
                        executor.contextManager = ReactContextManager(
                            context,
                            router,
                            jsFile,
                            AppPreferences.getMiscBoolean(context, "rn-debug") &&
                                    AppPreferences.getMiscInt(context, "rn_debug_type") == 2 &&
                                    DebugPluginUtil.findDevicePlugin(context, executor.executorId) == null
                        )
                    }

                    // init() is posted to the main looper and skipped when the context manager is
                    // already being destroyed.
                    if (!executor.contextManager!!.destroying) {
                        android.os.Handler(
                            Looper.getMainLooper()
                        ).post { executor.init() }
                    }
                }
            }
            // The callback answers right away, before init() has run on the main thread.
            Logger2.i("JSExecutor", "启动worker($id)$jsFile")
            callback.invoke("$id")
        }else{
            callback.invoke("")
        }

    }


    /**
     * Without an RNActivity host it resolves false; otherwise StartBlueRssiTask runs on the IO
     * scope with the interval and the promise.
     */
    @ReactMethod
    @SuppressLint("MissingPermission")
    fun startBlueRssi(interval: Int, promise: Promise?) {

        val str = currentActivity
        if (str !is RNActivity) {
            promise?.resolve(false)
            return
        }
        launch {
            StartBlueRssiTask(interval, this@PluginSDKModule, promise).run()
        }
    }

    /**
     * Plays a file from storage asynchronously. The callback is kept as pendingCallback and
     * answered later through the holder's prepared, error and completion listeners; param is
     * copied into playCompleteParams.
     */
    @ReactMethod
    fun startPlay(file: String, param: ReadableMap, callback: Callback) {
        LogUtils.d("RRPluginSDK", "play file: $file")
        if (currentActivity == null) {
            callback.invoke(false)
            return
        }
        if (this.mMediaPlayerHolder == null) {
            this.mMediaPlayerHolder = MediaPlayerHolder()
        }
        // Only a weak reference to the context is kept, so the holder does not hold the context
        // alive.
        this.mMediaPlayerHolder!!.contextRef = WeakReference(reactApplicationContext)
        val holder = this.mMediaPlayerHolder!!
        val path = getStoragePath() + "/" + file
        // The path must resolve inside storage; "/." canonicalizes to the storage directory
        // itself.
        if (!isWithin(File(getStoragePath() + "/."), File(path))) {
            LogUtils.e("RRPluginSDK", "play file outside storage: $file")
            callback.invoke(false)
            return
        }
        // A newer call supersedes the previous one: its waiting callback is answered false and its
        // params are dropped.
        val previousCallback = holder.pendingCallback
        if (previousCallback != null) {
            // The playback still waiting for its result is reported as failed
            previousCallback.invoke(false)
            holder.playCompleteParams = null
        }
        // An existing player is reused; a new one gets the holder as prepared, error and
        // completion listener.
        var player = holder.mediaPlayer
        holder.mediaPlayer = null
        if (player == null) {
            player = MediaPlayer()
            player.setOnPreparedListener(holder)
            player.setOnErrorListener(holder)
            player.setOnCompletionListener(holder)
        } else if (player.isPlaying) {
            player.stop()
            player.reset()
        }
        try {
            player.setDataSource(path)
        } catch (e: Exception) {
            LogUtils.e("RRPluginSDK", "setDataSource Exception: " + e.message)
            // After a failed setDataSource the player is released and holder.mediaPlayer stays
            // null, so the next call builds a fresh player.
            player.release()
            callback.invoke(false)
            holder.pendingCallback = null
            return
        }
        // The callback and params are set before prepareAsync, so the listeners find them when the
        // player reports back.
        holder.pendingCallback = callback
        val map: WritableMap? = Arguments.createMap()
        holder.playCompleteParams = map
        map?.merge(param)
        holder.mediaPlayer = player
        holder.mediaPlayer!!.prepareAsync()
    }

    /**
     * Destroys the worker with that id and removes its registry entry; nothing happens once the
     * registry is gone.
     */
    @ReactMethod
    fun stopBackground(id: String) {
        this.worker?.let {
            Logger2.i("JSExecutor", "停止worker($id)")
            it.getExecutor(id)?.destroy()
            try {
                // A non-numeric id is logged and its registry entry stays.
                it.executors.delete(id.toInt())
            } catch (e: NumberFormatException) {
                Logger2.e("JSExecutor", "cannot parse executor: $id")
            }
        }
    }

    /**
     * Stops and releases the player, so the next startPlay builds a new one. It answers true
     * whenever a holder exists, even with no player, and false before the first startPlay.
     */
    @ReactMethod
    fun stopPlay(callback: Callback) {
        LogUtils.d("RRPluginSDK", "stop play")
        if (this.mMediaPlayerHolder != null) {
            if (this.mMediaPlayerHolder!!.mediaPlayer != null) {
                this.mMediaPlayerHolder!!.mediaPlayer!!.stop()
                this.mMediaPlayerHolder!!.mediaPlayer!!.release()
                this.mMediaPlayerHolder!!.mediaPlayer = null
            }
            // pendingCallback stays set here, so the next startPlay answers it false.
            callback.invoke(true)
            this.mMediaPlayerHolder!!.playCompleteParams = null
            return
        }
        callback.invoke(false)
    }

    /**
     * A null array is logged and ignored; otherwise the sync runs on the SDK executor.
     */
    @ReactMethod
    fun syncSmartScenes(params: ReadableArray?) {
        LogUtils.i("RRPluginSDK", "[scene] syncSmartScenes entry, deviceId=${logDeviceId()}, params=${params?.toArrayList()}")
        if(params == null){
            LogUtils.i("RRPluginSDK", "[scene] syncSmartScenes params is null, ignore")
            return
        }
        SdkUtils.executor.execute(SmartSceneSyncTask(2, this, params))
    }

    /**
     * Kind 2: syncSmartScenes off the bridge thread. Fetches the home's scenes, then disables the
     * actions that params no longer authorizes.
     */
    private class SmartSceneSyncTask(val kind: Int, val module: PluginSDKModule, val params: ReadableArray) : Runnable {
        override fun run() {
            SdkHelper.createHomeViewModel().fetchScenes { list -> module.syncSmartScenesCallback(module, params, list) }
        }
    }

    @ReactMethod
    fun ungzFile(
        file: String,
        callback: Callback) {
        // basePath is the plugin's file:// URL; the file is read under its path.
        val src = File(this.basePath.removePrefix("file://"), file)
        // The file must exist and resolve inside the plugin's base directory. PluginSdkTask kind 1
        // unzips it on the executor, and a missing or escaping file answers (false, {}).
        if (src.exists() && isWithin(File(this.basePath.removePrefix("file://"), "."), src)) {
            getExecutor().execute(PluginSdkTask(1, src, callback))
            return
        }
        callback.invoke(false, Arguments.createMap())
    }

    /**
     * When the window height JS sent differs from the display, it emits didUpdateDimensions again
     * with JS's payload, but with windowPhysicalPixels height and width taken from
     * ActivityDisplayUtil.displaySize. Without an activity nothing happens.
     */
    @ReactMethod
    fun updateDimension(dimension: ReadableMap) {
        if(currentActivity == null){
            return
        }
        val reactContext = this.reactApplicationContext
        val windowPixels = dimension.getMap("windowPhysicalPixels")
        ActivityDisplayUtil.updateDisplay()
        // x and y are swapped by orientation; e.g. in portrait a 1080x2340 display gives height
        // 2340 and width 1080, so a JS height of 2200 triggers the event.
        val height =
            if (currentActivity!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ActivityDisplayUtil.displaySize.y
            else
                ActivityDisplayUtil.displaySize.x
        ActivityDisplayUtil.updateDisplay()
        val width =
            if (currentActivity!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ActivityDisplayUtil.displaySize.x
            else
                ActivityDisplayUtil.displaySize.y
        // A missing windowPhysicalPixels map or an equal height emits nothing.
        if (windowPixels != null && windowPixels.getInt("height") != height) {
            val data = WritableNativeMap()
            data.merge(dimension)
            val map = WritableNativeMap()
            map.merge(windowPixels)
            map.putInt("height", height)
            map.putInt("width", width)
            data.putMap("windowPhysicalPixels", map)
            reactContext.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
            ).emit("didUpdateDimensions", data)
        }
    }

    /**
     * Renames a scene with SceneResultCallback kind 8. A blank id or name is reported through
     * UnsupportedCallReporter instead, and the promise is left unsettled.
     */
    @ReactMethod
    fun updateSmartScene(sceneId: String, name: String, promise: Promise?) {
        LogUtils.i("RRPluginSDK", "[scene] updateSmartScene entry, deviceId=${logDeviceId()}, sceneId=$sceneId, name=$name")
        val sceneApiRequest = SceneApiHolder(2)
        val sceneResultCallback = SceneResultCallback(8, promise, this, sceneId)
        if (!sceneId.isBlank()) {
            if (!name.isBlank()) {
                sceneApiRequest.enqueue(
                    (sceneApiRequest.sceneApi as ISceneApiPlain).renameScene(
                        sceneId,
                        name
                    ), sceneResultCallback, true
                )
                return
            }
            UnsupportedCallReporter.report("Failed requirement.")
            return
        }

        UnsupportedCallReporter.report("Failed requirement.")
    }

    /**
     * Fetches the device's timers; UpdateTimerStatusCallback receives timerId, status, this module
     * and the callback to apply the change.
     */
    @ReactMethod
    fun updateTimerStatus(did: String, timerId: String, status: Int, callback: Callback) {
        LogUtils.i("RRPluginSDK", "[timer] updateTimerStatus entry, deviceId=${logDeviceId()}, did=$did, timerId=$timerId, status=$status")
        RRHomeSdk.newTimerManagerInstance().getTimers(mDevice!!.duid, UpdateTimerStatusCallback(timerId, status, this, callback) as IResultDataCallback<ApiReturn<List<TimerBean>>>)
    }

    /**
     * The base itself counts as inside. trimEnd avoids a doubled separator when the base is "/",
     * and any exception gives false.
     */
    private fun isWithin(base: File, target: File): Boolean {
        return try {
            val root = base.canonicalPath
            val targetPath = target.canonicalPath
            targetPath == root ||
                targetPath.startsWith(root.trimEnd(File.separatorChar) + File.separator)
        } catch (e: Exception) {
            false
        }
    }
    /**
     * Same collection rules as autoUploadLog through AppHelper: a negative limit skips a source, 0
     * or at least the count takes all files, otherwise the first N after sorting with
     * FieldComparator. Without an activity it rejects -1.
     */
    @ReactMethod
    override fun uploadAppAndPluginLog(appLogLimit: Int, pluginLogLimit: Int, promise: Promise?){
        if(currentActivity == null){
            promise?.reject("-1", "activity has finished")
            return
        }
        launch {
            val appHelper = AppHelper(18)
            val did = deviceId
            var limitApp = appLogLimit
            var limitPlugin = pluginLogLimit
            val progressFuture = com.zenreno.internal.common.mqtt.SharedStateCallback(promise)
            val arrayList = ArrayList<File>()

            // App logs come from AppHelper's log directory and plugin logs from its data directory
            // for the device.
            val logDir = AppHelper.getLogDir()
            if (limitApp >= 0) {
                val logFiles = File(logDir).listFiles(LogFileFilter(14))
                if (!logFiles.isNullOrEmpty()) {
                    if (logFiles.size > 1) {
                        logFiles.sortWith(FieldComparator(9))
                    }
                    val length = logFiles.size
                    // E.g. 4 matching files with limit 2 keep the first 2 after sorting, and a
                    // limit of 0 keeps all 4.
                    if (limitApp <= 0 || limitApp >= length) {
                        limitApp = length
                    }
                    for (i in 0 until limitApp) {
                        val file = logFiles[i]
                        if (file != null) {
                            arrayList.add(file)
                        }
                    }
                }
            }
            if (limitPlugin >= 0) {
                val logDir = AppHelper.getLogDataDir(did)
                val logFiles = File(logDir).listFiles(LogFileFilter(15))
                if (!logFiles.isNullOrEmpty()) {
                    if (logFiles.size > 1) {
                        logFiles.sortWith(FieldComparator(10))
                    }
                    val length = logFiles.size
                    if (limitPlugin <= 0 || limitPlugin >= length) {
                        limitPlugin = length
                    }
                    for (i in 0 until limitPlugin) {
                        val file = logFiles[i]
                        if (file != null) {
                            arrayList.add(file)
                        }
                    }
                }
            }

            when {
                // Nothing collected reports 103 through the shared-state callback.
                arrayList.isEmpty() -> {
                    progressFuture.onError3(103)
                }

                else -> {
                    val pack = AppHelper.zipLogFiles(arrayList)
                    if (pack != null) {
                        val logFile = "file://" + AppHelper.packLogBundle(pack.filePath)
                        appHelper.uploadBundleLog(logFile, pack.fileName, progressFuture)
                    } else {
                        progressFuture.onError3(100)
                    }
                }
            }
        }
    }

    /**
     * For each uri or path in turn it reads the mime type and byte size, asks the feedback API for
     * a signed upload URL, and PUTs the file there. It resolves an array of the uploaded object
     * paths in input order.
     */
    @ReactMethod
    override fun uploadFilesToOss(uris: ReadableArray, promise: Promise) {
        launch {
            val xLocale: String = getXLocale()
            val resolver = reactApplicationContext.contentResolver
            //解析获取资源的mimeType
            val mTypeMap = MimeTypeMap.getSingleton()
            // Slots are filled by index as uploads succeed; the first failure rejects, and files
            // already uploaded stay where they are.
            val array = arrayOfNulls<String?>(uris.size())

            // Uses the session's server, or the default server for the phone's country when there
            // is none.
            val url = (AppContainer.getInstance().session as UserSession).server ?: ServerUrlProvider.getServerUrl(
                "",
                Locale.getDefault().country
            )
            val client = ApiClient.createService(BugFeedback::class.java, url)
            val httpClient = OkHttpClient()

            try {
                for ((i, item) in uris.toArrayList().withIndex()) {
                    val value = item as String
                    // A value containing ':' is taken as a uri; anything else is a file path
                    // served through the FileProvider.
                    val uri = if (value.contains(":")) {
                        Uri.parse(value)
                    } else {
                        filePath2Uri(value)
                    }
                    val mimeType = resolver.getType(uri)
                    if (mimeType == null) {
                        CryptoExecutor.debug(TAG, "uploadFilesToOss mime type error")
                        promise.reject("-1", "Get mimeType error")
                        return@launch
                    }
                    val mType = mTypeMap.getExtensionFromMimeType(mimeType)
                    // Size comes from the file descriptor; a missing descriptor or -1 rejects
                    // before any network call.
                    val size = resolver.openFileDescriptor(uri, "r")?.use { it.statSize }
                    if (size == null || size == -1L) {
                        CryptoExecutor.debug(TAG, "uploadFilesToOss get file size error")
                        promise.reject("-1", "Get FileSize error $size")
                        return@launch
                    }
                    // The extension comes from the mime type, with "png" when the platform has no
                    // mapping.
                    val result =
                        client.getUploadFileSignUrl(xLocale, mType ?: "png")
                    if (result.code != 200) {
                        CryptoExecutor.debug(TAG, "uploadFilesToOss get [${result.code}] ${result.msg}")
                        promise.reject(result.code.toString(), "GetUploadFileSignUrl error ${result.msg}")
                        return@launch
                    }

                    val body = FileRequestBody(
                        UploadFile(
                            null,
                            uri,
                            null,
                            "application/octet-stream".toMediaType(),
                            UUID.randomUUID().toString(),
                            size
                        )
                    )
                    val uploadUrl = result.data
                    if (uploadUrl == null) {
                        CryptoExecutor.debug(TAG, "uploadFilesToOss get upload url is null")
                        promise.reject("-1", "GetUploadFileSignUrl error oss url = null")
                        return@launch
                    }
                    // The synchronous execute is acceptable here because the coroutine runs on the
                    // IO dispatcher.
                    val request = okhttp3.Request.Builder().url(uploadUrl).method("PUT", body).build()
                    val response = httpClient.newCall(request).execute()
                    response.use {
                        if (it.isSuccessful) {
                            // The stored value is the URL path without its leading slash; e.g. an
                            // upload URL with path /bug/a.png gives "bug/a.png".
                            array[i] = Uri.parse(uploadUrl).path
                                ?.let { path: String ->
                                    if (path.startsWith("/")) {
                                        return@let path.substring(1, path.length)
                                    }
                                    return@let path
                                }
                        } else {
                            CryptoExecutor.debug(TAG, "uploadFilesToOss put [${it.code}] ${it.message}")
                            promise.reject(it.code.toString(), "Upload to Oss error $uri")
                            return@launch
                        }
                    }
                }
                // Slots for uploads that were skipped stay null.
                promise.resolve(Arguments.fromArray(array));
            } catch (e: Exception) {
                CryptoExecutor.debug(TAG,"uploadFilesToOss ex: $e")
                promise.reject("-1", e.toString())
            }
        }
    }

    /**
     * Signs or cancels the plugin agreement on the server with the user's token. The module's duid
     * is sent as did, along with model, region, type and version; ApiResultCallback kind 25
     * answers through signCallback.
     */
    @ReactMethod
    override fun uploadSignStatus(did: String, model: String, region: String, type: Int, version: Int, more: String, callback: Callback) {
        val duid = mDevice!!.duid!!
        val signCallback = AlexaBindCallback(callback, 1)
        val accountService = RemoteMisc.api
        val user = (AppContainer.getInstance().session as UserSession).user
        // A logged-out user gets error 2010 and the SDK is told; nothing is sent.
        if (user == null) {
            signCallback.onError2(2010, "")
            SdkUtils.onUserNotLoggedIn()
            return
        }
        val server = (AppContainer.getInstance().session as UserSession).server
        val request = ApiRequest("signOrCancelPluginAgreement")
        request.baseUrl = server
        request.token = user.token
        request.putBodyParam(duid, "did")
        request.putBodyParam(model, "model")
        request.putBodyParam(region, "region")
        request.putBodyParam(type, "type")
        request.putBodyParam(version, "version")
        accountService.networkConfig.submit(
            request,
            Boolean::class.javaObjectType,
            null,
            ApiResultCallback(accountService, 25, signCallback, false)
        )
    }

    /**
     * Gives Kotlin code access to Object.wait. The caller must hold the receiver's monitor, or
     * IllegalMonitorStateException is thrown.
     */
    @Throws(InterruptedException::class)
    fun Any.wait(timeoutMillis: Long) {
        (this as java.lang.Object).wait(timeoutMillis)
    }

    /**
     * Decodes the Base64 content and overwrites the file on the SDK executor, resolving true.
     * filePath is used as given, not joined to storage, so only an absolute path inside storage
     * passes the check.
     */
    @ReactMethod
    override fun writeFileToPath(filePath: String, content: String, promise: Promise) {
        val executor = getExecutor()!!
        executor.execute {
            try {
                CryptoExecutor.debug(TAG, "writeFile ${filePath}")
                // A relative path resolves against the process working directory and so fails the
                // storage check.
                val file = File(filePath)
                // Like the other file methods, only a file inside the plugin's storage is written.
                if (!isInsideStorage(file)) {
                    promise.reject("-1", "invalid path")
                    return@execute
                }
                // A malformed Base64 string throws here, and the catch rejects with it.
                val byteArray = Base64.decode(content, Base64.DEFAULT)
                if (!file.exists()) {
                    file.createNewFile()
                }
                val out = FileOutputStream(file)
                out.use { it.write(byteArray) }
                promise.resolve(true)
                CryptoExecutor.debug(TAG, "writeFile ${filePath} done")
            } catch (e: Exception) {
                CryptoExecutor.debug(TAG, "writeFile ${filePath} error $e")
                promise.reject(e)
            }
        }
    }

    /**
     * Reads a storage file into memory; StreamResultFuture answers with the collected stream or
     * null.
     */
    @ReactMethod
    override fun readFile(file: String, callback: Callback) {
        val future = StreamResultFuture(callback)
        val byteArrayOutputStream = ByteArrayOutputStream()
        readFile(file, byteArrayOutputStream, future)
    }

    /**
     * Interface form of callMethodWithObject: default routing (locally null), and extra is only
     * recycled.
     */
    @ReactMethod
    override fun callMethod(method: String, args: Dynamic, extra: Dynamic?, callback: Callback) {
        callMethod(method, args, null as Boolean?, callback)
        extra?.recycle()
    }
}
