/*
 * Bridges the React Native profile screen to Android. It covers image picking, OTA upgrade events,
 * stored preferences, navigation to other activities and repository calls. Picking works in three
 * steps: createPickImageIntent builds an image-only picker Intent, the caller launches it through
 * the current PluginActivityInterface with a result handler, and dealImageUri and extractFirstUri
 * are public so a returned Intent can become the JSON the promise settles with. OTA events flow
 * only between createOtaDevice, which registers mOtaStatusReceiver, and deallocOtaDeviceListener,
 * which unregisters it. getUserRole and syncDeviceListData run their repository work through
 * launch on this module's IO coroutine context.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.activity.ComponentActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import android.util.Log
import com.facebook.imagepipeline.request.OooO0O0_2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IOtaStatusReceiver
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.activity.DeveloperActivity
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.activity.MallActivity
import com.zenreno.smart.fbreact.NativeRRProfileTurboModuleSpec
import com.zenreno.smart.react.ActivityResultHandler
import com.zenreno.smart.react.OtaStatusForwarder
import com.zenreno.smart.react.PluginActivityInterface
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.ui.personal.InnerFeedbackReactActivity
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.BitmapFileSaver
import app.container.AppContainer
import entrypoint.EntryPointAccessor
import app.events.ActiveFlag
import com.google.android.gms.common.GoogleApiAvailabilityLight
import app.logging.Logger2
import media.picker.PickImagesContract
import kotlinx.coroutines.Dispatchers as DispatcherPool
import app.network.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import java.util.Objects
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope itself, so launch inside any bridge method uses the coroutineContext
 * getter below.
 */
class RRProfilePlusTurboModule(reactContext: ReactApplicationContext) : NativeRRProfileTurboModuleSpec(reactContext), CoroutineScope {

    @JvmField
    var mLastOtaDid: String? = null
    /**
     * One instance is created per module, so unregisterReceiver in deallocOtaDeviceListener gets
     * the same object that createOtaDevice registered.
     */
    private val mOtaStatusReceiver: IOtaStatusReceiver = OtaStatusForwarder(this, 1)

