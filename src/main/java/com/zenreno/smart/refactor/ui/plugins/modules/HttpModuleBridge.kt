/*
 * Forwards HTTP requests from a React Native module to one of three injected REST repositories
 * (user, IoT, mall) and hands each outcome back as a Result. Each public method only picks the
 * repository and the verb, and turns its arguments into a parameter map. The request itself goes
 * through rrRunCatching, which moves it onto the injected dispatcher and turns failures into a
 * failed Result. The class keeps no mutable state of its own, so its methods can be called in any
 * order and at the same time.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

// ===== HTTP module helpers (HttpModuleBridge) =====
class HttpModuleBridge(
    val userRepo: com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository,
    val iotRepo: com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository,
    val mallRepo: com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository,
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher
) {
    // Runs the request on the given context; unexpected exceptions are logged
    // and every failure is handed back as a failed Result.
    private suspend inline fun rrRunCatching(
        context: kotlinx.coroutines.CoroutineDispatcher,
        crossinline block: suspend CoroutineScope.() -> Result<Any?>
    ): Result<Any?> =
        try {
            // withContext moves the repository call onto the injected dispatcher and suspends the
            // caller until the block returns or throws.
            withContext(context) { block() }
        } catch (e: Throwable) {
            // Rethrowing cancellation lets coroutine cancellation reach the caller instead of
            // turning it into an ordinary failed Result.
            if (e is CancellationException) throw e
            // ApiException and IoTApiException are expected failures and are not logged;
            // Throwables that are not Exceptions (Errors) are not logged either.
            if (e !is ApiException && e !is IoTApiException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            // Every other Throwable, logged or not, becomes a failed Result; only cancellation
            // is thrown on to the caller.
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }

    /**
     * Converts the ReadableMap from the JS side and sends it as a GET to the user repository; the
     * result or failure comes back as a Result.
     */
    suspend fun userGet(path: String, data: ReadableMap): Result<Any?> =
        rrRunCatching(dispatcher) {
            // toHashMap turns the ReadableMap into a plain Java map, so the block works only with
            // Kotlin and Java types.
            val params: Map<String, Any?> = data.toHashMap()
            val out = userRepo.get(path, params)
            return@rrRunCatching out
        }

    /**
     * Same as userGet, except that callers already holding a Kotlin map pass it as is, with no
     * ReadableMap conversion.
     */
    suspend fun userGetInner(path: String, inner: LinkedHashMap<String, Any?>): Result<Any?> =
        rrRunCatching(dispatcher) {
            val params: Map<String, Any?> = inner
            val out = userRepo.get(path, params)
            return@rrRunCatching out
        }

    suspend fun userPost(path: String, data: ReadableMap): Result<Any?> =
        rrRunCatching(dispatcher) {
            val params: Map<String, Any?> = data.toHashMap()
            val out = userRepo.post(path, params)
            return@rrRunCatching out
        }

    suspend fun userPostInner(path: String, inner: LinkedHashMap<String, Any?>): Result<Any?> =
        rrRunCatching(dispatcher) {
            val params: Map<String, Any?> = inner
            val out = userRepo.post(path, params)
            return@rrRunCatching out
        }

    suspend fun iotPost(path: String, data: ReadableMap): Result<Any?> =
        rrRunCatching(dispatcher) {
            val params: Map<String, Any?> = data.toHashMap()
            val out = iotRepo.post(path, params)
            return@rrRunCatching out
        }

    suspend fun iotDelete(path: String, data: ReadableMap): Result<Any?> =
        rrRunCatching(dispatcher) {
            val params: Map<String, Any?> = data.toHashMap()
            // The LinkedHashMap constructor copies the entries into a new map of the type that
            // delete is given here.
            val out = iotRepo.delete(path, LinkedHashMap(params))
            return@rrRunCatching out
        }

    suspend fun iotGet(path: String, data: ReadableMap): Result<Any?> =
        rrRunCatching(dispatcher) {
            val params: Map<String, Any?> = data.toHashMap()
            val out = iotRepo.get(path, params)
            return@rrRunCatching out
        }

    suspend fun iotPostJson(path: String, data: ReadableMap): Result<Any?> =
        rrRunCatching(dispatcher) {
            val params: Map<String, Any?> = data.toHashMap()
            // The params are copied into a new HashMap before postJson is called.
            val out = iotRepo.postJson(path, HashMap(params))
            return@rrRunCatching out
        }

    suspend fun mallProductPost(path: String, data: ReadableMap): Result<Any?> =
        rrRunCatching(dispatcher) {
            val params: Map<String, Any?> = data.toHashMap()
            val out = mallRepo.post(path, params)
            return@rrRunCatching out
        }

    suspend fun mallProductGet(path: String, params: ReadableMap): Result<Any?> =
        rrRunCatching(dispatcher) {
            val paramsMap: Map<String, Any?> = params.toHashMap()
            val out = mallRepo.get(path, paramsMap)
            // The last expression of the lambda is its result, so this does the same as the
            // labelled returns in the methods above.
            out
        }
    suspend fun mallProductPostInner(path: String, params: LinkedHashMap<String, Any?>): Result<Any?> =
        rrRunCatching(dispatcher) {
            val paramsMap: Map<String, Any?> = params
            val out = mallRepo.post(path, paramsMap)
            out
        }
    /**
     * The JSON string is sent unchanged, with no map conversion.
     */
    suspend fun mallProductPostJson(path: String, jsonBody: String): Result<Any?> =
        rrRunCatching(dispatcher) {
            val out = mallRepo.postJson(path, jsonBody)
            out
        }

    suspend fun userPostJson(path: String, jsonBody: String): Result<Any?> =
        rrRunCatching(dispatcher) {
            val out = userRepo.postJson(path, jsonBody)
            out
        }

    suspend fun userPostFiles(
        path: String,
        files: HashMap<String, Any?>?,
        form: HashMap<String, Any?>?
    ): Result<Any?> =
        rrRunCatching(dispatcher) {
            // A null form map stays null here and becomes an empty map further down. Non-null
            // values are turned into strings and null values are kept, so {"age": 3, "note": null}
            // becomes {"age": "3", "note": null}.
            val requestParams = form?.mapValues { (_, value) ->
                when (value) {
                    null -> null
                    is String -> value
                    else -> value.toString()
                }
            }
            // A null files map gives an empty part list, so the request goes out with form fields
            // only.
            val fileEntries: Map<String, Any?> = files ?: emptyMap()
            val out = userRepo.postMultiPart(path, requestParams.orEmpty(), toFileParts(fileEntries))
            return@rrRunCatching out
        }

    // Each entry is a form field name and the path of the file to send under it.
    private fun toFileParts(files: Map<String, Any?>): ArrayList<Any?> {
        val parts = ArrayList<Any?>()
        for ((name, value) in files) {
            // Entries with a null value are skipped. Any other value is turned into a string and
            // used as the file path, so "/tmp/a.png" becomes a part with file name "a.png".
            val file = File(value?.toString() ?: continue)
            // asRequestBody is called with no media type, so the part has no content type of its
            // own. OkHttp reads the file only when the request body is written, not at this point.
            parts.add(MultipartBody.Part.createFormData(name, file.name, file.asRequestBody()))
        }
        return parts
    }
}
