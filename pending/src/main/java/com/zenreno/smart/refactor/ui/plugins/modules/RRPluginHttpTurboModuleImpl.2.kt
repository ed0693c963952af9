/*
 * Exposes HTTP calls as suspend functions that take React Native ReadableMap or string arguments
 * and always return a Result instead of throwing. Methods named iot go to primaryRepo, user to
 * secondaryRepo and mallProduct to tertiaryRepo, and each forwards the path plus its converted
 * arguments to one repository method. Every method runs its call inside withContext(dispatcher)
 * and ends in the same catch block, which decides whether to log and then hands the throwable to
 * GeneralUtils.failureResult. The class keeps only its four constructor values and no mutable
 * fields of its own.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.oo000o_2
import kotlinx.coroutines.withContext

// Each request runs on the injected dispatcher. Failures come back as a result;
// only exceptions other than API errors and cancellation are logged.
class RRPluginHttpTurboModuleImpl(
    private val primaryRepo: RestfulRepository,
    private val secondaryRepo: RestfulRepository,
    private val tertiaryRepo: RestfulRepository,
    private val dispatcher: oo000o_2
) {
    /**
     * params.toMap() is evaluated inside the withContext block, so the conversion also runs on
     * dispatcher and anything it throws is caught by the same handler as the request itself.
     */
    suspend fun iotPost(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { primaryRepo.iotPostMap(path, params.toMap()) }
        } catch (e: Throwable) {
            // Only Exception subclasses that are not API or cancellation errors are logged. For
            // example, an IOException is logged, an ApiException or IoTApiException is not, and an
            // Error such as OutOfMemoryError is not logged because it is no Exception, yet all of
            // them still reach the return below.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            // The caught throwable is passed as both first and third argument with the fixed tag
            // in between, and whatever failureResult returns becomes this method's Result whether
            // or not the throwable was logged.
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }

    /**
     * Two-argument overload; the three-argument iotPostJson further down takes customHeaders and
     * calls iotPostJsonV2 instead.
     */
    suspend fun iotPostJson(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { primaryRepo.iotPostJson(path, params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }

    /**
     * Same wrapper pattern as the iot methods, but routed to secondaryRepo.
     */
    suspend fun userGet(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { secondaryRepo.userGet(path, params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    suspend fun userPost(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { secondaryRepo.userPostMap(path, params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    /**
     * Both ReadableMaps are converted inside the block, and extra is passed after params in the
     * same order as in this signature.
     */
    suspend fun userPostV2(path: String, params: ReadableMap?,extra: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { secondaryRepo.userPostV2(path, params.toMap(),extra.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }


    /**
     * Overload taking a ReadableMap; it converts params and calls userPostJsonMap, whereas the
     * String overload below calls userPostJson.
     */
    suspend fun userPostJson(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { secondaryRepo.userPostJsonMap(path, params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    /**
     * params is already a string, so it is forwarded without conversion, null included.
     */
    suspend fun userPostJson(path: String, params: String?): Result<Any?> =
        try {
            withContext(dispatcher) { secondaryRepo.userPostJson(path, params) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    /**
     * The signature puts extra before params, but the repository receives params first and extra
     * second. params uses a safe call, so a null map reaches userPostJsonV2 as null rather than
     * going through toMap.
     */
    suspend fun userPostJson(path: String, extra: String?, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { secondaryRepo.userPostJsonV2(path, params?.toMap(),extra) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    /**
     * Map-based PUT on secondaryRepo; the form-style userPut further down calls userPutMap
     * instead.
     */
    suspend fun userPutJson(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { secondaryRepo.userPutJson(path, params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }

    /**
     * Routed to tertiaryRepo, like every mallProduct method.
     */
    suspend fun mallProductGet(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { tertiaryRepo.mallProductGet(path, params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }

    /**
     * customHeaders comes before params in this signature but after the converted params in the
     * repository call.
     */
    suspend fun mallProductGetV2(path: String, customHeaders: String?, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { tertiaryRepo.mallProductGetV2(path, params.toMap(),customHeaders) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }

    /**
     * Map-based POST; the JSON variant below calls mallProductJsonPost on the same repository.
     */
    suspend fun mallProductPost(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { tertiaryRepo.mallProductPost(path, params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    /**
     * Converts params with toMap before calling mallProductJsonPost; the V2 variant below takes
     * params as a string instead.
     */
    suspend fun mallProductPostJson(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { tertiaryRepo.mallProductJsonPost(path, params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    /**
     * Both strings are forwarded unchanged, params first and customHeaders second, so no toMap
     * conversion happens here.
     */
    suspend fun mallProductPostJsonV2(path: String, customHeaders: String?, params: String?): Result<Any?> =
        try {
            withContext(dispatcher) { tertiaryRepo.mallProductJsonPostV2(path, params,customHeaders) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }

    /**
     * Map-based GET on primaryRepo.
     */
    suspend fun iotGet(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { primaryRepo.iotGetMap(path, params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    /**
     * Overload of iotPostJson with a header string. params uses a safe call, so a null map is
     * passed as null, and customHeaders moves from second position here to last in the repository
     * call.
     */
    suspend fun iotPostJson(path: String, customHeaders: String?, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { primaryRepo.iotPostJsonV2(path, params?.toMap(),customHeaders) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    /**
     * iotPut and iotPutJson differ only in the repository method they call: iotPutMap here,
     * iotPutJson below.
     */
    suspend fun iotPut(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { primaryRepo.iotPutMap(path,params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    /**
     * JSON-style PUT counterpart to iotPut, sharing the same catch handling.
     */
    suspend fun iotPutJson(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { primaryRepo.iotPutJson(path,params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    /**
     * DELETE on primaryRepo with the converted params.
     */
    suspend fun iotDelete(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { primaryRepo.iotDeleteMap(path,params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }

    /**
     * DELETE on secondaryRepo, mirroring iotDelete.
     */
    suspend fun userDelete(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { secondaryRepo.userDelete(path, params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    /**
     * Calls userPutMap, unlike userPutJson, which calls userPutJson on the same repository.
     */
    suspend fun userPut(path: String, params: ReadableMap?): Result<Any?> =
        try {
            withContext(dispatcher) { secondaryRepo.userPutMap(path, params.toMap()) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }


    /**
     * params and files are non-null HashMaps passed to the repository as they are, so this is the
     * one method with no ReadableMap or string conversion; errors from the upload still go through
     * the same logging filter and failureResult.
     */
    suspend fun userPostFiles(path: String, params: HashMap<String, Any>, files: HashMap<String, Any>): Result<Any?> =
        try {
            withContext(dispatcher) { secondaryRepo.userPostFiles(path, params,files) }
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }


}