    /**
     * Returns only the picker Intent; the result is read by the handler passed to
     * launchStartActivityForResult. In both branches the Play services availability code is cached
     * in AppUiUtils.googleAvailableCode, where -1 means not yet queried, so only the first call
     * queries it. For example, a first call with maxItems 3 finds -1, stores the result, and later
     * calls reuse it.
     */
    private fun createPickImageIntent(activity: ComponentActivity, maxItems: Int = 1): Intent {
        val inputOptions: ActivityResultContract<PickVisualMediaRequest, *>
        if (maxItems > 1) {
            val reactApplicationContext = getReactApplicationContext()
            if (AppUiUtils.googleAvailableCode == -1) {
                AppUiUtils.googleAvailableCode = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(reactApplicationContext, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            }
            GeneralUtils.logIndexed(AppUiUtils.googleAvailableCode, "googleAvailableCode ", "AppUtil")
            val i = AppUiUtils.googleAvailableCode
            // Codes 9 and 3 select PickImagesContract; any other code selects the platform
            // multiple-item picker, both capped at maxItems.
            inputOptions = if (i == 9 || i == 3) PickImagesContract(maxItems) else ActivityResultContracts.PickMultipleVisualMedia(maxItems)
        } else {
            val reactApplicationContext = getReactApplicationContext()
            if (AppUiUtils.googleAvailableCode == -1) {
                AppUiUtils.googleAvailableCode = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(reactApplicationContext, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            }
            GeneralUtils.logIndexed(AppUiUtils.googleAvailableCode, "googleAvailableCode ", "AppUtil")
            val i = AppUiUtils.googleAvailableCode
            // The single-image contract picks the photo picker when there is one and the document
            // picker otherwise, whatever the availability code.
            inputOptions = ActivityResultContracts.PickVisualMedia()
        }
        // Both contracts receive the same request, limited to images.
        val options = PickVisualMediaRequest.Builder()
        options.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
        return inputOptions.createIntent(activity, options.build())
    }

    /**
     * Resolves with the JSON of the URI string and its thumbnail, which is an empty string when
     * the thumbnail could not be built; a null URI rejects with code "error".
     */
    fun dealImageUri(promise: Promise, imageUri: Uri?) {
        if (imageUri != null) {
            promise.resolve(JSON.toJSONString(SyncImageBase64(Objects.requireNonNull(imageUri.toString()), getImageThumbnailBase64(imageUri))))
        } else {
            promise.reject("error", "imageUri is null")
        }
    }

    /**
     * Non-numeric progress falls back to 0, so "45" sends 45 but "45%" sends 0. The status is
     * upper-cased ("downloading" becomes "DOWNLOADING"), and the fields are nested under "params"
     * in the otaUpgradeEvent payload.
     */
    fun emitOtaStatus(did: String, status: String, errorCode: String, progress: String) {
        Logger2.debug("RRProfilePlusTurboModule", "emitOtaStatus: did[$did] status[$status] errorCode[$errorCode] progress[$progress]")
        val safeParseInt = progress.toIntOrNull() ?: 0
        val body = Arguments.createMap()
        val bodyParams = Arguments.createMap()
        bodyParams.putString("duid", did)
        bodyParams.putString("status", status.uppercase())
        bodyParams.putString("errorCode", errorCode)
        bodyParams.putInt("progress", safeParseInt)
        body.putMap("params", bodyParams)
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit("otaUpgradeEvent", body)
    }

    // For its launch callback (DeviceModel), which cannot reach the protected getters.
    internal val appContext: ReactApplicationContext get() = reactApplicationContext
    /**
     * Exposes the protected getters for the same launch callback as appContext.
     */
    internal val hostActivity: Activity? get() = currentActivity

    /**
     * Prefers the first clipData item, which multi-select results use, then falls back to data; a
     * null Intent yields null.
     */
    fun extractFirstUri(data: Intent?): Uri? {
        val clipData = data?.clipData
        if (clipData != null && clipData.itemCount > 0) {
            return clipData.getItemAt(0).uri
        }
        return data?.data
    }

    /**
     * On API 29 and above the thumbnail is bounded to 128 by 128; below that the whole stream is
     * decoded with no size limit. Any exception is logged and yields an empty string rather than
     * failing the promise.
     */
    private fun getImageThumbnailBase64(uri: Uri): String {
        val contentResolver = getReactApplicationContext().contentResolver
        return try {
            val width = 128
            val height = 128
            val loadThumbnail: Bitmap = if (Build.VERSION.SDK_INT >= 29) {
                contentResolver.loadThumbnail(uri, Size(width, height), null)
            } else {
                contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            }
            BitmapFileSaver.toJpegDataUri(loadThumbnail)
        } catch (e: Exception) {
            GeneralUtils.logMessage("getImageThumbnailBase64: ", e.message, "RRProfilePlusTurboModule")
            ""
        }
    }

    /**
     * Checks the activity passed in, not getCurrentActivity(), for PluginActivityInterface, and
     * rejects without launching if it does not match. Any exception while building or launching
     * also rejects, so the promise is settled here on failure and left to the handler on success.
     */
    private fun getSystemMediaImage(promise: Promise, activity: ComponentActivity, maxItems: Int = 1) {
        val resultHandler = ActivityResultHandler(promise, this, 1)
        try {
            val intent = createPickImageIntent(activity, maxItems)
            val reactActivity = activity as? PluginActivityInterface ?: return promise.reject("error", "activity is not a plugin activity")
            reactActivity.launchStartActivityForResult(intent, 700001, null, resultHandler)
        } catch (e: Exception) {
            Log.e("RRAppSysModule", "getSystemMediaInternal exception ${e.message}")
            promise.reject("error", "getSystemMediaInternal exception")
        }
    }

    /**
     * Passes the activity and target straight to OooO0O0_2.OooOOO with the fixed arguments false
     * and 52.
     */
    private fun jumpMallUrl(act: Activity, target: String) {
        val mallObservable = MallActivity::class.java
        OooO0O0_2.OooOOO(act, target, false, 52)
    }

    /**
     * Unlike getSystemMediaImage, this checks getCurrentActivity() rather than the given activity,
     * and launches with request code 102. The ResultCallback2 is wrapped in a DeviceModel
     * listener. With a null promise, failures are only logged.
     */
    private fun openSystemMedia(activity: ComponentActivity, promise: Promise?) {
        val resultHandler = ResultCallback2(1, promise)
        val listener = DeviceModel(this, promise, resultHandler)
        try {
            val intent = createPickImageIntent(activity, 1)
            val reactActivity = getCurrentActivity() as? PluginActivityInterface ?: run {
                promise?.reject("error", "currentActivity is not a plugin activity")
                return
            }
            reactActivity.launchStartActivityForResult(intent, 102, null, listener)
        } catch (e: Exception) {
            Log.e("RRProfilePlusTurboModule", "openSystemMedia exception ${e.message}")
            promise?.reject("error", "openSystemMedia exception")
        }
    }

    /**
     * Together with removeListeners, these are the no-op hooks a JavaScript NativeEventEmitter
     * calls; events are sent by emitOtaStatus instead.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    /**
     * Each call replaces mLastOtaDid and registers the same receiver again; the promise always
     * resolves true.
     */
    override fun createOtaDevice(duid: String, localKey: String?, promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "createOtaDevice: duid[$duid]")
        mLastOtaDid = duid
        RRHomeSdk.getOtaStatusManager().registerReceiver(mOtaStatusReceiver)
        promise?.resolve(true)
    }

    /**
     * Unregisters before clearing mLastOtaDid and always resolves true.
     */
    override fun deallocOtaDeviceListener(promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "deallocOtaDeviceListener")
        RRHomeSdk.getOtaStatusManager().unregisterReceiver(mOtaStatusReceiver)
        mLastOtaDid = null
        promise?.resolve(true)
    }

