/*
 * React Native native module that gives plugin JavaScript access to app and device services:
 * finishing or reloading the plugin, picking media and capturing photos with cached thumbnails,
 * event tracking, bug filing, native page jumps, saving images and uploading files to signed URLs.
 * Most calls take a Promise and settle it later from a coroutine launched on Dispatchers.Default
 * through this class's own CoroutineScope. Picked or local files become content URIs through
 * FileProvider, are sized through a file descriptor, and are sent as HTTP PUT bodies by OkHttp.
 * Network and storage work is delegated to RRAppSysModuleImpl and PluginPicSaveModule, which are
 * fetched from entry points on every call rather than held in fields. The thumbnail cache
 * directory is shared by the thumbnail helpers, camera capture and temporary upload files.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Size
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import bridgeutils.ReadableMapUtils
import com.alibaba.fastjson.JSON
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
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
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.Gson
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.projector.activity.ProjectorCaptureActivity
import com.zenreno.smart.react.PluginActivityInterface
import com.zenreno.smart.refactor.data.di.PluginPicSaveModule
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.models.MarketingJump
import com.zenreno.smart.refactor.data.models.MarketingJumpParam
import com.zenreno.smart.refactor.extensions.getErrorCodeString
import com.zenreno.smart.refactor.hilt.DeviceModuleEntryPoint
import com.zenreno.smart.refactor.usecase.GeneralJump
import com.zenreno.smart.refactor.usecase.H5JumpInfo
import com.zenreno.smart.refactor.usecase.MallJumpInfo
import com.zenreno.smart.refactor.usecase.NoJump
import com.zenreno.smart.refactor.usecase.SplashScreen2
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.sdk.api.BugFeedback
import com.zenreno.smart.sdk.network.FileRequestBody
import com.zenreno.smart.sdk.network.UploadFile
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.BitmapFileSaver
import com.zenreno.smart.utils.ClientIdUtils
import entrypoint.EntryPointAccessor as EntryPointResolver
import fallbackpicker.FallbackMediaPickerContract
import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo as ImageAndVideoMediaType
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly as ImageOnlyMediaType
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia as MediaPickerContract
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly as VideoOnlyMediaType
import com.google.android.gms.common.GoogleApiAvailability
import app.container.AppContainer
import app.sdkapi.ApiClient
import java.io.File
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

@ReactModule(name = RRAppSysModule.NAME)
class RRAppSysModule(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context), CoroutineScope, IAppSysModule {
    /**
     * The getter runs on every access, so each launch gets a new SupervisorJob on
     * Dispatchers.Default; launched coroutines share no parent job, and one failing does not
     * cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    /** The React context, for listeners outside this class (the getter is protected in Java). */
    val appReactContext: ReactApplicationContext
        get() = reactApplicationContext

    /**
     * Read fresh on each access from the current session; with no logged-in user, or a user
     * without rruid, it yields an empty string rather than null.
     */
    private val userId: String
        get() {
            val user = AppContainer.getInstance().session.getUser()
            return user?.rruid.orEmpty()
        }

    /**
     * Fixed value exposed to JavaScript under KEY_apiLevel by getConstants.
     */
    private val apiLevel: Int
        get() = 40760

    /**
     * Builds a new WritableMap on every access, because a React map can be handed across the
     * bridge only once; it carries the device model, OS release and a fixed "Android" name.
     */
    private val systemInfo: WritableMap
      get() {
          val map = Arguments.createMap()
          map.putString("mobileModel", Build.MODEL)
          map.putString("sysVersion", Build.VERSION.RELEASE)
          map.putString("sysName", "Android")
          return map
      }
    private val devMode: Boolean
        get() = false

    /**
     * Resolved lazily on first use; it stays null when the context returns no telephony service,
     * and getXLocale then reports sim as 0.
     */
    private val teleManager: TelephonyManager? by lazy {
        reactApplicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    }

    /**
     * Must be assigned from outside before reload is called; reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var reactInstanceManager: ReactInstanceManager

    override fun getName(): String = NAME

    /**
     * Looks up DeviceModuleEntryPoint on the React context on each call and returns its data
     * provider; used by saveImageBase64 and uploadImageDataToOssV2.
     */
    private fun getPluginPicSaveModuleImpl(): PluginPicSaveModule {
        val entryPoint = EntryPointResolver.get(
            reactApplicationContext,
            DeviceModuleEntryPoint::class.java
        )
        return entryPoint.getDataProvider()
    }

    /**
     * Resolves SingletonEntryPoint through the application context on each call; every feature,
     * translation, scope and chat-history request goes through the returned use case.
     */
    private fun getRRAppSysModuleImpl(): RRAppSysModuleImpl {
        val entryPoint = EntryPointResolver.get(
            reactApplicationContext.applicationContext,
            SingletonEntryPoint::class.java
        )
        return entryPoint.getUseCase()
    }

    /**
     * Finishes the current activity on the UI thread; when no activity is attached, the safe call
     * makes this a no-op.
     */
    @ReactMethod
    override fun closePlugin() {
        AppLogger.info(TAG, "closePlugin")
        UiThreadUtil.runOnUiThread { currentActivity?.finish() }
    }

    /**
     * Asks the dev support manager to reload the JS bundle, posted to the UI thread.
     */
    @ReactMethod
    override fun reload() {
        AppLogger.info(TAG, "reload")
        UiThreadUtil.runOnUiThread { reactInstanceManager.devSupportManager.handleReloadJS() }
    }

    @ReactMethod
    override fun fileInternalBug(
        userName: String?, module: String?, model: String?,
        title: String?, detail: String?, occurTime: String?, deviceInfo: String?,
        filePaths: ReadableArray?, cleanUpRecord: String?, promise: Promise
    ) {
        // Delegates to fileInternalBugExtra with scope and extendInfo both null, so both entry
        // points share one implementation.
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
     * Returns the absolute path of the bug_thumbnail folder under the app cache, creating it on
     * demand; the thumbnail helpers, camera capture and base64 upload fallback all write here.
     */
    fun getThumbnailCacheDir(): String {
        val cacheDir = File(reactApplicationContext.cacheDir, "bug_thumbnail")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir.absolutePath
    }

    /**
     * Writes a JPEG thumbnail for an image URI under a random UUID name and returns its path, or
     * an empty string when no thumbnail could be produced.
     */
    private fun getImageThumbnail(uri: Uri): String {
        val cacheDir = getThumbnailCacheDir()
        val thumbnail = File(cacheDir, UUID.randomUUID().toString() + ".jpg")
        val contentResolver = reactApplicationContext.contentResolver
        try {
            // On API 29 and later, the system thumbnail is bounded to 128 by 128 and saved at
            // quality 100; if saving fails, control falls through to the full-decode path below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val bitmap = contentResolver.loadThumbnail(uri, Size(128, 128), null)
                if (BitmapFileSaver.saveBitmap(bitmap, thumbnail, 100)) {
                    return thumbnail.absolutePath
                }
            }
            // Fallback path: decodes the whole image and saves it at quality 60; a null stream
            // skips this block and the method returns an empty string.
            contentResolver.openInputStream(uri)?.use { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream)
                if (BitmapFileSaver.saveBitmap(bitmap, thumbnail, 60)) {
                    return thumbnail.absolutePath
                }
                return ""
            }
        } catch (e: Exception) {
            // Any exception, including one from loadThumbnail, lands here and skips the stream
            // fallback, so the result is an empty string.
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Grabs a frame at 1000 microseconds from a video URI and saves it as a JPEG thumbnail,
     * returning its path or an empty string.
     */
    private fun getVideoThumbnail(uri: Uri): String {
        val cacheDir = getThumbnailCacheDir()
        val thumbnail = File(cacheDir, UUID.randomUUID().toString() + ".jpg")
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(reactApplicationContext, uri)
        var quality = 100
        var bitmap: Bitmap? = null
        // On API 27 and later, a frame scaled to 128 by 128 is requested at quality 100; on older
        // devices, or when that returns null, the code below fetches the full-size frame and saves
        // it at quality 60.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            bitmap = mediaMetadataRetriever.getScaledFrameAtTime(
                1000L,
                MediaMetadataRetriever.OPTION_NEXT_SYNC, 128, 128
            )
        }
        if (bitmap == null) {
            quality = 60
            bitmap = mediaMetadataRetriever.getFrameAtTime(1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        }
        // The retriever is released before saving, since the bitmap already holds the frame.
        mediaMetadataRetriever.release()
        if (bitmap != null) {
            val isSuccess = BitmapFileSaver.saveBitmap(bitmap, thumbnail, quality)
            return if (isSuccess) thumbnail.absolutePath else ""
        }
        return ""
    }

    /**
     * Treats a URI as video when its resolver MIME type contains "video", for example "video/mp4";
     * an unknown type counts as an image.
     */
    private fun isVideo(uri: Uri): Boolean {
        val type = reactApplicationContext.contentResolver.getType(uri)
        return type != null && type.contains("video")
    }

    fun dealUri(imageUri: Uri?, list: WritableArray) {
        if (imageUri == null) {
            return
        }
        val result = Arguments.createMap()
        if (isVideo(imageUri)) {
            result.putString("filePath", imageUri.toString())
            result.putString("sourceId", imageUri.toString())
            result.putString("posterPath", "file://" + this.getVideoThumbnail(imageUri))
        } else {
            result.putString("filePath", imageUri.toString())
            result.putString("sourceId", imageUri.toString())
            result.putString("posterPath", "file://" + this.getImageThumbnail(imageUri))
        }
        list.pushMap(result)
    }

    /**
     * Builds RRAppSysModuleFileInternalBugExtra1 with all bug fields, the promise and this module,
     * then invokes it inside a coroutine on Dispatchers.Default, so the bridge thread returns at
     * once.
     */
    @ReactMethod
    override fun fileInternalBugExtra(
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
            RRAppSysModuleFileInternalBugExtra1(
                title,
                deviceInfo,
                filePaths,
                model,
                module,
                occurTime,
                userName,
                detail,
                cleanUpRecord,
                scope,
                extendInfo,
                promise,
                this@RRAppSysModule
            )()
        }
    }

    /**
     * Rejects at once when no activity is attached. Otherwise it registers a
     * CameraCropResultListener before starting the capture activity, so the result that arrives
     * for REQUEST_CODE_CAPTURE_CAMERA reaches that listener, which holds the promise.
     */
    @ReactMethod
    override fun getSystemCameraForPhotoV2(promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("error", "activity is null")
            return
        }
        AppLogger.info(TAG, "getSystemCameraForPhoto")
        val cameraCropResultListener = CameraCropResultListener(this, promise)
        reactApplicationContext.addActivityEventListener(cameraCropResultListener)

        val intent = Intent(activity, ProjectorCaptureActivity::class.java)
        val path = getThumbnailCacheDir()
        // secret_key is passed explicitly as a null String; the cast selects the String overload
        // of putExtra.
        intent.putExtra("secret_key", null as String?)
        intent.putExtra("save_path", path)
        // The capture activity saves into the thumbnail cache directory given as save_path;
        // overrideTransition with 0 runs right after the launch.
        activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMERA)
        AppUiUtils.overrideTransition(activity, 0)
    }

    /**
     * Image-only variant: it calls getSystemMediaInternal with onlyImages set to true.
     */
    @ReactMethod
    override fun getSystemImages(promise: Promise) {
        val activity = currentActivity as? ComponentActivity
        if (activity == null) {
            promise.reject("error", "activity is null")
            return
        }
        this.getSystemMediaInternal(promise, activity, true)
    }

    // Strips an optional "data:...," prefix before decoding; returns null when nothing can be decoded.
    private fun decodeBase64Payload(input: String): ByteArray? {
        var s: String = input
        if (s.isEmpty()) return null
        // Example: "data:image/png;base64,AAAA" keeps only the text after the first comma, "AAAA";
        // "data:" with no comma, or with a comma as the last character, becomes empty and yields
        // null.
        if (s.startsWith("data:", ignoreCase = true)) {
            val commaIndex = s.indexOf(",")
            s = if (commaIndex >= 0 && commaIndex + 1 < s.length) {
                s.substring(commaIndex + 1)
            } else {
                ""
            }
        }
        if (s.isEmpty()) return null
        return runCatching { Base64.decode(s, Base64.DEFAULT) }.getOrNull()
    }

    /**
     * Launches the visual media picker through the host activity and lets FilePickCallback settle
     * the promise with the result. The host must implement PluginActivityInterface; otherwise the
     * promise is rejected with "unknown error".
     */
    private fun getSystemMediaInternal(
        promise: Promise,
        activity: ComponentActivity,
        onlyImages: Boolean = false
    ) {
        val callback = FilePickCallback(promise, this, 1)
        try {
            // The Play services availability code is computed only while AppUiUtils.lastState
            // still holds -1, and is then cached there, so later picks reuse it without asking
            // again.
            if (AppUiUtils.lastState == -1) {
                val availabilityCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                    reactApplicationContext, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                )
                AppUiUtils.lastState = availabilityCode
            }
            AppLogger.info("AppUtil", "googleAvailableCode ${AppUiUtils.lastState}")
            // Availability codes 3 and 9 switch to the fallback picker
            val next =
                if (AppUiUtils.lastState == 3 || AppUiUtils.lastState == 9) FallbackMediaPickerContract() else MediaPickerContract()
            // onlyImages false, the default used by getSystemMedia, allows both images and videos.
            val mediaType: VisualMediaType =
                if (onlyImages) ImageOnlyMediaType else ImageAndVideoMediaType
            val request = PickVisualMediaRequest(mediaType)
            // Whichever contract was chosen only builds the intent; the launch goes through the
            // activity's launchStartActivityForResult with REQUEST_CODE_SYSTEM_MEDIA, and any
            // exception up to that point rejects the promise.
            val intent = next.createIntent(activity, request)
            (activity as? PluginActivityInterface ?: return promise.reject("error", "unknown error"))
                .launchStartActivityForResult(
                    intent, REQUEST_CODE_SYSTEM_MEDIA, null, callback
                )
        } catch (e: Exception) {
            AppLogger.error(TAG, "getSystemMediaInternal exception ${e.message}")
            promise.reject("error", "getSystemMediaInternal exception")
            return
        }
    }

    /**
     * Picks images and videos; unlike its siblings, it rejects with "unknown error" when no
     * ComponentActivity is attached.
     */
    @ReactMethod
    override fun getSystemMedia(promise: Promise) {
        val activity = currentActivity as? ComponentActivity
        if (activity == null) {
            promise.reject("error", "unknown error")
            return
        }
        this.getSystemMediaInternal(promise, activity)
    }

    /**
     * Same flow as getSystemMediaInternal, except that the media type comes from filterType and
     * FilePickCallback is built with 0 instead of 1.
     */
    private fun getSystemMediaFilterType(promise: Promise, activity: ComponentActivity, filterType: Int = 1) {
        val callback = FilePickCallback(promise, this, 0)
        try {
            if (AppUiUtils.lastState == -1) {
                val availabilityCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                    reactApplicationContext, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                )
                AppUiUtils.lastState = availabilityCode
            }
            AppLogger.info("AppUtil", "googleAvailableCode ${AppUiUtils.lastState}")
            // Availability codes 3 and 9 switch to the fallback picker
            val next =
                if (AppUiUtils.lastState == 3 || AppUiUtils.lastState == 9) FallbackMediaPickerContract() else MediaPickerContract()
            // Example: type 1 picks images only, 2 picks videos only, and any other value, such as
            // 0 or 3, allows both.
            val mediaType: VisualMediaType = when (filterType) {
                1 -> ImageOnlyMediaType
                2 -> VideoOnlyMediaType
                else -> ImageAndVideoMediaType
            }
            val request = PickVisualMediaRequest(mediaType)
            val intent = next.createIntent(activity, request)
            (activity as? PluginActivityInterface ?: return promise.reject("error", "unknown error"))
                .launchStartActivityForResult(
                    intent, REQUEST_CODE_SYSTEM_MEDIA, null, callback
                )
        } catch (e: Exception) {
            AppLogger.error(TAG, "getSystemMediaInternal exception ${e.message}")
            promise.reject("error", "getSystemMediaInternal exception")
            return
        }
    }

    /**
     * Passes the JavaScript type straight to getSystemMediaFilterType; there is no range check, so
     * unknown values fall back to images and videos.
     */
    @ReactMethod
    override fun getSystemMediaWithImageType(type: Int, promise: Promise) {
        val activity = currentActivity as? ComponentActivity
        if (activity == null) {
            promise.reject("error", "activity is null")
            return
        }
        this.getSystemMediaFilterType(promise, activity, type)
    }

    /**
     * addCommonParamsV2 returns null for a null or empty map, so trackActStat then receives null
     * parameters instead of an empty map.
     */
    @ReactMethod
    override fun eventCommonV2WithEventIDDict(eventId: String, eventProp: String, params: ReadableMap?) {
        val map1 = addCommonParamsV2(params)
        TrackHelper.trackActStat(eventId, eventProp, map1?.toHashMap())
    }

    /**
     * Always tracks with a map: a null params argument becomes an empty HashMap.
     */
    @ReactMethod
    override fun eventCommonWithEventIDDict(eventId: String, params: ReadableMap?) {
        val addCommonParams = this.addCommonParams(params)
        TrackHelper.trackActInfo(eventId, addCommonParams.toHashMap())
    }

    /**
     * Copies the incoming params into a fresh WritableMap, or returns an empty one for null.
     */
    private fun addCommonParams(originParams: ReadableMap?): WritableMap {
        val eventParam = Arguments.createMap()
        originParams?.let {
            eventParam.merge(it)
        }
        return eventParam
    }

    /**
     * Returns a copy only when params are non-null and have at least one entry; otherwise it
     * returns null.
     */
    private fun addCommonParamsV2(originParams: ReadableMap?): WritableMap? {
        if (originParams != null && !originParams.toHashMap().isEmpty()) {
            val eventParam = Arguments.createMap()
            eventParam.merge(originParams)
            return eventParam
        }
        return null
    }

    /**
     * The merged params are serialized to a JSON string with fastjson before being passed along
     * with the stay time and the two view names.
     */
    @ReactMethod
    override fun eventRecordView(fromView: String, toView: String, stayMillisecond: Int, params: ReadableMap?) {
        val addCommonParams = this.addCommonParams(params)
        TrackHelper.trackViewStay(
            stayMillisecond,
            fromView,
            toView,
            JSON.toJSONString(addCommonParams.toHashMap())
        )
    }

    /**
     * Sends the params as one JSON string; a null params argument becomes "{}".
     */
    @ReactMethod
    override fun eventStatusWithParamDic(params: ReadableMap?) {
        val addCommonParams = this.addCommonParams(params)
        TrackHelper.trackStatus(JSON.toJSONString(addCommonParams.toHashMap()))
    }

    /**
     * Present so that a JS NativeEventEmitter can call it; it keeps no listener state.
     */
    @ReactMethod
    fun addListener(eventName: String?) {

    }

    /**
     * Counterpart of addListener for NativeEventEmitter; it also does nothing.
     */
    @ReactMethod
    fun removeListeners(count: Int?) {

    }

    /**
     * Resolves with the signed URL returned by getImagePreUrl, or rejects with code "-1" and the
     * failure message.
     */
    @ReactMethod
    override fun getR50_uploadFileSignUrl(imageName: String, promise: Promise) {
        AppLogger.info(TAG, "getR50_uploadFileSignUrl $imageName")
        launch {
            val result = getRRAppSysModuleImpl().getImagePreUrl(imageName)
            // A Result is either success or failure, so at most one of resolve and reject runs.
            if (result.isSuccess) {
                promise.resolve(result.getOrThrow())
            }
            result.exceptionOrNull()?.let { throwable ->
                promise.reject("-1", throwable.message)
            }
        }
    }

    /**
     * The promise may be null, and then the result is dropped; on success the returned map is
     * converted with makeNativeMap.
     */
    @ReactMethod
    override fun getFeaturePluginInfo(promise: Promise?) {
        launch {
            val result = getRRAppSysModuleImpl().getFeaturePluginInfo()
            if (result.isSuccess) {
                promise?.resolve(Arguments.makeNativeMap(result.getOrThrow()))
            }
            if (result.isFailure && promise != null) {
                promise.reject("-1", "request error")
            }
        }
    }

    /**
     * 获取相片 翻译文案
     */
    @ReactMethod
    override fun getR50_imageTranslation(imageName: String, content: ReadableMap, promise: Promise) {
        // Sends the image name and the raw ReadableMap content to translateContentRes; failures
        // are rejected with the code that getErrorCodeString derives from the exception.
        AppLogger.info(TAG, "getR50_imageTranslation $imageName $content")
        launch {
            val result = getRRAppSysModuleImpl().translateContentRes(
                imageName,
                content
            )
            if (result.isSuccess) {
                promise.resolve(result.getOrThrow())
            }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                promise.reject(exception.getErrorCodeString(), exception.message)
            }
        }
    }

    /**
     * 获取相片 描述文案
     */
    @ReactMethod
    override fun getR50_imageDes(imageName: String, promise: Promise) {
        // Same settle pattern as getR50_imageTranslation, but it asks getImageContentRes for the
        // image name alone.
        AppLogger.info(TAG, "getR50_imageDes $imageName")
        launch {
            val result = getRRAppSysModuleImpl().getImageContentRes(imageName)
            if (result.isSuccess) {
                promise.resolve(result.getOrThrow())
            }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                promise.reject(exception.getErrorCodeString(), exception.message)
            }
        }
    }

    @ReactMethod
    override fun jumpToNativePage(config: ReadableMap) {
        // A missing type becomes an empty string, and the empty string is handled like H5_LINK.
        val type = config.getString("type")?.let {
            it
        } ?: ""
        val url = config.getString("url")
        AppLogger.info("IntelligentModule", "jumpToNativePage [$type]$url")
        // The activity check runs before the URL check, so a null activity is logged even when the
        // URL is empty; both cases return without jumping.
        val host = currentActivity ?: run {
            AppLogger.error(TAG, "jumpToNativePage currentActivity is null")
            return
        }
        if (url == null || url.isEmpty()) return

        // H5_LINK, empty, CN_MALL and OTHER each run their jump action directly on the calling
        // thread and return. APP with a recognised route, and any type not listed, fall through to
        // the marketing resolution below.
        when (type) {
            "H5_LINK", "" -> {
                // UtmLinks.addUtmSource rewrites the URL for H5_LINK and CN_MALL; OTHER passes the
                // URL to H5JumpInfo unchanged.
                val info = GeneralJump(com.google.firebase.UtmLinks.addUtmSource(url), true)
                info.action.invoke(host)
                return
            }

            "CN_MALL" -> {
                val info = MallJumpInfo(com.google.firebase.UtmLinks.addUtmSource(url), false)
                info.action.invoke(host)
                return
            }

            "APP" ->
                if (!StoreUtils.isRoute(url)) {
                    AppLogger.warn(TAG, "jumpToNativePage [$url] not supported")
                    return
                }

            "OTHER" -> {
                val info = H5JumpInfo(url)
                info.action.invoke(host)
                return
            }
        }

        // Reached only for APP routes that StoreUtils.isRoute accepts and for unlisted types; the
        // current activity is cast to FragmentActivity here, outside the try blocks.
        val hostAs = currentActivity as FragmentActivity
        // param may arrive as a JSON string, used as is, or as a map, serialized to JSON with
        // Gson; any other type or a read error gives null.
        val param = if (config.hasKey("param")) {
            try {
                when (config.getType("param")) {
                    ReadableType.String -> {
                        ReadableMapUtils.getStringOr("param", null, config)
                    }

                    ReadableType.Map -> {
                        val map = config.getMap("param")?.toHashMap()

                        map?.let { Gson().toJson(it) }
                    }

                    else -> {
                        null
                    }
                }
            } catch (e: Exception) {
                AppLogger.warn(TAG, "jumpToNativePage exception ${e.message}")
                null
            }
        } else {
            null
        }

        try {
            // A null or empty param leaves marketParam null; malformed JSON throws and is caught
            // by the outer handler, so no jump happens.
            val marketParam = if (!param.isNullOrEmpty()) {
                JsonFormat.decodeFromString<MarketingJumpParam?>(param)
            } else {
                null
            }

            val data = MarketingJump(type, url, marketParam)

            // The plugin request is wrapped in a SplashScreen2 record with id 0, an empty title
            // and jumpSource "PLUGIN", so that resolveJump picks the concrete jump.
            val resolveJump = SplashScreen2(
                id = 0,
                type = type,
                title = "",
                jump = data,
                jumpSource = "PLUGIN"
            ).resolveJump()

            // Unlike the early branches, the resolved action is posted to the UI thread of the
            // host activity.
            if (resolveJump != NoJump) {
                hostAs.runOnUiThread { resolveJump.action.invoke(hostAs) }
            } else {
                AppLogger.warn(TAG, "jumpToNativePage [$type] not supported")
            }
        } catch (e: Exception) {
            AppLogger.warn(TAG, "jumpToNativePage exception ${e.message}")
        }
    }

    @ReactMethod
    override fun saveImageBase64(data: String?, promise: Promise?) {
        // With no promise there is no one to report to, so nothing is saved.
        promise ?: return
        launch {
            val result = getPluginPicSaveModuleImpl().saveImageBase64(data)

            // Never rejects: a failed Result resolves false, and a success resolves whatever value
            // the save returned.
            val success = if (result.isFailure) {
                false
            } else {
                result.getOrNull()
            }
            promise.resolve(success)
        }
    }

    override fun getConstants(): MutableMap<String, Any> {
        // initialize() is called before the map is built; every value is captured when React
        // requests the constants, so a later login does not change userId on the JS side.
        initialize()
        val constants: MutableMap<String, Any> = HashMap()
        constants[KEY_userId] = userId
        constants[KEY_apiLevel] = apiLevel
        constants[KEY_systemInfo] = systemInfo
        constants[KEY_devMode] = devMode
        constants[KEY_mobileModel] = Build.MODEL
        // The app version is a fixed string here, not read from package info.
        constants[KEY_appVersion] = "4.76.08"
        constants[KEY_CLIENTID] = ClientIdUtils.getClientId(reactApplicationContext)
        return constants
    }

    @ReactMethod
    override fun uploadImageDataToOssV2(imageBase64Data: String, serverUrl: String, promise: Promise) {
        // The base64 data is written to a file first so it can be streamed through a content URI;
        // the file then goes to serverUrl as a single PUT.
        AppLogger.info(TAG, "uploadImageDataToOssV2 serverUrl: $serverUrl")
        launch {
            try {
                val saveDir = getThumbnailCacheDir()
                // The save module's own file writer is tried first; both a thrown exception and a
                // failed Result collapse to an empty path, which triggers the manual decode below.
                var savedPath = runCatching {
                    getPluginPicSaveModuleImpl().saveImageBase64ToFile(imageBase64Data, saveDir).getOrNull()
                }.getOrNull().orEmpty()

                // Fallback: decodeBase64Payload strips any data: prefix, and the bytes are written
                // to rr_file_ followed by the current time in milliseconds inside the cache
                // folder.
                if (savedPath.isEmpty() || !File(savedPath).exists()) {
                    val bytes = decodeBase64Payload(imageBase64Data)
                    if (bytes == null) {
                        AppLogger.error(TAG, "uploadImageDataToOssV2 decode base64 error")
                        promise.reject("-1", "decode base64 error")
                        return@launch
                    }
                    val tempFile = File(saveDir, "rr_file_${System.currentTimeMillis()}")
                    runCatching { tempFile.writeBytes(bytes) }
                        .onFailure {
                            AppLogger.error(TAG, "uploadImageDataToOssV2 write temp file error: ${it.message}")
                            promise.reject("-1", "write temp file error")
                            return@launch
                        }
                    savedPath = tempFile.absolutePath
                }
                AppLogger.info(TAG, "uploadImageDataToOssV2 path: $savedPath")

                val contentResolver = reactApplicationContext.contentResolver

                val imageUri = if (savedPath.contains(":")) Uri.parse(savedPath) else filePath2Uri(savedPath)
                val fileDescriptor = contentResolver.openFileDescriptor(imageUri, "r")

                // use closes the descriptor once the size is read; statSize is -1 when the size is
                // unknown, and that case is rejected like a missing descriptor.
                val fileSize = fileDescriptor?.use { it.statSize }
                if (fileSize == null || fileSize == -1L) {
                    AppLogger.error(TAG, "uploadImageDataToOssV2 get file size error")
                    promise.reject("-1", "Get FileSize error $fileSize")
                    return@launch
                }

                // FileRequestBody streams the content URI with the measured length under an
                // octet-stream type and a random UUID name; execute() blocks, which is acceptable
                // on the Default dispatcher.
                val client = OkHttpClient()
                val reqBody = FileRequestBody(
                    UploadFile(
                        null, imageUri, null, "application/octet-stream".toMediaType(),
                        UUID.randomUUID().toString(), fileSize
                    )
                )
                val request = Request.Builder()
                    .url(serverUrl)
                    .method("PUT", reqBody)
                    .build()

                // Any 2xx resolves "success"; other statuses reject with the HTTP code as the
                // error code.
                val response = client.newCall(request).execute()
                response.use {
                    if (it.isSuccessful) {
                        promise.resolve("success")
                    } else {
                        AppLogger.error(TAG, "uploadImageDataToOssV2 [${it.code}] ${it.message}")
                        promise.reject(it.code.toString(), "uploadImageDataToOssV2 error $imageUri")
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(TAG, "uploadImageDataToOssV2 ${e.message}")
                promise.reject("-1", "uploadImageDataToOssV2 error ${e.message}")
            }
        }
    }

    @ReactMethod
    override fun uploadImageToOssAtPath(path: String, serverUrl: String, promise: Promise) {
        AppLogger.info(TAG, "uploadImageToOssAtPath $path $serverUrl")
        launch {
            try {
                val contentResolver = reactApplicationContext.contentResolver

                val mimeTypeMap = MimeTypeMap.getSingleton()
                val newPath = if (path.startsWith("file://")) {
                    path.substring(7)
                } else {
                    path
                }
                val imageUri = if (newPath.contains(":")) Uri.parse(newPath) else filePath2Uri(newPath)

                // Unlike the base64 variant, this path requires a resolvable MIME type; the
                // extension is only logged, and the upload body is still octet-stream.
                val mimeType = contentResolver.getType(imageUri)
                if (mimeType == null) {
                    AppLogger.error(TAG, "uploadFilesToOss mime type error")
                    promise.reject("-1", "Get mimeType error")
                    return@launch
                }
                AppLogger.info(TAG, "uploadImageToOssAtPath type:${mimeTypeMap.getExtensionFromMimeType(mimeType)}")

                // The size check and the PUT match uploadImageDataToOssV2: a missing or -1 size
                // rejects before any network call.
                val fileDescriptor = contentResolver.openFileDescriptor(imageUri, "r")
                val fileSize = fileDescriptor?.use { it.statSize }
                if (fileSize == null || fileSize == -1L) {
                    AppLogger.error(TAG, "uploadFilesToOss get file size error")
                    promise.reject("-1", "Get FileSize error $fileSize")
                    return@launch
                }

                val client = OkHttpClient()
                val reqBody = FileRequestBody(
                    UploadFile(
                        null, imageUri, null, "application/octet-stream".toMediaType(),
                        UUID.randomUUID().toString(), fileSize
                    )
                )
                val request = Request.Builder()
                    .url(serverUrl)
                    .method("PUT", reqBody)
                    .build()

                val response = client.newCall(request).execute()
                response.use {
                    if (it.isSuccessful) {
                        promise.resolve("success")
                    } else {
                        AppLogger.error(TAG, "uploadImageToOssAtPath [${it.code}] ${it.message}")
                        promise.reject(it.code.toString(), "Upload to Oss error $imageUri")
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(TAG, "uploadImageToOssAtPath error ${e.message}")
                promise.reject("-1", "Upload to Oss error ${e.message}")
            }
        }
    }

    /**
     * Resolves with the use case's value on success and rejects with "-1" on failure.
     */
    @ReactMethod
    override fun getFeatureScope(feature: String, promise: Promise) {
        launch {
            val result = getRRAppSysModuleImpl().getFeatureScope(feature)
            if (result.isSuccess) {
                promise.resolve(result.getOrNull())
            }
            if (result.isFailure) {
                promise.reject("-1", "error")
            }
        }
    }

    @ReactMethod
    override fun uploadFilesToOss(uris: ReadableArray, promise: Promise) {
        launch {
            // getXLocale runs once per batch and is sent with every sign-URL request.
            val timezone = this@RRAppSysModule.getXLocale()

            val contentResolver = reactApplicationContext.contentResolver

            val mimeTypeMap = MimeTypeMap.getSingleton()

            // One slot per input, filled in input order with the uploaded object path.
            val outputUris = arrayOfNulls<String>(uris.size())

            // Uses the session's server when set, otherwise a URL chosen by ServerUrlProvider from
            // the default locale's country.
            val baseUrl = AppContainer.getInstance().session.server
                ?: ServerUrlProvider.getServerUrl("", Locale.getDefault().country)
            val bugService: BugFeedback = ApiClient.createService(BugFeedback::class.java, baseUrl)
            val client = OkHttpClient()

            try {
                // Files are uploaded one after another. Any failure rejects and leaves the
                // coroutine through return@launch, so files already uploaded stay on the server
                // and the caller gets no partial list.
                uris.toArrayList().forEachIndexed { index, originUri ->
                    run {
                        // A non-String element makes this cast throw, and the outer catch rejects
                        // with the exception text.
                        val imageUri = if ((originUri as String).contains(":")) {
                            Uri.parse(originUri)
                        } else {
                            filePath2Uri(originUri)
                        }
                        val mimeType = contentResolver.getType(imageUri)
                        if (mimeType == null) {
                            AppLogger.error(TAG, "uploadFilesToOss mime type error")
                            promise.reject("-1", "Get mimeType error")
                            return@launch
                        }
                        val fileName = mimeTypeMap.getExtensionFromMimeType(mimeType)
                        val fileDescriptor = contentResolver.openFileDescriptor(imageUri, "r")
                        val fileSize = fileDescriptor?.use { it.statSize }
                        if (fileSize == null || fileSize == -1L) {
                            AppLogger.error(TAG, "uploadFilesToOss get file size error")
                            promise.reject("-1", "Get FileSize error $fileSize")
                            return@launch
                        }
                        // Uses the extension that MimeTypeMap gives for the MIME type, for example
                        // "jpg" for image/jpeg, and falls back to "png" when none is known.
                        val ext = fileName ?: "png"
                        val ossResult =
                            bugService.getUploadFileSignUrl(timezone, ext)
                        // Only a response code of 200 from the sign-URL service continues to the
                        // upload; any other code rejects with that code and the service message.
                        if (ossResult.code == 200) {
                            val reqBody = FileRequestBody(
                                UploadFile(
                                    null, imageUri, null, "application/octet-stream".toMediaType(),
                                    UUID.randomUUID().toString(), fileSize
                                )
                            )

                            // data is cast to a String; a null URL rejects before any PUT is sent.
                            val uploadUrl: String? = ossResult.data as String?
                            if (uploadUrl == null) {
                                AppLogger.error(TAG, "uploadFilesToOss get upload url is null")
                                promise.reject("-1", "GetUploadFileSignUrl error oss url = null")
                                return@launch
                            }

                            val request = Request.Builder()
                                .url(uploadUrl)
                                .method("PUT", reqBody)
                                .build()

                            val response = client.newCall(request).execute()
                            response.use {
                                if (it.isSuccessful) {
                                    // The stored value is the signed URL's path without its
                                    // leading slash; example: a URL whose path is /dir/a.png
                                    // yields "dir/a.png", with the query dropped.
                                    var path: String? = Uri.parse(uploadUrl).path
                                    if (path != null && path.startsWith("/")) {
                                        path = path.substring(1, path.length)
                                    }
                                    outputUris[index] = path
                                } else {
                                    // A failed PUT is logged and rejected with the sign-URL result
                                    // code, not the HTTP status of the PUT.
                                    AppLogger.error(TAG, "uploadFilesToOss put [${ossResult.code}] ${ossResult.msg}")
                                    promise.reject(
                                        ossResult.code.toString(),
                                        "Upload to Oss error $imageUri"
                                    )
                                    return@launch
                                }
                            }
                        } else {
                            AppLogger.error(TAG, "uploadFilesToOss get [${ossResult.code}] ${ossResult.msg}")
                            promise.reject(
                                ossResult.code.toString(),
                                "GetUploadFileSignUrl error ${ossResult.msg}"
                            )
                            return@launch
                        }
                    }
                }
                // Reached only when every element succeeded, so every slot is filled at this
                // point.
                promise.resolve(Arguments.fromArray(outputUris))
            } catch (ex: Exception) {
                AppLogger.error(TAG, "uploadFilesToOss ex: $ex")
                promise.reject("-1", ex.toString())
            }
        }

    }

    /**
     * Returns Base64 of a JSON object with the default time zone id and a sim flag, encoded with
     * NO_WRAP so it fits in one header line. Example: time zone "Asia/Shanghai" with SIM country
     * iso "cn" gives {"timezone":"Asia/Shanghai","sim":1} before encoding.
     */
    private fun getXLocale(): String {
        return Base64.encodeToString(
            JSONObject()
                .put("timezone", TimeZone.getDefault().id)
                .put(
                    "sim",
                    if ("CN".equals(
                            teleManager?.let {
                                // With no telephony manager or zero phone slots, the value is
                                // null; the comparison with "CN" is then false, so sim is 0.
                                if (it.phoneCount == 0) {
                                    return@let null
                                }
                                it.simCountryIso
                            }, ignoreCase = true
                        )
                    ) 1 else 0
                )
                .toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP
        )
    }

    /**
     * Wraps a plain file path in a content URI from the app's FileProvider authority; the file
     * must lie under a path that provider is configured to share, or getUriForFile throws
     * IllegalArgumentException.
     */
    private fun filePath2Uri(filePath: String): Uri {
        val file = File(filePath)
        return FileProvider.getUriForFile(
            reactApplicationContext,
            "com.zenreno.smart.fileprovider",
            file
        )
    }

    @ReactMethod
    fun uploadUserChatHistory(sessionId: String, fileName: String, promise: Promise?) {
        AppLogger.warn(TAG, "uploadUserChatHistory sessionId:$sessionId fileName:$fileName")
        launch {
            // Named arguments pass fileName and sessionId to the use case; the promise is
            // optional, and when it is null the result is dropped.
            val result = getRRAppSysModuleImpl().uploadUserChatHistory(fileName = fileName, sessionId = sessionId)
            if (result.isSuccess) {
                promise?.resolve(if (result.isFailure) false else result.getOrNull())
            } else {
                promise?.reject("-1", "uploadUserChatHistory error")
            }
        }
    }

    /**
     * The KEY_ constants are the names under which getConstants exposes values to JavaScript; NAME
     * must match the name JavaScript uses to look up this module.
     */
    companion object {
        private const val KEY_CLIENTID = "clientID"
        private const val KEY_apiLevel = "apiLevel"
        private const val KEY_appVersion = "appVersion"
        private const val KEY_devMode = "devMode"
        private const val KEY_mobileModel = "mobileModel"
        private const val KEY_systemInfo = "systemInfo"
        private const val KEY_userId = "userId"
        const val NAME = "RRAppSysModule"
        const val TAG = "RRAppSysModule"
        /**
         * Request codes attached to activity launches; a result is matched to its launch by this
         * value, so it must stay distinct from other request codes used by the host activity.
         */
        const val REQUEST_CODE_SYSTEM_MEDIA = 700001
        const val REQUEST_CODE_CAPTURE_CAMERA = 700002
        const val REQUEST_CODE_PLUGIN_SCAN = 700003
    }
}
