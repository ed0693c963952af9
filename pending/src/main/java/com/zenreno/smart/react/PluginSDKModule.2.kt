package com.zenreno.smart.react

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.Size
import android.view.WindowManager
import androidx.core.content.FileProvider
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.google.protobuf.ByteString
import com.zenreno.internal.common.mqtt.bean.MessageProto
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.ui.plugins.modules.BluerConnectionPlugin
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.BitmapFileSaver
import com.zenreno.smart.utils.download.DownloadHolder
import entrypoint.EntryPointAccessor
import java.io.File
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

@ReactModule(name = "RRPluginSDK")
class PluginSDKModule(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext), PluginSDK, PluginFS, JSExecutor,
    LifecycleEventListener, CoroutineScope {

    private var mExecutor: Executor? = null

    @JvmField
    var mDevice: DeviceSummary? = null

    private val blueImpl: BluerConnectionPlugin by lazy {
        // Resolved on first access and then kept, so the activity current at that moment is the
        // one every later call uses; fails if that activity is missing or not an RNActivity.
        BluerConnectionPlugin(currentActivity as RNActivity)
    }

    private val teleManager: TelephonyManager? by lazy {
        reactApplicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    internal fun callMethodPbInner(
        methodBase64: String,
        locally: Boolean?,
        callback: Callback,
        callMarkId: Int? = 0
    ) {
        // With no RNActivity the callback gets (false, {"error":"null"}) and nothing is sent.
        val activity = currentActivity as? RNActivity
        if (activity == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback.invoke(false, map)
            return
        }
        // Bad Base64 or bytes that do not parse as RemoteMsg throw here, before the callback is
        // ever invoked.
        val data = Base64.decode(methodBase64, Base64.NO_WRAP)
        val remoteMsg = RemoteProto.RemoteMsg.parseFrom(data)
        val builder = MessageProto.AppToRobotMsg.newBuilder()
        // The raw decoded bytes are forwarded, not a re-serialised copy; the parsed message only
        // supplies the id and the log fields.
        builder.method = ByteString.copyFrom(data)
        CryptoExecutor.logInfo(
            "RRPluginSDK",
            "callMethodPbInner[$callMarkId](${remoteMsg.id})(${remoteMsg.type})($methodBase64)"
        )
        // remoteMsg.id keys the request inside publishPb, so it must come from the same bytes that
        // are sent.
        activity.rpcManager.publishPb(remoteMsg.id, builder, locally, callback)
    }

    private fun finishCurrentPage() {
        val activity = currentActivity
        if (activity != null) {
            activity.finish()
            AppUiUtils.overrideTransition(activity, 1)
        }
    }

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

    private fun runDownloadFile(
        url: String?,
        module: PluginSDKModule,
        fileName: String?,
        callback: Callback,
    ) {
        DownloadHolder.getManager()
            .download(url, module.getStoragePath(), fileName, DownloadFileListener(url, fileName, callback))
    }

    private fun editInfo(): SharedPreferences.Editor {
        // The preferences file is named by tuyaDid when it is non-empty, else by duid; mDevice
        // must be set before this is called.
        val prefName = if (TextUtils.isEmpty(mDevice!!.tuyaDid)) mDevice!!.duid else mDevice!!.tuyaDid
        val sharedPreferences =
            reactApplicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return sharedPreferences.edit()
    }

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
        return FileProvider.OooO0OO(
            reactApplicationContext,
            file,
            "com.zenreno.smart.fileprovider"
        )
    }

    /**
     * Null or empty gives ""; otherwise the first ISO code the region repository maps to it, or ""
     * when it maps to none.
     */
    internal fun getCountryIsoFromCode(countryCode: String?): String =
        if (countryCode == null || countryCode.isEmpty()) "" else EntryPointAccessor.get(ActivityDisplayUtil.getCurrentHost(), SingletonEntryPoint::class.java).getRegionRepository().getIsoCodes(countryCode).firstOrNull()
            ?: ""

    fun getError(code: String?, des: String?): WritableMap {
        val map = Arguments.createMap()
        // For example, getError("404", "not found") gives {"error":"404:not found"}; a null part
        // prints as "null".
        map.putString("error", "$code:$des")
        return map
    }

    /**
     * Filled from SdkUtils.executor on first use; if that is still null, the next call tries
     * again.
     */
    private fun getExecutor(): Executor? {
        if (mExecutor == null) {
            mExecutor = SdkUtils.executor
        }
        return mExecutor
    }

    private fun getImageThumbnail(uri: Uri): String {
        val file = File(getThumbnailCacheDir(), UUID.randomUUID().toString() + ".jpg")
        val contentResolver = reactApplicationContext.contentResolver
        try {
            // On API 29+ a 128x128 system thumbnail is saved at quality 100. If that save fails,
            // or on older APIs, the full image is decoded and saved at quality 60 into the same
            // file.
            if (Build.VERSION.SDK_INT >= 29) {
                val bitmap = contentResolver.loadThumbnail(uri, Size(128, 128), null)
                if (BitmapFileSaver.saveToFile(bitmap, file, 100)) {
                    return file.absolutePath
                }
            }
            // Fall back to decoding the full image
            contentResolver.openInputStream(uri).use { stream ->
                val bitmap = BitmapFactory.decodeStream(stream)
                if (BitmapFileSaver.saveToFile(bitmap, file, 60)) {
                    return file.absolutePath
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception and any failed save both end here with "".
        return ""
    }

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
        // Runs in this module's coroutine scope, so this method returns before the callback fires.
        launch {
            getMapDataByPbInnerRequest(rpcManager, this@PluginSDKModule, callback, data, locally)
        }
    }

    private fun getPathName(paramString: String?): String? {
        val localObject = StringBuilder()
        localObject.append(
            reactApplicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        // For example, "a.jpg" and "/a.jpg" both give "<pictures dir>/a.jpg"; null becomes
        // "defaultname".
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
            // Only a null list rejects; an empty list resolves with an empty array.
            promise.reject("error", "exception")
        } else {
            val array = Arguments.createArray()
            // Keeps only scenes whose action targets this device, then collects the tid of each
            // enabled item. Null params or items are skipped.
            list.filter { it.param?.action?.entityId == module.getDeviceId() }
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

    internal fun getThumbnailCacheDir(): String {
        // Each thumbnail gets a random UUID name, so every call adds a new file here.
        val file = File(reactApplicationContext.cacheDir, "bug_thumbnail")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    private fun getVideoThumbnail(uri: Uri): String {
        val file = File(getThumbnailCacheDir(), UUID.randomUUID().toString() + ".jpg")
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(reactApplicationContext, uri)
        // getScaledFrameAtTime needs API 27. The time is in microseconds, so 1000L is 1 ms into
        // the video.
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
        if (frame != null) {
            val absolutePath: String? = if (BitmapFileSaver.saveToFile(frame, file, quality)) {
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

    private fun getXLocale(): String {
        var sim = 0
        if (teleManager != null) {
            // sim is 1 only when the device reports at least one phone slot and the SIM country
            // ISO is "cn" in any case; otherwise it stays 0.
            if (teleManager!!.phoneCount != 0) {
                sim = if (teleManager!!.simCountryIso.equals("CN", true)) 1 else 0
            }
        }
        // Gives, for example, {"timezone":"<default zone id>","sim":0}, Base64-encoded from UTF-8
        // without line breaks.
        val json = JSONObject().put("timezone", TimeZone.getDefault().id).put("sim", sim).toString()
        return Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    private fun isVideo(uri: Uri): Boolean {
        val type = reactApplicationContext.contentResolver.getType(uri)
        // Any MIME type containing "video" counts, for example "video/mp4"; an unknown type is
        // handled as an image.
        return type != null && type.contains("video")
    }

    private fun applyKeepScreenOn(keep: Boolean) {
        // Does nothing when no activity is attached.
        val activity = currentActivity ?: return
        val window = activity.window
        if (keep) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            return
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun logDeviceId(): String {
        val device = this.mDevice
        var id = "unknown"
        if (device != null) {
            // Without a device, getDeviceId is never called. A throw or a null result also leaves
            // "unknown".
            val result: String? = runCatching { getDeviceId() }.getOrDefault("unknown")
            if (result != null) {
                id = result
            }
        }
        return id
    }
}
