/*
 * Exposes native smart-home, media, upload, analytics and legal-document services to React Native
 * JavaScript under the module name "RRPluginSDK". Methods that take a Promise or Callback hand the
 * request to a scene, home or config API together with an object built from that promise, then
 * return at once. Longer jobs such as log upload, file upload, holiday checks and bug filing run
 * as coroutines in this module's own scope, which onHostDestroy cancels. getSystemMedia starts a
 * picker whose result reaches a registered activity event listener. dealUri turns a picked Uri
 * into a map with a cached thumbnail path, kept in one folder that onHostDestroy deletes. The four
 * event methods all pass their parameters through addCommonParams, so each recorded event carries
 * firmware, plugin and model fields.
 */
package com.zenreno.smart.react

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.Size
import android.webkit.MimeTypeMap

import androidx.camera.core.o0O0ooO_2
import androidx.core.content.FileProvider

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.internal.common.network.api.ISceneApiPlain
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.SceneCreate
import com.zenreno.sdk.bean.SceneOrder
import com.zenreno.sdk.bean.SceneOrderHome
import com.zenreno.sdk.bean.SceneParam
import com.zenreno.smart.R
import com.zenreno.smart.react.module.RRVideoModule
import com.zenreno.smart.sdk.api.BugFeedback
import com.zenreno.smart.sdk.bean.AgreementAndPrivacyInfo
import com.zenreno.smart.sdk.bean.Statistic
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException

import java.io.File
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.o000O0_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import o00oOOoO.o0oO0O0o_2

import o00oOooo.o0OO00o0_2

import o00oo0O0.o000O000

import o00ooOo.o00OO000_2

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

/**
 * Keep this equal to the value getName returns, since JavaScript reaches the module by this name.
 */
