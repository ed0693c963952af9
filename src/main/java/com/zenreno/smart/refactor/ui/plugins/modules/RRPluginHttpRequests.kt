/*
 * Each public call wraps its repository request in a lambda and passes it to request. JS arguments
 * are adapted first: form, query and header maps go through toStringLinkedMap, JSON maps through
 * toBodyMap, and header JSON strings through toHeaderMap. A null body string becomes an empty
 * string.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.repo.plugins.RestfullRepository
import com.zenreno.smart.sdk.network.UploadFile
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The REST calls of RRPluginHttpTurboModule: user paths go through [primaryRepo], IoT paths
 * through [iotRepo] and mall paths through [mallRepo]. Each call runs on [ioDispatcher] and hands
 * any failure back as a failed Result; unexpected exceptions are also logged.
 */
class RRPluginHttpRequests(
    val primaryRepo: RestfullRepository,
    val iotRepo: RestfullRepository,
    val mallRepo: RestfullRepository,
    val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Cancellation is rethrown. ApiException, IoTApiException and Errors (which are not
     * Exceptions) become failed Results without logging. Any other Exception is logged under
     * rrRunCatching and then returned as a failure.
     */
    private suspend fun request(block: suspend () -> Result<String>): Result<String> =
        try {
            // withContext runs block on the IO dispatcher and resumes the caller in its own
            // context with the result.
            withContext(ioDispatcher) { block() }
        } catch (e: Throwable) {
            // This check must come first, because turning cancellation into a Result would let a
            // cancelled caller keep running.
            if (e is CancellationException) throw e
            if (e !is ApiException && e !is IoTApiException && e is Exception) {
                LogUtils.logError("rrRunCatching", e)
            }
            Result.failure(e)
        }

    /**
     * A null params map sends null to the repository, not an empty map.
     */
    suspend fun iotGet(path: String, params: ReadableMap?) = request { iotRepo.get(path, params?.toStringLinkedMap()) }

    suspend fun iotPost(path: String, params: ReadableMap?) = request { iotRepo.post(path, params?.toStringLinkedMap()) }

    /**
     * toBodyMap never returns null, so a null data map is sent as an empty body map.
     */
    suspend fun iotPostJson(path: String, data: ReadableMap?) = request { iotRepo.postJson(path, data.toBodyMap()) }

    suspend fun iotPostJsonV2(path: String, data: String?, headers: ReadableMap?) =
        request { iotRepo.postJson(path, data.orEmpty(), headers?.toStringLinkedMap()) }

    suspend fun iotPut(path: String, params: ReadableMap?) = request { iotRepo.put(path, params?.toStringLinkedMap()) }

    suspend fun iotPutJson(path: String, data: ReadableMap?) = request { iotRepo.putJson(path, data.toBodyMap()) }

    suspend fun iotDelete(path: String, params: ReadableMap?) = request { iotRepo.delete(path, params?.toStringLinkedMap()) }

    suspend fun mallProductGet(path: String, params: ReadableMap?) = request { mallRepo.get(path, params?.toStringLinkedMap()) }

    /** [customHeaders] is a JSON object of extra request headers. */
    suspend fun mallProductGetV2(path: String, customHeaders: String?, params: ReadableMap?) =
        request { mallRepo.get(path, params?.toStringLinkedMap(), customHeaders.toHeaderMap()) }

    suspend fun mallProductPost(path: String, params: ReadableMap?) = request { mallRepo.post(path, params?.toStringLinkedMap()) }

    suspend fun mallProductPostJson(path: String, data: ReadableMap?) = request { mallRepo.postJson(path, data.toBodyMap()) }

    suspend fun mallProductPostJsonV2(path: String, customHeaders: String?, data: String?) =
        request { mallRepo.postJson(path, data.orEmpty(), customHeaders.toHeaderMap()) }

    suspend fun userGet(path: String, params: ReadableMap?) = request { UserGetLambda(this, path, params)() }

    suspend fun userPost(path: String, params: ReadableMap?) = request { UserPostLambda(this, path, params)() }

    /**
     * Headers also go through toStringLinkedMap, so a whole-number value such as 3.0 is sent as
     * "3".
     */
    suspend fun userPostV2(path: String, params: ReadableMap?, headers: ReadableMap?) =
        request { primaryRepo.post(path, params?.toStringLinkedMap(), headers?.toStringLinkedMap()) }

    suspend fun userPostJsonMap(path: String, data: ReadableMap?) = request { primaryRepo.postJson(path, data.toBodyMap()) }

    suspend fun userPostJson(path: String, data: String?) = request { primaryRepo.postJson(path, data.orEmpty()) }

    suspend fun userPostJsonV2(path: String, data: String?, headers: ReadableMap?) =
        request { primaryRepo.postJson(path, data.orEmpty(), headers?.toStringLinkedMap()) }

    suspend fun userPut(path: String, params: ReadableMap?) = request { primaryRepo.put(path, params?.toStringLinkedMap()) }

    suspend fun userPutJson(path: String, data: ReadableMap?) = request { primaryRepo.putJson(path, data.toBodyMap()) }

    suspend fun userDelete(path: String, params: ReadableMap?) = request { primaryRepo.delete(path, params?.toStringLinkedMap()) }

    /** Each entry of [files] is a form field holding a list of [UploadFile]. */
    suspend fun userPostFiles(path: String, params: HashMap<String, Any>?, files: HashMap<String, Any?>) = request {
        // For example, {"img": [fileA, "x"], "doc": null} becomes {"img": [fileA], "doc": []}.
        // Non-list values and non-UploadFile entries are dropped instead of failing the call.
        val fileLists = files.mapValues { (_, value) -> (value as? List<*>)?.filterIsInstance<UploadFile>().orEmpty() }
        // params is copied into a new HashMap typed for nullable values before it is handed on.
        UserPostFilesLambda(this, path, params?.let { HashMap<String, Any?>(it) }, fileLists)()
    }
}

/** A JSON body from a JS map; null values are left out and a null map sends an empty object. */
private fun ReadableMap?.toBodyMap(): HashMap<String, Any> {
    val body = HashMap<String, Any>()
    // For example, {a: "x", b: null} becomes {a: "x"}, because this map cannot hold null values.
    this?.toHashMap()?.forEach { (key, value) -> if (value != null) body[key] = value }
    return body
}

/** Headers from a JSON object string; anything else gives no extra headers. */
private fun String?.toHeaderMap(): Map<String, String> {
    // A null, empty or whitespace-only string gives no headers without any parsing.
    if (this.isNullOrBlank()) return emptyMap()
    // Text that is not a JSON object also gives no headers instead of throwing.
    val json = runCatching { JSONObject(this) }.getOrNull() ?: return emptyMap()
    // optString turns each value into text, so {"X-Id": 7} gives X-Id = "7".
    return json.keys().asSequence().associateWith { json.optString(it) }
}
