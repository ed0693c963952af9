package com.zenreno.smart.react

import app.network.UserSession
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ScrollView
import androidx.activity.result.OooOo00_2
import androidx.work.impl.utils.o0Oo0oo_2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.internal.common.network.SwitchingResultCallback
import com.zenreno.internal.common.network.api.ISceneApiPlain
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.react.worker.JSExecutorRegistry
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.network.NetworkManager
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.NetworkUtil
import com.zenreno.smart.utils.ToastUtil
import downloadtasks.DownloadRunnable
import entrypoint.EntryPointAccessor
import gms.AndroidAvailabilityChecker
import gms.GmsCodes
import java.io.File
import java.util.Objects
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import media.picker.PickImagesContract
import sceneapi.SceneApiRequest
import screenon.ScreenOnRunnable
import app.sdkapi.ApiClient
import sdksession.AppContainer
import visualmedia.ImageMediaType
import visualmedia.ImagePickContract

@ReactModule(name = "RRPluginSDK")
class PluginSDKModule(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext), PluginSDK, PluginFS, JSExecutor, LifecycleEventListener,
    CoroutineScope {

    @JvmField
    var mDevice: DeviceSummary? = null
    @Volatile
    private var mInitialized: Boolean = false
    private var worker: JSExecutorRegistry? = null
    //region sdk
    override fun initialize() {
        super.initialize()
        // The device lookup and wait run at most once per module instance.
        if (mInitialized) return

        CryptoExecutor.info("RRPluginSDK", "RRPluginModule初始化")
        mDevice = ReactPreLoader.devices[reactApplicationContext] as DeviceSummary?
        if (mDevice == null) {
            // Blocks this thread for up to 10000 ms on the ReactPreLoader class monitor, so the
            // device can be registered by another thread before the lookup is repeated.
            synchronized(ReactPreLoader::class.java) {
                try {
                    (ReactPreLoader::class.java as Object).wait(10000)
                } catch (e: InterruptedException) {
                    // retry the lookup below even when the wait is interrupted
                }
                // Repeated after a notify, a timeout or an interrupt alike, so an interrupted wait
                // still gets one more lookup.
                mDevice = ReactPreLoader.devices[reactApplicationContext] as DeviceSummary?
            }
        }
        // A missing device is only logged here; every later `mDevice!!` access then throws.
        if (mDevice == null) {
            CryptoExecutor.error("RRPluginSDK", "device is null, may crash")
        }
        // Set even when the device is still null, so a later initialize call does not wait or look
        // up the device again.
        mInitialized = true
        worker!!.sdk = mDevice
    }

    //endregion

    @ReactMethod
    fun getSmartSceneList(duid: String, promise: Promise?) {
        CryptoExecutor.info("RRPluginSDK", "[scene] getSmartSceneList entry, deviceId=${logDeviceId()}, duid=$duid")
        SdkHelper.createHomeViewModel()
        val sceneCallback = SceneResultCallback(4, promise, this, duid)
        val sceneApiRequest = SceneApiRequest(2)
        sceneApiRequest.enqueue((sceneApiRequest.api as ISceneApiPlain).getDeviceScenes(duid), sceneCallback, true)
    }

    @ReactMethod
    @Deprecated("Deprecated in Java")
    fun getSmartScenes(promise: Promise) {
        CryptoExecutor.info("RRPluginSDK", "[scene] getSmartScenes entry, deviceId=${logDeviceId()}")
        val viewModel = SdkHelper.createHomeViewModel()
        viewModel.subscribe(PluginSDKFunction(promise, this))
    }

    @ReactMethod
    fun getSsid(promise: Promise) {
        promise.resolve(NetworkUtil.getWifiSsid(currentActivity))
    }


    override fun getStoragePath(): String {
        val filesPath = reactApplicationContext.filesDir.absolutePath
        // Uses tuyaDid when it is non-empty, otherwise duid, the same key as the preferences file
        // in getValue and loadInfoCallback; for example "<filesDir>/data/<duid>".
        return filesPath + "/data/" + if (mDevice!!.tuyaDid.isNullOrEmpty())
            mDevice!!.duid
        else
            mDevice!!.tuyaDid
    }
    override fun getSystemInfo(): WritableMap {
        val systemInfo = Arguments.createMap()
        systemInfo.putString("mobileModel", Build.MODEL)
        systemInfo.putString("sysVersion", Build.VERSION.RELEASE)
        systemInfo.putString("sysName", "Android")
        return systemInfo
    }


    @ReactMethod
    fun getSystemMedia(promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("error", "unknown error")
            return
        }
        try {
            val context = reactApplicationContext
            // A value of -1 means availability was never checked; the first result is cached in
            // AppUiUtils.lastState for all later calls.
            if (AppUiUtils.lastState == -1) {
                AppUiUtils.lastState = AndroidAvailabilityChecker.instance.checkAvailability(
                    context,
                    GmsCodes.MIN_VERSION
                )
            }
            AppLogger.info("AppUtil", "googleAvailableCode " + AppUiUtils.lastState)
            // Only the codes 9 and 3 select PickImagesContract; every other code uses
            // ImagePickContract.
            val imagePickContract = if ((AppUiUtils.lastState == 9) || (AppUiUtils.lastState == 3)
            ) PickImagesContract() else ImagePickContract()
            val request = OooOo00_2()
            request.OooO00o = ImageMediaType.IMAGE_ONLY
            val launcher = imagePickContract.createIntent(activity, request)
            (activity as? PluginActivityInterface)?.launchStartActivityForResult(
                launcher,
                100,
                null,
                ScanPayloadRunnable(promise, this, 0)
            )
        } catch (e: Exception) {
            CryptoExecutor.error("RRPluginSDK", "getSystemMedia exception ${e.message}")
            promise.reject("error", "getSystemMedia exception")
        }
    }


    @ReactMethod
    fun getSystemTimezoneNameWithCallback(callback: Callback) {
        callback.invoke(true, TimeZone.getDefault().id)
    }

    override fun getTimeZoneOffset(): Long {
        // The offset is in milliseconds and includes daylight saving at the current instant; an
        // unrecognised zone id resolves to GMT and gives 0.
        return TimeZone.getTimeZone(mDevice!!.timeZone).getOffset(System.currentTimeMillis()).toLong()
    }

    @ReactMethod
    fun getTimers(did: String, callback: Callback) {
        CryptoExecutor.info("RRPluginSDK", "[timer] getTimers entry, deviceId=${logDeviceId()}, did=$did, isZenreno=${mDevice?.isTypeTwo}")
        // Only isTypeTwo devices query timers; for other devices the callback is never invoked.
        if (mDevice!!.isTypeTwo) {
            RRHomeSdk.newTimerManagerInstance().getTimers(
                mDevice!!.duid,
                SwitchingResultCallback(3, this, callback)
            )
        }
    }

    @ReactMethod
    fun getUserAvatar(callback: Callback?) {
        val uid = getUserId()
        // With a null callback an empty uid does not return here and falls through to the lookups
        // below.
        if (uid.isEmpty() && callback != null) {
            callback.invoke("")
            return
        }

        // Cached user info takes precedence over the session user; the session avatar is read only
        // when nothing is cached.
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


    override fun getUserId(): String {
        val user = (AppContainer.current().userSession as UserSession).user
        // Returns an empty string when no user is signed in.
        return if (user != null) {
            user.rruid
        } else {
            ""
        }
    }


    @ReactMethod
    fun getUserRole(model: String, code: String, promise: Promise?) {
        CryptoExecutor.info("RRPluginSDK", "getUserRole model: $model, code: $code")
        // Runs in this module's coroutine scope, and the promise is settled only when getRoles
        // completes.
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

    @ReactMethod
    fun getValue(key: String, callback: Callback) {
        // Uses one preferences file per device, named by tuyaDid or else duid; a missing key
        // yields "".
        val sharedPreferences = reactApplicationContext.getSharedPreferences(
            if (mDevice!!.tuyaDid.isNullOrEmpty())mDevice!!.duid else mDevice!!.tuyaDid,
            Context.MODE_PRIVATE
        )
        callback.invoke(sharedPreferences.getString(key, ""))
    }

    @ReactMethod
    fun getVoicePackageList(sn: String, promise: Promise) {
        // Rejects before any network request is made when no user is logged in.
        if (AppContainer.current().isLoggedIn.not()) {
            promise.reject("error", "need login")
            return
        }
        NetworkManager.instance.request(
            ApiClient.getInstance().getVoicePackages(sn),
            JSONArray::class.java,
            AppContainer(this, 25, promise, false),
            "getVoicePackages"
        )
    }

    @ReactMethod
    fun gotoMainlandMall(path: String) {
        //no-op
    }

    @ReactMethod
    fun gotoWxMiniProgramMall(path: String?) {
        ToastUtil.showShortToast(
            currentActivity,
            R.string.rrplugin_android_my_buy_control_plate_click_hiht
        )
    }

    @ReactMethod
    fun isAutoUpdateOn(promise: Promise?) {
        if (currentActivity == null) {
            promise?.reject("-1", "activity has finished")
        } else {
            promise?.resolve(getDevice().autoUpdateOn)
        }
    }

    @ReactMethod
    fun keepScreenOn(on: Boolean) {
        if (currentActivity != null) {
            // Posted to the UI thread because the screen-on state is changed on the activity's
            // views.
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
            // The kind is chosen from the first character of the string form, so stored numbers
            // and booleans come back as strings, for example 5 becomes "5".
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
        val rnActivity = currentActivity as? RNActivity
        if (rnActivity == null) {
            callback.invoke(false)
            return
        }
        // Gives false when the current activity is not an RNActivity or when no device is set.
        callback.invoke(mDevice != null && RRHomeSdk.getDevice(mDevice!!.duid).isLocalConnected)
    }

    @ReactMethod
    fun longScreenShot(reactTag: Int, fileName: String, promise: Promise) {
        val file = File(getPathName(fileName))
        // Deletes any earlier capture first, so the new one does not mix with an old file of the
        // same name.
        if (file.exists()) {
            file.delete()
        }
        // Throws when there is no current activity.
        val view = currentActivity!!.findViewById<View>(reactTag)
        // Posting defers the work until the view's next message-loop turn, after pending layout.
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

}
