/*
 * Connects React Native HTTP calls to native request code. Each request method logs its path,
 * launches a coroutine on the IO dispatcher, and calls the matching method on the
 * RRPluginHttpRequests object taken from the singleton entry point. It then settles the caller's
 * Promise from the returned Result. The user and iot calls pass their Result through
 * dealHttpResult, which gives the two API exception types their own error codes, while the mall
 * calls reject every failure with "-1". Image uploads first turn each entry into a Uri, and the
 * header and timestamp queries answer at once without launching.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.net.Uri
import com.zenreno.smart.refactor.ui.plugins.modules.FileProviderCompat as FileProvider
import app.iot.log.TimeStampManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.fbreact.NativeRRPluginHttpTurboModuleSpec
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.sdk.network.UploadFile
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import entrypoint.EntryPointAccessor
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Logger2

/**
 * Because the module is its own CoroutineScope, every request method can call launch directly,
 * with no separate scope object to create or keep.
 */
class RRPluginHttpTurboModule(reactContext: ReactApplicationContext) :
    NativeRRPluginHttpTurboModuleSpec(reactContext), CoroutineScope {

    companion object {
        private const val TAG = "RRPluginHttpTurboModule"
    }

    /**
     * A new Job is built on each read, so every launch runs its request on the IO dispatcher under
     * its own parent job rather than a shared one.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    // Request implementation provided by the application-wide DI graph
    private val restfulModuleImpl: RRPluginHttpRequests
        get() = run {
            // This is a getter, not a stored value, so each request looks up the application
            // context and asks the entry point for its plugin host again when it runs.
            val app = reactApplicationContext.applicationContext
            EntryPointAccessor.fromApplication(app, SingletonEntryPoint::class.java)
        }.getPluginHost()

    /**
     * Settles the promise once from a Result. Success resolves with the response string unchanged,
     * and failure logs the method name with the error and then rejects. When promise is null, the
     * outcome is only logged.
     */
    private fun dealHttpResult(
        method: String,
        data: Result<String>,
        promise: Promise?
    ) {
        data.onSuccess { result ->
            promise?.resolve(result)
        }
        data.onFailure { t ->
            when (t) {
                is ApiException -> {
                    // The ApiException code is turned into text with toString for the reject code,
                    // so a code of 401 rejects as "401" along with errorMsg.
                    Logger2.error(TAG, "onFailure [$method]: ${t.errorMsg}")
                    promise?.reject(t.code.toString(), t.errorMsg)
                }

                is IoTApiException -> {
                    Logger2.error(TAG, "onFailure [$method] ${t.errorMsg}")
                    // The IoTApiException code is passed to reject as it is, with no conversion.
                    promise?.reject(t.code, t.errorMsg)
                }

                else -> {
                    // Any other Throwable rejects with the fixed code "-1" and its message, which
                    // may be null.
                    Logger2.error(TAG, "onFailure [$method]: ${t.message}")
                    promise?.reject("-1", t.message)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("unused")
    override fun accountGet(
        path: String,
        params: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "accountGet: $path")
    }

    @Suppress("DEPRECATION")
    @Deprecated("unused")
    override fun accountPost(
        path: String,
        params: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "accountPost: $path")
    }

    @Suppress("DEPRECATION")
    @Deprecated("unused")
    override fun accountPostJson(
        path: String,
        data: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "accountPostJson: $path")
    }

    /**
     * The defaults are copied pair by pair into a WritableMap, because the bridge sends that type
     * to JavaScript and not a Kotlin Map.
     */
    override fun getHttpHeaders(promise: Promise?) {
        val headers: WritableMap = Arguments.createMap()
        ApiRequest.defaultHeaders().forEach { (k, v) ->
            headers.putString(k, v)
        }
        promise?.resolve(headers)
    }

    override fun getTimestamp(promise: Promise?) {
        // The timestamp is converted to Double because bridge numbers reach JavaScript as doubles.
        promise?.resolve(TimeStampManager.instance.getCurrentTimeStamp().toDouble())
    }

    override fun iotDelete(path: String, config: ReadableMap?, promise: Promise?) {
        Logger2.info(TAG, "iotDelete: $path")
        launch {
            val result = restfulModuleImpl.iotDelete(path, config)
            dealHttpResult("iotDelete", result, promise)
        }
    }

    override fun iotGet(
        path: String,
        params: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "iotGet: $path")
        launch {
            val result = restfulModuleImpl.iotGet(path, params)
            dealHttpResult("iotGet", result, promise)
        }
    }

    override fun iotPost(
        path: String,
        params: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "iotPost: $path")
        launch {
            val result = restfulModuleImpl.iotPost(path, params)
            dealHttpResult("iotPost", result, promise)
        }
    }

    override fun iotPostJson(
        path: String,
        data: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "iotPostJson: $path")
        launch {
            val result = restfulModuleImpl.iotPostJson(path, data)
            dealHttpResult("iotPostJson", result, promise)
        }
    }

    override fun iotPostJsonV2(
        path: String,
        data: String?,
        extra: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "iotPostJsonV2: $path")
        launch {
            // Only the "headers" entry of extra is forwarded, and a null extra gives null headers.
            val headers = extra?.getMap("headers")
            val result = restfulModuleImpl.iotPostJsonV2(path, data, headers)
            dealHttpResult("iotPostJsonV2", result, promise)
        }
    }

    override fun iotPut(
        path: String,
        params: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "iotPut: $path")
        launch {
            val result = restfulModuleImpl.iotPut(path, params)
            dealHttpResult("iotPut", result, promise)
        }
    }

    override fun iotPutJson(
        path: String,
        data: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "iotPutJson: $path")
        launch {
            val result = restfulModuleImpl.iotPutJson(path, data)
            dealHttpResult("iotPutJson", result, promise)
        }
    }

    override fun mallProductGet(path: String, params: ReadableMap?, promise: Promise?) {
        Logger2.info(TAG, "mallProductGet: $path")
        launch {
            // The mall calls skip dealHttpResult. Every failure, API exceptions included, rejects
            // with "-1" and the throwable's message, and no error is logged.
            restfulModuleImpl.mallProductGet(path, params).onSuccess { result ->
                promise?.resolve(result)
            }.onFailure { t ->
                promise?.reject("-1", t.message)
            }
        }
    }

    override fun mallProductGetV2(
        path: String,
        businessId: String,
        params: ReadableMap?,
        header: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "mallProductGetV2: $path")
        launch {
            // businessId is passed through to the request, beside the path and params.
            restfulModuleImpl.mallProductGetV2(path, businessId, params).onSuccess { result ->
                promise?.resolve(result)
            }.onFailure { t ->
                promise?.reject("-1", t.message)
            }
        }
    }

    override fun mallProductPost(path: String, params: ReadableMap?, promise: Promise?) {
        Logger2.info(TAG, "mallProductPost: $path")
        launch {
            restfulModuleImpl.mallProductPost(path, params).onSuccess { result ->
                promise?.resolve(result)
            }.onFailure { t ->
                promise?.reject("-1", t.message)
            }
        }
    }

    override fun mallProductPostJson(path: String, params: ReadableMap?, promise: Promise?) {
        Logger2.info(TAG, "mallProductPostJson: $path")
        launch {
            restfulModuleImpl.mallProductPostJson(path, params).onSuccess { result ->
                promise?.resolve(result)
            }.onFailure { t ->
                promise?.reject("-1", t.message)
            }
        }
    }

    override fun mallProductPostJsonV2(
        path: String,
        businessId: String,
        data: String?,
        header: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "mallProductPostJsonV2: $path")
        launch {
            // This is the same pattern as the other mall calls: data goes on as a raw string
            // together with businessId, and any failure rejects with "-1".
            restfulModuleImpl.mallProductPostJsonV2(path, businessId, data)
                .onSuccess { result ->
                    promise?.resolve(result)
                }.onFailure { t ->
                    promise?.reject("-1", t.message)
                }
        }
    }

    /**
     * Only a positive timestamp updates the server time. With 0 or a negative value, the method
     * just reads and logs the current values.
     */
    override fun updateTimestamp(timestamp: Double, promise: Promise?) {
        if (timestamp > 0) {
            // toLong truncates toward zero before the value is turned into text, so 12345.9 is
            // stored as "12345".
            TimeStampManager.instance
                .updateServerTimestamp(timestamp.toLong().toString())
        }
        // The value passed in, the manager's current timestamp and the device clock are read
        // together, so the debug line shows them side by side.
        val tick = TimeStampManager.instance.getCurrentTimeStamp()
        val now = System.currentTimeMillis()
        Logger2.debug(TAG, "updateTimestamp:${timestamp.toLong()} - $tick - $now")
        // The promise resolves with an empty string in every case, whether or not an update took
        // place.
        promise?.resolve("")
    }

    override fun userDelete(path: String, config: ReadableMap?, promise: Promise?) {
        Logger2.info(TAG, "userDelete: $path")
        launch {
            val result = restfulModuleImpl.userDelete(path, config)
            dealHttpResult("userDelete", result, promise)
        }
    }

    override fun userGet(
        path: String,
        params: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "userGet: $path")
        launch {
            val result = restfulModuleImpl.userGet(path, params)
            dealHttpResult("userGet", result, promise)
        }
    }

    override fun userPost(
        path: String,
        params: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "userPost: $path")
        launch {
            val result = restfulModuleImpl.userPost(path, params)
            dealHttpResult("userPost", result, promise)
        }
    }

    override fun userPostImages(
        path: String,
        images: ReadableArray?,
        params: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "userPostImages: $path")
        launch {
            // images holds local file paths, each exposed through the FileProvider
            // (or URIs, such as a picked picture's, read as they are)
            val files = images?.toArrayList()?.map { it.toString() }?.map { UploadFile(if (it.contains(":")) Uri.parse(it) else filePath2Uri(it)) }
            // The params map is copied into a HashMap first, and a null params map stays null.
            userPostImagesInternal(path, params?.toHashMap(), files, promise)
        }
    }

    override fun userPostJson(
        path: String,
        data: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "userPostJson: $path")
        launch {
            // The map form of the JSON post calls userPostJsonMap, while the string form below
            // calls the request object's userPostJson.
            val result = restfulModuleImpl.userPostJsonMap(path, data)
            dealHttpResult("userPostJson", result, promise)
        }
    }

    override fun userPostJsonV2(
        path: String,
        data: String?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "userPostJsonV2: $path")
        launch {
            // data is already a JSON string, so it is forwarded without conversion.
            val result = restfulModuleImpl.userPostJson(path, data)
            dealHttpResult("userPostJsonV2", result, promise)
        }
    }

    override fun userPostJsonV3(
        path: String,
        data: String?,
        extra: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "userPostJsonV3: $path")
        launch {
            val headers = extra?.getMap("headers")
            // The JS-side V3 maps to the request object's userPostJsonV2, which takes a string
            // body plus the headers taken from extra.
            val result = restfulModuleImpl.userPostJsonV2(path, data, headers)
            dealHttpResult("userPostJsonV3", result, promise)
        }
    }

    override fun userPostV2(
        path: String,
        params: ReadableMap?,
        extra: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "userPostV2: $path")
        launch {
            // Headers come from the "headers" entry of extra, as in the other V2 calls, and params
            // stays a ReadableMap.
            val headers = extra?.getMap("headers")
            val result = restfulModuleImpl.userPostV2(path, params, headers)
            dealHttpResult("userPostV2", result, promise)
        }
    }

    override fun userPut(
        path: String,
        params: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "userPut: $path")
        launch {
            val result = restfulModuleImpl.userPut(path, params)
            dealHttpResult("userPut", result, promise)
        }
    }

    override fun userPutJson(
        path: String,
        data: ReadableMap?,
        config: ReadableMap?,
        promise: Promise?
    ) {
        Logger2.info(TAG, "userPutJson: $path")
        launch {
            val result = restfulModuleImpl.userPutJson(path, data)
            dealHttpResult("userPutJson", result, promise)
        }
    }

    /**
     * Wraps the path in a File and asks the FileProvider helper for a Uri under the fixed
     * authority string, with the React application context as the context.
     */
    internal fun filePath2Uri(filepath: String): Uri {
        return FileProvider.OooO0OO(
            reactApplicationContext,
            File(filepath),
            "com.zenreno.smart.fileprovider"
        )
    }

    /**
     * Posts the parameters and images as files. A null apiPath becomes an empty string before the
     * call.
     */
    internal suspend fun userPostImagesInternal(
        apiPath: String? = "",
        params: HashMap<String, Any>?,
        images: List<UploadFile>?,
        promise: Promise?
    ) {
        // The "images" key is added only when images is non-null. Otherwise an empty file map is
        // sent along with the params.
        val fileMap = HashMap<String, Any?>()
        images?.let {
            fileMap["images"] = it
        }
        val result = restfulModuleImpl.userPostFiles(apiPath ?: "", params, fileMap)
        // The Result is reported under the name "userPostImagesInternal", so failure logs show
        // that name and not "userPostImages".
        dealHttpResult("userPostImagesInternal", result, promise)
    }
}
