/*
 * Exposes HTTP calls to React Native JavaScript under the name RRHttpModule and forwards each one
 * to an HttpModuleBridge taken from the app's singleton entry point. Each bridged method launches
 * a coroutine on the IO dispatcher and awaits the bridge's Result. It then settles the JavaScript
 * promise: it resolves with the success value, or rejects with an error code and message. The user
 * and iot families differ in which exception type supplies the code, while the mall family always
 * rejects with "-1". Image uploads add a step: paths become URIs and go to a compressor, whose
 * listener receives this module, the path, the params and the promise.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.net.Uri
import com.zenreno.smart.refactor.ui.plugins.modules.FileProviderCompat as FileProvider
import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.google.android.gms.cloudmessaging.ImageCompressor
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.network.UploadFile
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import entrypoint.EntryPointAccessor as EntryPointProvider
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@ReactModule(name = HttpModule.NAME)
class HttpModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context),
    IHttpModule,
    CoroutineScope {

    companion object {
        const val NAME = "RRHttpModule"

        /**
         * Log tag for request failures; the image setup error path logs under NAME instead.
         */
        const val TAG = "HttpModule"
    }

    // Each access builds a new job, so every launched request runs on its own
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    override fun getName(): String = NAME

    /**
     * Turns a bare file path into a provider URI under a fixed authority; only image entries
     * without a scheme separator come through here.
     */
    internal fun filePath2Uri(path: String): Uri {
        val file = File(path)
        return FileProvider.getUriForFile(
            reactApplicationContext,
            file,
            "com.zenreno.smart.fileprovider"
        )
    }

    /**
     * Resolved again on every call rather than cached, from the application context; the plugin
     * manager it returns is the bridge that performs the requests. Each caller runs it inside its
     * coroutine, so the lookup happens on an IO thread.
     */
    internal fun getRestfulModuleImpl(): HttpModuleBridge {
        val entryPoint = EntryPointProvider.get(
            reactApplicationContext.applicationContext,
            SingletonEntryPoint::class.java
        )
        return entryPoint.getPluginManager()
    }

    /**
     * No-ops for event subscription calls from JavaScript; nothing is recorded or emitted.
     */
    @ReactMethod
    fun addListener(eventName: String?) {}

    @ReactMethod
    fun removeListeners(count: Int?) {}

    /**
     * The promise is nullable; with null the request still runs and its result is dropped. On
     * failure an ApiException gives its numeric code as a string, so code 401 rejects with "401"
     * and errorMsg; any other throwable rejects with "-1" and its message.
     */
    @ReactMethod
    override fun userGet(path: String, params: ReadableMap?, promise: Promise?) {
        launch {
            val moduleImpl = getRestfulModuleImpl()
            val result = moduleImpl.userGet(path, params)
            result.onSuccess { promise?.resolve(it) }
            result.onFailure { t ->
                if (t is ApiException) {
                    Log.i(TAG, "userGet onFailure $path ${t.errorMsg}")
                    promise?.reject(
                        t.code.toString(),
                        t.errorMsg
                    )
                } else {
                    Log.i(TAG, "userGet onFailure $path ${t.message}")
                    promise?.reject("-1", t.message)
                }
            }
        }
    }

    /**
     * Same flow and error mapping as userGet, through the bridge's post call.
     */
    @ReactMethod
    override fun userPost(path: String, params: ReadableMap?, promise: Promise?) {
        launch {
            val moduleImpl = getRestfulModuleImpl()
            val result = moduleImpl.userPost(path, params)
            result.onSuccess { promise?.resolve(it) }
            result.onFailure { t ->
                if (t is ApiException) {
                    Log.i(TAG, "userPost onFailure $path ${t.errorMsg}")
                    promise?.reject(
                        t.code.toString(),
                        t.errorMsg
                    )
                } else {
                    Log.i(TAG, "userPost onFailure $path ${t.message}")
                    promise?.reject("-1", t.message)
                }
            }

        }
    }

    /**
     * Sends a raw JSON string instead of a map; errors map as in userGet.
     */
    @ReactMethod
    override fun userPostJson(path: String, data: String?, promise: Promise?) {
        launch {
            val moduleImpl = getRestfulModuleImpl()
            val result = moduleImpl.userPostJson(path, data)
            result.onSuccess { promise?.resolve(it) }
            result.onFailure { t ->
                if (t is ApiException) {
                    Log.i(TAG, "userPostJson onFailure $path ${t.errorMsg}")
                    promise?.reject(t.code.toString(), t.errorMsg)
                } else {
                    Log.i(TAG, "userPostJson onFailure $path ${t.message}")
                    promise?.reject("-1", t.message)
                }
            }
        }
    }

    @ReactMethod
    override fun userPostImages(
        apiPath: String?,
        params: ReadableMap?,
        images: ReadableArray?,
        promise: Promise?
    ) {
        launch {
            val uris = images?.toArrayList()
            val map = params?.toHashMap()
            // A null or empty image list skips compression and posts at once with an empty list,
            // so the request still carries an "images" entry, only empty.
            if (uris.isNullOrEmpty()) {
                userPostImagesInternal(apiPath, map, arrayListOf(), promise)
                return@launch
            }
            try {
                val uriList = uris.map { it as String }.map {
                    if (it.contains(":")) {
                        Uri.parse(it)
                    } else {
                        filePath2Uri(it)
                    }
                }
                // Compress the images; the listener uploads the compressed files
                val context = reactApplicationContext
                val compressor = ImageCompressor()
                // The order is kept as written: load runs while ignoreKb is 100, and launch runs
                // after it has become 3072.
                compressor.ignoreKb = 100
                compressor.context = context
                // sources starts as a fresh empty list before load is called with the URIs.
                compressor.sources = ArrayList()
                compressor.load(uriList)
                compressor.ignoreKb = 3072
                // Nothing on this path resolves the promise; only the catch below rejects it, so
                // settling it after compression is left to this listener, which must be set before
                // launch.
                compressor.listener = ImageCompressListener(this@HttpModule, apiPath, map, promise, 0)
                compressor.launch()
            } catch (e: Exception) {
                Log.e(NAME, "userPostImages Luban error ${e.message}")
                promise?.reject("-1", "userPostImages Luban error")
            }
        }
    }

    /**
     * Posts the files under the "images" key; a null files list leaves the key out, while an empty
     * list still sends it. A null apiPath becomes an empty string, and failures map as in userGet.
     */
    internal suspend fun userPostImagesInternal(
        apiPath: String? = "",
        params: HashMap<String, Any>?,
        files: List<UploadFile>?,
        promise: Promise?
    ) {
        val moduleImpl = getRestfulModuleImpl()
        val result =
            moduleImpl.userPostFiles(apiPath.orEmpty(), params, hashMapOf<String, Any>().apply {
                if (files != null) {
                    put("images", files)
                }
            })
        result.onSuccess { promise?.resolve(it) }
        result.onFailure { t ->
            if (t is ApiException) {
                Log.i(TAG, "userPostImagesInternal onFailure ${t.errorMsg}")
                promise?.reject(t.code.toString(), t.errorMsg)
            } else {
                Log.i(TAG, "userPostImagesInternal onFailure ${t.message}")
                promise?.reject("-1", t.message)
            }
        }
    }

    /**
     * The iot calls test for IoTApiException instead of ApiException and pass its code through as
     * is; any other throwable rejects with "-1".
     */
    @ReactMethod
    override fun iotGet(path: String, params: ReadableMap?, promise: Promise?) {
        launch {
            val moduleImpl = getRestfulModuleImpl()
            val result = moduleImpl.iotGet(path, params)
            result.onSuccess { promise?.resolve(it) }
            result.onFailure { t ->
                if (t is IoTApiException) {
                    Log.i(TAG, "iotGet onFailure $path ${t.errorMsg}")
                    promise?.reject(t.code, t.errorMsg)
                } else {
                    Log.i(TAG, "iotGet onFailure $path ${t.message}")
                    promise?.reject("-1", t.message)
                }
            }
        }
    }

    /**
     * Same request flow and error mapping as iotGet, through the bridge's post call.
     */
    @ReactMethod
    override fun iotPost(path: String, params: ReadableMap?, promise: Promise?) {
        launch {
            val moduleImpl = getRestfulModuleImpl()
            val result = moduleImpl.iotPost(path, params)
            result.onSuccess { promise?.resolve(it) }
            result.onFailure { t ->
                if (t is IoTApiException) {
                    Log.i(TAG, "iotPost onFailure $path ${t.errorMsg}")
                    promise?.reject(t.code, t.errorMsg)
                } else {
                    Log.i(TAG, "iotPost onFailure $path ${t.message}")
                    promise?.reject("-1", t.message)
                }
            }
        }
    }

    /**
     * Unlike userPostJson, the JSON variant here takes its params as a map, not a string; errors
     * map as in iotGet.
     */
    @ReactMethod
    override fun iotPostJson(path: String, params: ReadableMap?, promise: Promise?) {
        launch {
            val moduleImpl = getRestfulModuleImpl()
            val result = moduleImpl.iotPostJson(path, params)
            result.onSuccess { promise?.resolve(it) }
            result.onFailure { t ->
                if (t is IoTApiException) {
                    Log.i(TAG, "iotPostJson onFailure $path ${t.errorMsg}")
                    promise?.reject(t.code, t.errorMsg)
                } else {
                    Log.i(TAG, "iotPostJson onFailure $path ${t.message}")
                    promise?.reject("-1", t.message)
                }
            }
        }
    }

    @ReactMethod
    override fun iotDelete(path: String, params: ReadableMap?, promise: Promise?) {
        launch {
            // The outer coroutine only starts this inner one as its child; the request and error
            // mapping match iotGet.
            launch {
                val moduleImpl = getRestfulModuleImpl()
                val result = moduleImpl.iotDelete(path, params)
                result.onSuccess { promise?.resolve(it) }
                result.onFailure { t ->
                    if (t is IoTApiException) {
                        Log.i(TAG, "iotDelete onFailure $path ${t.errorMsg}")
                        promise?.reject(t.code, t.errorMsg)
                    } else {
                        Log.i(TAG, "iotDelete onFailure $path ${t.message}")
                        promise?.reject("-1", t.message)
                    }
                }
            }
        }
    }

    /**
     * The mall calls do no exception typing: every failure rejects with "-1" and the throwable's
     * message, whatever its type.
     */
    @ReactMethod
    override fun mallProductGet(path: String, params: ReadableMap?, promise: Promise?) {
        launch {
            val moduleImpl = getRestfulModuleImpl()
            val result = moduleImpl.mallProductGet(path, params)
            result.onSuccess { promise?.resolve(it) }
            result.onFailure { t ->
                promise?.reject("-1", t.message)
            }
        }
    }

    /**
     * Same as mallProductGet, through the bridge's post call.
     */
    @ReactMethod
    override fun mallProductPost(path: String, params: ReadableMap?, promise: Promise?) {
        launch {
            val moduleImpl = getRestfulModuleImpl()
            val result = moduleImpl.mallProductPost(path, params)
            result.onSuccess { promise?.resolve(it) }
            result.onFailure { t ->
                promise?.reject("-1", t.message)
            }
        }
    }

    /**
     * Takes a raw JSON string like userPostJson, but rejects every failure with "-1".
     */
    @ReactMethod
    override fun mallProductPostJson(path: String, data: String?, promise: Promise?) {
        launch {
            val moduleImpl = getRestfulModuleImpl()
            val result = moduleImpl.mallProductPostJson(path, data)
            result.onSuccess { promise?.resolve(it) }
            result.onFailure { t ->
                promise?.reject("-1", t.message)
            }
        }
    }

}
