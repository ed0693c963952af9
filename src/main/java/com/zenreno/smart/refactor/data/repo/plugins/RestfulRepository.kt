/*
 * Wraps each IRestfulApi call in one pattern: the request runs inside withContext on the given
 * dispatcher, its return value becomes Result.success, and anything thrown, cancellation included,
 * is caught and handed to GeneralUtils.logAndFail, whose value is returned. Most overloads turn
 * form, query and header maps into text through toStringMap, while the JSON-map calls pass their
 * maps on unchanged. Overloads of postJson, post and get are picked by parameter types, so the
 * argument types a caller passes decide the encoding.
 */
package com.zenreno.smart.refactor.data.repo.plugins

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Runs REST calls on [dispatcher] and returns their outcome as a [Result].
 * Unexpected exceptions are logged; API errors and cancellation are returned as failures without logging.
 */
class RestfulRepository(
    val api: IRestfulApi,
    val dispatcher: CoroutineDispatcher
) {

    /**
     * Posts jsonParam as already-serialized JSON text with the headers turned into text; nothing
     * here parses or checks the JSON.
     */
    suspend fun postJson(
        url: String,
        jsonParam: String,
        headers: LinkedHashMap<String, Any?>
    ): Result<Any?> {
        return try {
            // The API call runs on dispatcher and its result comes back to the caller's context;
            // an exception thrown inside leaves withContext and lands in the catch below.
            withContext(dispatcher) {
                Result.success(api.postJsonWithHeaders(url, jsonParam, headers.toStringMap()))
            }
        } catch (e: Throwable) {
            // Only ordinary exceptions outside these three types reach LogUtils: an IOException is
            // logged, an ApiException or CancellationException is not, and an Error such as
            // OutOfMemoryError fails the Exception test and is not logged here either.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            // Every caught throwable ends here, whichever branch it took above; the returned
            // Result is whatever logAndFail builds from it.
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * An empty param map calls the plain delete endpoint, while any entry switches to
     * deleteWithParams; for example {} sends just the url, and {id=5} sends id as "5".
     */
    suspend fun delete(
        url: String,
        param: LinkedHashMap<String, Any?>
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(if (param.isEmpty()) api.delete(url) else api.deleteWithParams(url, param.toStringMap()))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * Query values go through toStringMap, so a number 3 is sent as "3" and a null value stays
     * null.
     */
    suspend fun get(
        url: String,
        param: Map<String, Any?>
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.getWithParams(url, param.toStringMap()))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * The API takes the headers before the params, the reverse of this method's parameter order.
     */
    suspend fun get(
        url: String,
        params: Map<String, Any?>,
        headers: LinkedHashMap<String, Any?>
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.getWithHeadersAndParams(url, headers.toStringMap(), params.toStringMap()))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * mapValues keeps the iteration order of the map passed in, so the form fields keep a
     * LinkedHashMap's order.
     */
    suspend fun post(
        url: String,
        param: Map<String, Any?>
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.postForm(url, param.toStringMap()))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * Posts already-serialized JSON text with no extra headers.
     */
    suspend fun postJson(
        url: String,
        jsonParam: String
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.postJson(url, jsonParam))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * Both maps go through toStringMap, so their values become text and nulls stay null.
     */
    suspend fun post(
        url: String,
        param: LinkedHashMap<String, Any?>,
        headers: LinkedHashMap<String, Any?>
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.postFormWithHeaders(url, param.toStringMap(), headers.toStringMap()))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * Unlike the form calls, the map skips toStringMap, so its values keep their own types, nested
     * objects and nulls included.
     */
    suspend fun postJson(
        url: String,
        param: HashMap<String, Any?>
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.postJsonMap(url, param))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * Sends the caller's prebuilt body as it is, with its own content type.
     */
    suspend fun postJson(
        url: String,
        body: RequestBody
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.postBody(url, body))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * Only the headers become text; the body map keeps its value types.
     */
    suspend fun postJson(
        url: String,
        param: HashMap<String, Any?>,
        headers: LinkedHashMap<String, Any?>
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.postJsonMapWithHeaders(url, param, headers.toStringMap()))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * The headers may be any Map here, and they go out as text alongside the prebuilt body.
     */
    suspend fun postJson(
        url: String,
        headers: Map<String, Any?>,
        body: RequestBody
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.postBodyWithHeaders(url, headers.toStringMap(), body))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * Entries with null values are dropped and the rest become text bodies via toString; from file
     * only MultipartBody.Part items are kept, and others are skipped silently. For example,
     * {name=a, note=null} with [part, "x"] sends name "a" and one part.
     */
    suspend fun postMultiPart(
        url: String,
        param: Map<String, Any?>,
        file: ArrayList<Any?>
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.uploadMultipart(url, param.filterValues { it != null }.mapValues { it.value.toString().toRequestBody() }, file.filterIsInstance<MultipartBody.Part>()))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * A PUT whose map values keep their types, as in postJson with a map.
     */
    suspend fun putJson(
        url: String,
        jsonParam: HashMap<String, Any?>
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.putJsonMap(url, jsonParam))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /**
     * A form PUT: values become text in the map's iteration order, and nulls stay null.
     */
    suspend fun put(
        url: String,
        param: LinkedHashMap<String, Any?>
    ): Result<Any?> {
        return try {
            withContext(dispatcher) {
                Result.success(api.putForm(url, param.toStringMap()))
            }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /** Form, query and header values go out as text; a null value stays null. */
    private fun Map<String, Any?>.toStringMap(): Map<String, String?> = mapValues { it.value?.toString() }
}