    /**
     * Resolves with fixed version strings, not values read at run time.
     */
    override fun getAppConfig(promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "getAppConfig")
        promise?.resolve(JSON.toJSONString(SyncAppConfig("4.76.08", "100944")))
    }

    /**
     * The getter builds IO plus a new SupervisorJob on every access, so each launch gets its own
     * parent job, and a failure in one launch does not cancel another.
     */
    override val coroutineContext: CoroutineContext
        get() {
            val job = SupervisorJob()
            return DispatcherPool.IO + job
        }

    /**
     * A stored index outside the option list falls back to 0; for example, index 5 with three
     * options resolves option 0. An option whose text is "null" is reported as "default".
     */
    override fun getLanguage(promise: Promise?) {
        val languageIndex = AppPreferences.getImportantInt(getReactApplicationContext(), 0, "language")
        val languageOptions = AppUiUtils.getLanguageOptions(getReactApplicationContext())
        var lang = languageIndex
        val validRange = 0 until languageOptions.size
        if (!validRange.contains(lang)) {
            lang = 0
        }
        var language = AppUiUtils.getLanguageOptions(getReactApplicationContext())[lang]
        if (language == "null" || language == "default") {
            language = "default"
        }
        Log.i("RRProfilePlusTurboModule", "getLanguage: $language")
        promise?.resolve(language)
    }

    /**
     * Resolves whatever the preference getter returns, unchanged.
     */
    override fun getNetDataPackageProtect(promise: Promise?) {
        val networkSwitch2 = AppPreferences.getNetworkSwitch2(getReactApplicationContext())
        promise?.resolve(networkSwitch2)
    }

    override fun getNotifiEnable(promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "getNotifiEnable")
        // Resolves the system notification setting for the app as a Boolean.
        val systemService = getReactApplicationContext().getSystemService("notification") as NotificationManager
        promise?.resolve(systemService.areNotificationsEnabled())
    }

    override fun getPictureBase64FromAlbum(promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "getPictureBase64FromAlbum")
        // With no promise there is nobody to answer, so nothing is launched.
        val p = promise ?: return
        val activity = getReactApplicationContext().currentActivity as? ComponentActivity ?: return p.reject("error", "currentActivity is null or not ComponentActivity")
        getSystemMediaImage(p, activity)
    }

    override fun getShowDeveloperView(promise: Promise) {
        Logger2.info("RRProfilePlusTurboModule", "getShowDeveloperView")
        // Always resolves false.
        promise.resolve(false)
    }

    override fun getUserRole(model: String, code: String, promise: Promise) {
        Logger2.info("RRProfilePlusTurboModule", "getUserRole $model $code")
        // Runs on the IO dispatcher. The repository comes from the application context's entry
        // point, and the promise resolves with whatever getRoles returns.
        launch {
            val repository = (EntryPointAccessor.get(getReactApplicationContext().applicationContext, SingletonEntryPoint::class.java) as SingletonEntryPoint).productRepository
            val roles = repository.getRoles(model, code)
            Log.i("RRProfilePlusTurboModule", "getUserRole roles: $roles")
            promise.resolve(roles)
        }
    }

    override fun gotoDeveloperView(promise: Promise) {
        Logger2.info("RRProfilePlusTurboModule", "gotoDeveloperView")
        // Resolves false when there is no current activity; otherwise opens the developer screen
        // and resolves true.
        val currentActivity = getCurrentActivity() ?: return promise.resolve(false)
        val intent = Intent(currentActivity, DeveloperActivity::class.java)
        AppUiUtils.startActivityWithTransition(currentActivity, intent)
        promise.resolve(true)
    }

    override fun gotoInternalTestingReportBugs(promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "gotoInternalTestingReportBugs")
        // Resolves true even when no activity is available and nothing was opened.
        val currentActivity = getCurrentActivity()
        if (currentActivity != null) {
            val intent = Intent(currentActivity, InnerFeedbackReactActivity::class.java)
            AppUiUtils.startActivityWithTransition(currentActivity, intent)
        }
        promise?.resolve(true)
    }

    override fun gotoMemberAndServiceCenter(target: String?, promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "gotoMemberAndServiceCenter: $target")
        val currentActivity = getCurrentActivity()
        // Resolves true only when both an activity and a target are present.
        if (currentActivity != null && target != null) {
            jumpMallUrl(currentActivity, target)
            promise?.resolve(true)
        } else {
            promise?.resolve(false)
        }
    }

    override fun gotoWeChatCustomerService(promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "gotoWeChatCustomerService")
        // Creates the shared OooO0O0_2.o0OoOo0_3 instance on first use; the promise always
        // resolves false.
        if (OooO0O0_2.o0OoOo0_3 == null) {
            OooO0O0_2.o0OoOo0_3 = OooO0O0_2(16)
        }
        val instance = OooO0O0_2.o0OoOo0_3
        getReactApplicationContext()
        promise?.resolve(false)
    }

    override fun keepWindowPrivacyMode(flag: Boolean, promise: Promise?) {
        // Only logs the flag and resolves true; no window setting is changed here.
        GeneralUtils.logBoolean("keepWindowPrivacyMode: ", flag, "RRProfilePlusTurboModule")
        promise?.resolve(true)
    }

    override fun modifyAvatar(promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "modifyAvatar")
        // Needs a FragmentActivity so it can be passed as the ComponentActivity that
        // openSystemMedia expects; otherwise it rejects with code "-1".
        val activity = getCurrentActivity()
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity != null) {
            openSystemMedia(fragmentActivity, promise)
        } else {
            promise?.reject("-1", "currentActivity is null or not FragmentActivity")
        }
    }

    override fun notifyAppRefreshUserInfo() {
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
    }

    /**
     * Only logs the value and resolves true; nothing is stored.
     */
    override fun setLanguage(lang: String?, promise: Promise?) {
        Log.i("RRProfilePlusTurboModule", "setLanguage: $lang")
        promise?.resolve(true)
    }

    override fun setNetDataPackageProtect(on: Boolean, promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "setNetDataPackageProtect: $on")
        val context = getReactApplicationContext()
        // Writes the new value through the networkSwitch extension property, which
        // getNetDataPackageProtect reads back through getNetworkSwitch2.
        with(AppPreferences) { context.networkSwitch = on }
        promise?.resolve(true)
    }

    override fun syncDeviceListData(promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "syncDeviceListData")
        // On the IO dispatcher, the device list is refreshed only when a current home exists. The
        // promise resolves true in both cases.
        launch {
            val host = ActivityDisplayUtil.getCurrentHost()
            val activeHome = (EntryPointAccessor.get(host, SingletonEntryPoint::class.java) as SingletonEntryPoint).homeRepository.getCurrentHomeOrNull()
            if (activeHome != null) {
                Logger2.info("RRProfilePlusTurboModule", "触发刷新设备列表。")
                (EntryPointAccessor.get(ActivityDisplayUtil.getCurrentHost(), SingletonEntryPoint::class.java) as SingletonEntryPoint).deviceRepository.refresh(activeHome)
            }
            promise?.resolve(true)
        }
    }

    override fun updateRedDotForProfileTabbar(isShow: Boolean, promise: Promise?) {
        Logger2.info("RRProfilePlusTurboModule", "updateRedDotForProfileTabbar: $isShow")
        // The event is posted only when eventBus is not null, and it is posted even if no user is
        // signed in.
        SdkUtils.eventBus?.post(ActiveFlag(isShow))

        val context = getReactApplicationContext()
        val store = with(AppPreferences) { context.getImportantStore() }
        val sdk = AppContainer.getInstance()
        val userSession = (sdk.userProvider as UserSession).getUser()
        if (userSession != null) {
            // The key is scoped per user, so uid 42 stores "42@profileTabbarRedDot"; with no user
            // the value is not saved.
            store.putBoolean("${userSession.uid}@profileTabbarRedDot", isShow)
        }
        promise?.resolve(true)
    }

    companion object {
        private const val TAG = "RRProfilePlusTurboModule"
    }
}