@ReactModule(name = "RRPluginSDK")
class RRPluginModule(context: ReactApplicationContext) : PluginSDKModule(context),
    CoroutineScope {

    /**
     * Fetched lazily once and may be null; getXLocale is its only reader, and its ?. calls turn a
     * null manager into sim 0.
     */
    private val teleManager by lazy {
        reactApplicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    }

    override fun getName(): String {
        return "RRPluginSDK"
    }

    /**
     * A custom getter, so the context is rebuilt on every access; launch and cancel() in
     * onHostDestroy both read it.
     */
    override val coroutineContext: CoroutineContext
        get() = o000O0_2.OooO0Oo().plus(kotlinx.coroutines.o0000O00_2.OooO0O0)

    /**
     * data lists the tids whose actions stay enabled; a null array does nothing.
     */
    @ReactMethod
    override fun syncSmartScenes(data: ReadableArray?) {
        if (data == null) return
        // The callback's scenes are only checked for emptiness; the list processed below is read
        // again from the view model's per-device map keyed by deviceId.
        val homeViewModel = o0000OOo.o00Oo0_2.OooOO0O()
        homeViewModel.OooO0oo { scenes ->
            if (scenes.isNullOrEmpty()) return@OooO0oo
            // Stops without any request when the device has no entry or an empty scene list.
            val scene = o0000OOo.o00Oo0_2.OooOO0O().OooOo00?.get(deviceId)?.ifEmpty { return@OooO0oo } ?: return@OooO0oo
            val enableAbleList = data.toArrayList().map { it.toString() }
            val sceneIds = mutableListOf<Long>()
            val disabledSceneItems = mutableListOf<IntArray>()
            // Builds two parallel lists where sceneIds[i] pairs with disabledSceneItems[i].
            // Example: data ["t1"], scene 7 with items 1 (tid t1) and 2 (tid t2), both passing the
            // check below, gives sceneIds [7] and disabledSceneItems [[2]].
            scene.forEach { sceneItem ->
                val disableSceneItemIds = mutableListOf<Int>()
                sceneItem.param?.action?.items?.forEach { item ->
                    if (o00OO000_2.OooO00o(item.param) != 0) {
                        // This return only skips to the next item, so an item with an allowed tid
                        // stays enabled.
                        if (enableAbleList.contains(item.tid))
                            return@forEach
                        disableSceneItemIds.add(item.id)
                        // Both the item and its scene are flagged disabled on the in-memory
                        // objects, in addition to the server call below.
                        item.setEnabled(false)
                        sceneItem.setEnabled(false)
                    }
                }
                // Scenes with no disabled item are not sent.
                if (disableSceneItemIds.isNotEmpty()) {
                    sceneIds += listOf(sceneItem.id)
                    disabledSceneItems += listOf(disableSceneItemIds.toIntArray())
                }
            }
            // One batched call covers all affected scenes, and the list of enabled tids goes along
            // with it.
            if (sceneIds.isNotEmpty()) {
                // Built with home id 0 here, whereas executeSmartScene passes the view model's
                // OooO0oO.
                RRHomeSdk.newSceneApi(0L).setDisabledActions(
                    sceneIds.toLongArray(),
                    disabledSceneItems,
                    com.bumptech.glide.load.engine.o0OoOo0_2(enableAbleList, 0)
                )
            }
        }
    }

    @ReactMethod
    @Deprecated("Deprecated in Java")
    override fun getSmartScenes(promise: Promise) {
        val homeViewModel = o0000OOo.o00Oo0_2.OooOO0O()
        // The promise is settled by SmartScenesCallback, which also receives this module.
        homeViewModel.OooO0oo(SmartScenesCallback(promise, this))
    }

    @ReactMethod
    override fun notifyNativeUpdateSceneDataSource() {
    }

    @ReactMethod
    override fun executeSmartScene(sceneId: String, promise: Promise?) {
        val homeViewModel = o0000OOo.o00Oo0_2.OooOO0O()
        // sceneId must be a decimal number, or toLong throws NumberFormatException before any
        // request.
        RRHomeSdk.newSceneApi(homeViewModel.OooO0oO)
            .executeScene(sceneId.toLong(), SmartSceneExecuteCallback(promise))
    }

    @ReactMethod
    override fun getShareDeviceRooms(duid: String?, promise: Promise?) {
        RRHomeSdk.getHomeShare().getSharedDeviceRooms(duid, o000000_2(6, promise))
    }

    @ReactMethod
    @Deprecated("Deprecated in Java")
    override fun setSmartSceneParams(mode: String, params: ReadableMap, promise: Promise) {
        // Only these three modes are accepted; params is never read.
        if (mode != "DrawZone" && mode != "SelectZone" && mode != "GlobalClean") {
            promise.reject("error", "unknown mode")
            return
        }
        // Resolves before finishing the current activity, so JavaScript receives true even as the
        // screen closes.
        promise.resolve(true)
        currentActivity?.finish()
    }

    @ReactMethod
    override fun getConfigTestUrlList(promise: Promise?) {
        val configApi = o0OO00o0_2(6)
        val duid = deviceId
        val callback = o000000_2(4, promise)
        configApi.OooO0O0(configApi.OooO0o0.OooOo0O(duid), callback, true)
    }

    @ReactMethod
    override fun getMqttConnectStatus(callback: Callback?) {
        val connected = com.zenreno.internal.common.mqtt.OooOOOO_2.OooO0oo().OooO0o0()
        // Passes the value straight through; a null callback drops it.
        callback?.invoke(connected)
    }

    @ReactMethod
    override fun getSystemMedia(promise: Promise) {
        val activity = currentActivity
        // A foreground activity is needed to start the picker; without one the promise is rejected
        // at once.
        if (activity == null) {
            promise.reject("error", "unknown error")
            return
        }
        // Registered before the picker starts so the listener exists when the result arrives; it
        // holds this module and the promise.
        val activityEventListener = o0Oo0oo_2(this, promise, 1)
        reactApplicationContext.addActivityEventListener(activityEventListener)
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // setDataAndType replaces the constructor's data with the same URI and widens the type to
        // any MIME type; EXTRA_ALLOW_MULTIPLE lets the picker return several items.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        activity.startActivityForResult(
            Intent.createChooser(intent, "Select Picture"), REQUEST_CODE
        )
    }

    @ReactMethod
    override fun uploadAppAndPluginLog(appLogLimit: Int, pluginLogLimit: Int, promise: Promise?) {
        // Rejects with "-1" when no activity is on screen, although the upload below does not use
        // the activity.
        currentActivity ?: run {
            promise?.reject("-1", "activity has finished")
            return
        }
        launch {
            val uploader = o0oO0O0o_2()
            val deviceId = deviceId
            val appLogLimit = appLogLimit
            val pluginLogLimit = pluginLogLimit
            val callback = o0O0ooO_2(promise, 0)
            // A negative limit leaves that source out entirely; zero, or a limit not below the
            // file count, takes every file of that source.
            val fromApp = appLogLimit >= 0
            val fromPlugin = pluginLogLimit >= 0
            val logFileList = arrayListOf<File>()
            // add app log file
            if (fromApp) {
                val appLogDir = o0oO0O0o_2.OooOOO0()
                val appLogs = File(appLogDir).listFiles { _, name ->
                    name.endsWith(".log")
                }
                if (!appLogs.isNullOrEmpty()) {
                    // Names sort ascending, so the files kept are those with the lowest names.
                    if (appLogs.size > 1) {
                        appLogs.sortBy { it.name }
                    }
                    // Example: with 5 app logs, appLogLimit 3 keeps the first 3, while appLogLimit
                    // 0 or 8 keeps all 5.
                    val count = appLogs.size.let {
                        if (appLogLimit in 1 until it) appLogLimit else it
                    }
                    for (i in 0 until count) {
                        appLogs[i]?.let { file ->
                            logFileList.add(file)
                        }
                    }
                }
            }
            if (fromPlugin) {
                // Plugin logs are looked up per device, using this module's deviceId.
                val pluginLogDir = o0oO0O0o_2.OooOo(deviceId)
                val pluginLogs = File(pluginLogDir).listFiles { _, name ->
                    name.endsWith(".log")
                }
                if (!pluginLogs.isNullOrEmpty()) {
                    if (pluginLogs.size > 1) {
                        pluginLogs.sortBy { it.name }
                    }
                    // Same selection rule as for app logs, applied to pluginLogLimit.
                    val count = pluginLogs.size.let {
                        if (pluginLogLimit in 1 until it) pluginLogLimit else it
                    }
                    for (i in 0 until count) {
                        pluginLogs[i]?.let { file ->
                            logFileList.add(file)
                        }
                    }
                }
            }
            // Nothing to send: the callback gets 103 and no upload is started.
            if (logFileList.isEmpty()) {
                callback.OooO0o(103)
                return@launch
            }
            // All collected files are passed together to OooOoo0; when it returns null the
            // callback gets 100 instead of an upload.
            val archiveFile = o0oO0O0o_2.OooOoo0(logFileList)
            archiveFile?.let {
                uploader.OooOoO(
                    "file://${o0oO0O0o_2.OooOOo0(it.OooO00o)}",
                    it.OooO0O0,
                    callback
                )
            } ?: run {
                callback.OooO0o(100)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @ReactMethod
    override fun uploadFilesToOss(uris: ReadableArray, promise: Promise) {
        launch {
            // Computed once and sent with every request for an upload URL.
            val xLocale = getXLocale()
            val resolver = reactApplicationContext.contentResolver
            val mimeTypeMap = MimeTypeMap.getSingleton()
            // One slot per input, and slot i receives the path for uris[i], so output order
            // matches input order.
            val urls = arrayOfNulls<String?>(uris.size())
            // Falls back to a value built from an empty string and the device country; the !!
            // below throws if both are null.
            val token = o0O0000O.OooO00o.OooOOoo().OooOo()
                ?: com.zenreno.smart.sdk.OooO00o.OooO00o("", Locale.getDefault().country)
            val feedback = com.zenreno.smart.sdk.api.OooO00o.OooO0OO(
                BugFeedback::class.java,
                token!!
            ) as BugFeedback
            // A fresh client per call, used only for the PUT requests.
            val client = OkHttpClient()
            try {
                // Files are handled one at a time; the first failure rejects the promise and
                // leaves the coroutine, so later files are not sent while earlier uploads remain
                // stored.
                uris.toArrayList().forEachIndexed { index, file ->
                    val stringFile = file as String
                    // A string containing a colon is parsed as a URI; anything else is taken as a
                    // plain path and turned into a content URI through the app's FileProvider.
                    val uri: Uri = when {
                        stringFile.contains(":") -> Uri.parse(stringFile)
                        else -> {
                            filePath2Uri(stringFile)
                        }
                    }

                    // The type comes from the content resolver, so a URI it cannot type stops the
                    // whole call.
                    val type = resolver.getType(uri) ?: run {
                        o0000OO0.OooOOO0_2.OooOoo("RRPluginSDK", "uploadFilesToOss mime type error")
                        promise.reject("-1", "Get mimeType error")
                        return@launch
                    }

                    val ext = mimeTypeMap.getExtensionFromMimeType(type)
                    // statSize is -1 when the size is unknown; that case and a failed open both
                    // reject.
                    val size = resolver.openFileDescriptor(uri, "r")?.use { it.statSize }
                    if (size == null || size == -1L) {
                        o0000OO0.OooOOO0_2.OooOoo("RRPluginSDK", "uploadFilesToOss get file size error")
                        promise.reject("-1", "Get FileSize error $size")
                        return@launch
                    }
                    // When no extension is known for the MIME type, "png" is requested.
                    val fileExt = ext ?: "png"
                    // Requests a signed upload URL for this extension; any code other than 200
                    // rejects with that code and message.
                    val sizeResponse = feedback.OooO00o(xLocale, fileExt)
                    if (sizeResponse.code == 200) {
                        val mediaType = "application/octet-stream".toMediaType()
                        val uuid = UUID.randomUUID().toString()
                        // The body streams the content at uri with its known size, a random UUID
                        // and the octet-stream type.
                        val requestBody = kotlin.reflect.full.OooO00o.OooO0o(
                            com.zenreno.smart.sdk.network.OooOOO_2(null, uri, null, mediaType, uuid, size)
                        )

                        val s = sizeResponse.data as String?
                        if (s == null) {
                            o0000OO0.OooOOO0_2.OooOoo("RRPluginSDK", "uploadFilesToOss get upload url is null")
                            promise.reject("-1", "GetUploadFileSignUrl error oss url = null")
                            return@launch
                        }

                        // execute() blocks the running thread until the PUT finishes; use{} below
                        // closes the response.
                        val ossResponse = client.newCall(
                            Request.Builder().url(s).method("PUT", requestBody).build()
                        ).execute()
                        ossResponse.use {
                            if (it.isSuccessful) {
                                urls[index] =
                                    Uri.parse(s).path?.let { path ->
                                        if (path.startsWith("/")) path.substring(1) else path
                                    }
                            } else {
                                o0000OO0.OooOOO0_2.OooOoo(
                                    "RRPluginSDK",
                                    "uploadFilesToOss put [${it.code}] ${it.message}"
                                )
                                promise.reject(it.code.toString(), "Upload to Oss error $uri")
                                return@launch
                            }
                        }
                    } else {
                        o0000OO0.OooOOO0_2.OooOoo(
                            "RRPluginSDK",
                            "uploadFilesToOss get [${sizeResponse.code}] ${sizeResponse.msg}"
                        )
                        promise.reject(
                            sizeResponse.code.toString(),
                            "GetUploadFileSignUrl error ${sizeResponse.msg}"
                        )
                        return@launch
                    }
                }
                // Resolves only after every file has been uploaded, with the paths in input order.
                promise.resolve(Arguments.fromArray(urls))
            } catch (ex: Exception) {
                // Any exception, including a network failure or a non-string element in uris,
                // rejects with "-1" and the exception text.
                o0000OO0.OooOOO0_2.OooOoo("RRPluginSDK", "uploadFilesToOss ex: $ex")
                promise.reject("-1", ex.toString())
            }
        }
    }

    @ReactMethod
    fun getDiskSize(promise: Promise) {
        // Resolves 0 when there is no external cache dir or storage is not mounted.
        var size = 0
        val sdCacheDir = reactApplicationContext.externalCacheDir
        if (sdCacheDir != null && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val freeSpace = StatFs(reactApplicationContext.externalCacheDir!!.absolutePath).freeBytes
            // shr 20 divides by 1,048,576 and gives whole MiB; 5,368,709,120 free bytes resolve as
            // 5120.
            size = (freeSpace shr 20).toInt()
        }
        promise.resolve(size)
    }

    @ReactMethod
    override fun getSsid(promise: Promise) {
        promise.resolve(com.zenreno.smart.utils.OooOOOO_2.OooO0O0(currentActivity))
    }

    @ReactMethod
    override fun checkHoliday(date: String?, promise: Promise?) {
        // A null or empty date is rejected with "-100" before any coroutine starts.
        if (date.isNullOrEmpty()) {
            promise?.reject("-100", "date is empty")
            return
        }
        launch {
            checkHolidayInternal(date, promise)
        }
    }

    @ReactMethod
    fun enableAVCall(enable: Boolean) {
        // A no-op when RRVideoModule is not registered, since getNativeModule then returns null.
        reactApplicationContext.getNativeModule(RRVideoModule::class.java)?.enableAVCall(enable)
    }

    @ReactMethod
    fun setMaxFramerate(framerate: Int) {
        reactApplicationContext.getNativeModule(RRVideoModule::class.java)?.setMaxFramerate(framerate)
    }

    @ReactMethod
    override fun gotoWxMiniProgramMall(path: String?) {
        // path is not read; only the not-supported-mall string resource is passed on with the
        // current activity.
        o00Oo00o.Oooo000_2.ooOO(currentActivity, R.string.rr_plugin_not_support_mall)
    }

    @ReactMethod
    override fun gotoMainlandMall(path: String) {
    }

    @ReactMethod
    override fun getUserAvatar(callback: Callback?) {
        // Without a user id an empty string is returned and no lookup is made.
        if (userId.isNullOrEmpty()) {
            callback?.invoke("")
            return
        }
        // Stored user info takes priority, the SDK's current user is the fallback, and an empty
        // string is the last resort.
        val userInfo =
            com.zenreno.smart.utils.o0OO00O_2.OooOOO(reactApplicationContext, userId)
        if (userInfo != null) {
            callback?.invoke(userInfo.adjustAvatarUrl())
        } else {
            val rrUser = com.zenreno.smart.sdk.o0OOO0o_2.OooO0Oo().OooOo0o()
            if (rrUser != null) {
                callback?.invoke(rrUser.avatarUrl)
            } else {
                callback?.invoke("")
            }
        }
    }

    @Suppress("DEPRECATION")
    @ReactMethod
    override fun fileInternalBug(
        title: String?,
        desc: String?,
        type: String?,
        subsystemInside: String?,
        forumId: String?,
        valueInside2: String?,
        valueInside3: String?,
        files: ReadableArray?,
        valueInside4: String?,
        promise: Promise
    ) {
        // Forwards every argument, with extra and dialogExtra set to null.
        fileInternalBugExtra(title, desc, type, subsystemInside, forumId, valueInside2, valueInside3, files, valueInside4, null, null, promise)
    }

    @ReactMethod
    override fun fileInternalBugExtra(
        title: String?,
        desc: String?,
        type: String?,
        subsystemInside: String?,
        forumId: String?,
        valueInside2: String?,
        valueInside3: String?,
        files: ReadableArray?,
        valueInside4: String?,
        extra: String?,
        dialogExtra: String?,
        promise: Promise
    ) {
        // The internal call takes the same values in a different order, so any new or reordered
        // parameter must be matched there by position.
        launch {
            fileInternalBugExtraInternal(
                subsystemInside,
                valueInside3,
                files,
                type,
                desc,
                valueInside2,
                title,
                forumId,
                valueInside4,
                extra,
                dialogExtra,
                promise,
                this@RRPluginModule
            )
        }
    }

    /**
     * Deletes every cached thumbnail and cancels the coroutine scope; getThumbnailCacheDir
     * recreates the folder if it is called later.
     */
    override fun onHostDestroy() {
        super.onHostDestroy()
        File(getThumbnailCacheDir()).deleteRecursively()
        cancel()
    }

    /**
     * The authority must match the app's declared FileProvider and the file must lie under one of
     * its configured paths, or getUriForFile throws IllegalArgumentException.
     */
    private fun filePath2Uri(filePath: String): Uri =
        FileProvider.getUriForFile(
            reactApplicationContext,
            "com.zenreno.smart.fileprovider", File(filePath)
        )

    /**
     * Creates the folder on demand, so each thumbnail writer can write straight into it.
     */
    fun getThumbnailCacheDir(): String {
        val dir = File(reactApplicationContext.cacheDir, "bug_thumbnail")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /**
     * A null Uri adds nothing. Both branches store the Uri string as filePath and sourceId and
     * differ only in how the poster image is made.
     */
    fun dealUri(data: Uri?, files: WritableArray) {
        if (data == null) return
        val asset = Arguments.createMap()
        if (isVideo(data)) {
            //Uri - String
            asset.putString("filePath", data.toString())
            asset.putString("sourceId", data.toString())
            asset.putString("posterPath", "file://${getVideoThumbnail(data)}")
        } else {
            //Uri - String
            asset.putString("filePath", data.toString())
            asset.putString("sourceId", data.toString())
            asset.putString("posterPath", "file://${getImageThumbnail(data)}")
        }
        files.pushMap(asset)
    }

    /**
     * True when the resolver's MIME type contains "video", such as "video/mp4"; an untyped Uri is
     * treated as an image.
     */
    private fun isVideo(uri: Uri): Boolean {
        val mimeType = reactApplicationContext.contentResolver.getType(uri)
        return mimeType != null && mimeType.contains("video")
    }

    private fun getImageThumbnail(uri: Uri): String {
        // A random name per call, so repeated picks of the same Uri never overwrite each other's
        // thumbnails.
        val data = File(getThumbnailCacheDir(), "${UUID.randomUUID()}.jpg")
        val contentResolver = reactApplicationContext.contentResolver
        return try {
            // On API 29 and later a 128x128 system thumbnail is tried first and saved at quality
            // 100; if that save returns false, the code falls through to decoding the full stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val thumbnail = contentResolver.loadThumbnail(uri, Size(128, 128), null)
                if (com.zenreno.smart.utils.o0ooOOo_2.OooOo0o(thumbnail, data, Bitmap.CompressFormat.JPEG, 100)) return data.absolutePath
            }
            // Decodes the whole image and saves it at quality 60; a stream that cannot be decoded
            // makes !! throw, which the catch turns into an empty path.
            contentResolver.openInputStream(uri).use {
                val bitmap = BitmapFactory.decodeStream(it)!!
                if (com.zenreno.smart.utils.o0ooOOo_2.OooOo0o(bitmap, data, Bitmap.CompressFormat.JPEG, 60)) data.absolutePath
                else ""
            }
        } catch (e: Exception) {
            // Any failure yields an empty path instead of an exception.
            e.printStackTrace()
            ""
        }
    }

    private fun getVideoThumbnail(uri: Uri): String {
        val bitmap: Bitmap?
        var scaled = true
        val data = File(getThumbnailCacheDir(), "${UUID.randomUUID()}.jpg")
        val retriever = MediaMetadataRetriever()
        try {
            // If setDataSource throws, the retriever is still released in finally and the
            // exception reaches the caller.
            retriever.setDataSource(reactApplicationContext, uri)
            // fall back to a frame at 1 ms when no scaled frame is available
            bitmap = when {
                // The helper is only tried on API 27 and later; a frame from it clears scaled and
                // is saved at quality 100, while the fallback frame is saved at 60.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 ->
                    com.bumptech.glide.load.resource.bitmap.o00000_2.OooO00o(retriever)

                else -> null
            }?.also {
                scaled = false
            } ?: retriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } finally {
            // Released before compressing; the Bitmap already obtained stays usable.
            retriever.release()
        }
        // No frame at all gives false, and so an empty path.
        val result = bitmap?.let {
            com.zenreno.smart.utils.o0ooOOo_2.OooOo0o(it, data, Bitmap.CompressFormat.JPEG, if (scaled) 60 else 100)
        } ?: false
        return when {
            result -> data.absolutePath
            else -> ""
        }
    }

    /**
     * Caller keys are copied first, then firmwareV, pluginV and productModel are written, so these
     * three always replace any caller values with the same keys.
     */
    private fun addCommonParams(map: ReadableMap?): WritableMap {
        val params = Arguments.createMap()
        if (map != null) {
            params.merge(map)
        }
        val version = getDevice().oo0o0Oo
        // TextUtils.isEmpty covers both null and "", and either is written as "unKnown".
        if (!TextUtils.isEmpty(version)) {
            params.putString("firmwareV", version)
        } else {
            params.putString("firmwareV", "unKnown")
        }
        // pluginV is an int computed from the app context and the device's o00ooo, which is also
        // written as productModel.
        params.putInt(
            "pluginV", com.zenreno.smart.utils.o0OO00O_2.OooO0o0(
                com.zenreno.smart.OooO00o.OooO0o0(), getDevice().o00ooo
            )
        )
        params.putString("productModel", getDevice().o00ooo)
        return params
    }

    /**
     * Returns unwrapped Base64 of a JSON object holding the default time zone id and a sim flag,
     * such as {"timezone":"Europe/Berlin","sim":0}.
     */
    private fun getXLocale(): String {
        val sim = when {
            // sim is 1 only when the phone count is not zero and the SIM country ISO is "cn" in
            // any letter case; a null manager makes the equals check fail, so sim is 0.
            teleManager?.phoneCount != 0 && teleManager?.simCountryIso.equals("CN", true) -> 1
            else -> 0
        }
        val json = JSONObject()
            .put("timezone", TimeZone.getDefault().id)
            .put("sim", sim)
            .toString()
        return Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    @ReactMethod
    override fun agreementAndPolicy(promise: Promise) {
        // Read before the activity check; an unknown country becomes "".
        val countryCode =
            o0O0000O.OooO00o.OooOOoo().OooOo0o()?.countryIso ?: ""
        val context = currentActivity ?: run {
            promise.reject("-1", "activity has finished")
            return
        }
        launch {
            val result = runCatching {
                // A missing product rejects and leaves the coroutine from inside runCatching, so
                // neither handler below runs for that case.
                val deviceProductId = getDevice().OooO00o()?.id ?: run {
                    promise.reject("-1", "product is null")
                    return@launch
                }
                com.zenreno.smart.sdk.api.OooO00o.OooO00o().OooOo0(countryCode, deviceProductId)
            }.onFailure {
                // report unexpected failures; api, IoT and cancellation errors are not reported
                if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                    o0000oo0.o0ooOOo_2.OooO0o(it, "rrRunCatching")
                }
            }
            // A returned response with isSuccess false rejects with its code and the string
            // resource chosen for that code.
            result.onSuccess {
                if (it.isSuccess) {
                    val writableMap = Arguments.createMap()
                    val privacy = Arguments.createMap()
                    // Both documents are built the same way: the version plus the URL that
                    // getMostMatchUrl picks for o0ooOOo_2.OooO(context).
                    val privacyProtocol =
                        (it.data as AgreementAndPrivacyInfo?)?.privacyProtocol
                    privacy.putString("version", privacyProtocol?.version)
                    privacy.putString(
                        "langUrl", privacyProtocol?.getMostMatchUrl(com.zenreno.smart.utils.o0ooOOo_2.OooO(context))
                    )
                    writableMap.putMap("privacyProtocol", privacy)
                    val userAgreement = Arguments.createMap()
                    val agreement =
                        (it.data as AgreementAndPrivacyInfo?)?.userAgreement
                    userAgreement.putString("version", agreement?.version)
                    userAgreement.putString(
                        "langUrl", agreement?.getMostMatchUrl(com.zenreno.smart.utils.o0ooOOo_2.OooO(context))
                    )
                    writableMap.putMap("userAgreement", userAgreement)
                    promise.resolve(writableMap)
                } else {
                    promise.reject(
                        it.code.toString(), context.getString(androidx.camera.core.OooO_2.OooOO0(it.code))
                    )
                }
            }
            // A thrown exception rejects with its cause as the code and the message resource
            // looked up for 400.
            result.exceptionOrNull()?.let {
                promise.reject(it.cause.toString(), context.getString(androidx.camera.core.OooO_2.OooOO0(400)))
            }
        }
    }

    @ReactMethod
    override fun collectUserInfo(
        key: String, value: String, sn: String, promise: Promise?
    ) {
        launch {
            collectUserInfoInternal(key, this@RRPluginModule, value, sn, promise)
        }
    }

    @ReactMethod
    override fun getSceneOrders(homeId: ReadableArray?, promise: Promise?) {
        // Elements are joined into one comma-separated string, so ["a","b"] becomes "a,b"; a null
        // array passes null.
        val devices = homeId?.toArrayList()?.joinToString(",")
        val homeViewModel = o0000OOo.o00Oo0_2.OooOO0O()
        val callback = o000000_2(5, promise)
        // Scoped to the current home id held by the view model.
        o000O000(2).OooO0o0(homeViewModel.OooO0oO, devices, callback)
    }

    @ReactMethod
    override fun getSmartSceneList(duid: String, promise: Promise?) {
        o0000OOo.o00Oo0_2.OooOO0O()
        val callback = o000000_2(7, promise)
        val sceneApi = o000O000(2)
        sceneApi.OooO0O0((sceneApi.OooO0o as ISceneApiPlain).OooO0O0(duid), callback, true)
    }

    @ReactMethod
    override fun addSmartScene(name: String, params: ReadableMap?, promise: Promise?) {
        // params is serialized and parsed into SceneParam through fastjson; a null params becomes
        // the text "null", parses to null and is stored as is.
        var sceneParam = JSON.parseObject(JSON.toJSONString(params?.toHashMap()), SceneParam::class.java)
        val homeViewModel = o0000OOo.o00Oo0_2.OooOO0O()
        val callback = o000000_2(1, promise)
        val sceneApi = o000O000(2)
        val create = SceneCreate()
        create.setHomeId(homeViewModel.OooO0oO)
        create.setName(name)
        create.setParam(sceneParam)
        create.setType("WORKFLOW")
        // require throws IllegalArgumentException before any request when the home id is 0 or the
        // name is blank.
        require(create.homeId != 0L)
        require(create.name.isNotBlank())
        sceneApi.OooO0O0((sceneApi.OooO0o as ISceneApiPlain).OooO0oo(create), callback, true)
    }

    @ReactMethod
    override fun addSmartSceneV2(name: String, params: ReadableMap?, promise: Promise?) {
        // Same build and checks as addSmartScene; only the API method and the callback object
        // differ.
        var sceneParam = JSON.parseObject(JSON.toJSONString(params?.toHashMap()), SceneParam::class.java)
        val homeViewModel = o0000OOo.o00Oo0_2.OooOO0O()
        val callback = o000000_2(2, promise)
        val sceneApi = o000O000(2)
        val create = SceneCreate()
        create.setHomeId(homeViewModel.OooO0oO)
        create.setName(name)
        create.setParam(sceneParam)
        create.setType("WORKFLOW")
        require(create.homeId != 0L)
        require(create.name.isNotBlank())
        sceneApi.OooO0O0((sceneApi.OooO0o as ISceneApiPlain).OooO0o0(create), callback, true)
    }

    @ReactMethod
    override fun putSmartScene(sceneId: String, params: ReadableMap?, promise: Promise?) {
        var sceneParam = JSON.parseObject(JSON.toJSONString(params?.toHashMap()), SceneParam::class.java)
        val sceneApi = o000O000(2)
        // A null params makes !! throw NullPointerException here, before any request.
        val param = sceneParam!!
        val callback = o000000_2(8, promise)
        // A blank id throws IllegalArgumentException before the request is built.
        require(sceneId.isNotBlank())
        sceneApi.OooO0O0((sceneApi.OooO0o as ISceneApiPlain).OooO0oO(sceneId, param), callback, true)
    }

    @ReactMethod
    override fun putSmartSceneTriggers(sceneId: String, params: ReadableMap?, promise: Promise?) {
        // Same steps as putSmartScene, but the request goes through OooO0OO.
        var sceneParam = JSON.parseObject(JSON.toJSONString(params?.toHashMap()), SceneParam::class.java)
        val sceneApi = o000O000(2)
        val param = sceneParam!!
        val callback = o000000_2(9, promise)
        require(sceneId.isNotBlank())
        sceneApi.OooO0O0((sceneApi.OooO0o as ISceneApiPlain).OooO0OO(sceneId, param), callback, true)
    }

    @ReactMethod
    override fun deleteSmartScene(sceneId: String, promise: Promise?) {
        val sceneApi = o000O000(2)
        val callback = o000000_2(3, promise)
        // A blank id throws IllegalArgumentException before the request is built.
        require(sceneId.isNotBlank())
        sceneApi.OooO0O0((sceneApi.OooO0o as ISceneApiPlain).OooO0o(sceneId), callback, true)
    }

    @ReactMethod
    override fun updateSmartScene(sceneId: String, name: String, promise: Promise?) {
        val sceneApi = o000O000(2)
        val callback = o000000_2(11, promise)
        // Both the id and the new name must be non-blank, or require throws before the request.
        require(sceneId.isNotBlank())
        require(name.isNotBlank())
        sceneApi.OooO0O0((sceneApi.OooO0o as ISceneApiPlain).OooO0Oo(sceneId, name), callback, true)
    }

    @ReactMethod
    override fun setSceneOrders(sceneIds: ReadableArray, duid: String?, promise: Promise?) {
        // Each element's string form must parse as a Long, or toLong throws NumberFormatException.
        val sceneIdList = sceneIds.toArrayList().map { it.toString().toLong() }
        val homeViewModel = o0000OOo.o00Oo0_2.OooOO0O()
        val callback = o000000_2(10, promise)
        val sceneApi = o000O000(2)
        val homeId = homeViewModel.OooO0oO
        // Both checks run before any request; home id 0 or an empty list throws
        // IllegalArgumentException.
        require(homeId != 0L)
        require(sceneIdList.isNotEmpty())
        val scenePlain = sceneApi.OooO0o as ISceneApiPlain
        // Sends a single order for duid inside the current home, listing the scene ids in the
        // order given.
        val orderHome = SceneOrderHome()
        orderHome.setHomeId(homeId)
        val order = SceneOrder()
        order.setDuid(duid)
        order.setSceneIds(sceneIdList.toMutableList())
        orderHome.setOrders(listOf(order))
        sceneApi.OooO0O0(scenePlain.OooO(orderHome), callback, true)
    }

    @ReactMethod
    override fun isAutoUpdateOn(promise: Promise?) {
        // An activity must be present; the resolved value itself comes from the device object.
        currentActivity ?: run {
            promise?.reject("-1", "activity has finished")
            return
        }
        promise?.resolve(getDevice().o00000OO)
    }

    @ReactMethod
    override fun eventStatusWithParamDic(param: ReadableMap?) {
        // Common fields are added, the map becomes a JSON string, and the record time is given in
        // whole seconds.
        val map = addCommonParams(param)
        val info = JSON.toJSONString(map.toHashMap())
        val statusStat = Statistic.StatusStat.newBuilder()
            .setInfo(info).setRecordTime(System.currentTimeMillis() / 1000).build()
        com.zenreno.smart.sdk.track.Oooo0_2.OooO0oO(statusStat, true)
    }

    @ReactMethod
    override fun eventCommonWithEventIDDict(eventId: String, dict: ReadableMap?) {
        val params = addCommonParams(dict)
        com.zenreno.smart.sdk.track.Oooo0_2.OooO0Oo(eventId, true, params.toHashMap())
    }

    @ReactMethod
    override fun eventCommonV2WithEventIDDict(
        eventId: String, eventProp: String, dict: ReadableMap?
    ) {
        // Each parameter becomes a {key, value} entry with a string value, such as
        // {"event":"tap","props":[{"key":"productModel","value":"m1"}]}.
        val params = addCommonParams(dict)
        val paramMap = params.toHashMap()
        val builder = Statistic.ActStat.newBuilder()
        builder.setRecordTime(System.currentTimeMillis() / 1000)
        builder.setCurView(eventId)
        val info = HashMap<String, Any>()
        info["event"] = eventProp
        val props = ArrayList<HashMap<String, Any?>>()
        for (entry in paramMap.entries) {
            val prop = HashMap<String, Any?>()
            prop["key"] = entry.key
            // toString on a null value gives the text "null".
            prop["value"] = entry.value.toString()
            props.add(prop)
        }
        info["props"] = props
        builder.setInfo(JSON.toJSONString(info))
        com.zenreno.smart.sdk.track.Oooo0_2.OooO0oO(builder.build(), true)
    }

    @ReactMethod
    override fun eventRecordView(
        fromView: String, toView: String, staySeconds: Int, params: ReadableMap?
    ) {
        // Common fields are added and serialized to JSON, and the record time is given in whole
        // seconds.
        val _params = addCommonParams(params)
        val info = JSON.toJSONString(_params.toHashMap())
        val viewStat = Statistic.ViewStat.newBuilder()
            .setCurView(fromView)
            .setToView(toView)
            .setStayMillisecond(staySeconds)
            .setRecordTime(System.currentTimeMillis() / 1000)
            .setInfo(info)
            .build()
        com.zenreno.smart.sdk.track.Oooo0_2.OooO0oO(viewStat, true)
    }

    companion object {
        /**
         * Request code passed with the picker intent in getSystemMedia.
         */
        private const val REQUEST_CODE = 100
    }

}
