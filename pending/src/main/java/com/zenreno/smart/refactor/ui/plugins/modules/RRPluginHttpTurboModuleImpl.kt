/*
 * Bridges plugin HTTP calls to RestfulRepository. Each suspend method switches to the injected
 * dispatcher with withContext, converts optional ReadableMap parameters to a map, and returns the
 * repository's Result<String>. Only the string-body iotPostJson catches exceptions. In the other
 * methods, anything the repository throws reaches the caller.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository
import com.zenreno.smart.refactor.extensions.toJsonRequestBody
import com.zenreno.smart.refactor.extensions.toLinkedHashMap
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RRPluginHttpTurboModuleImpl(
    private val secondaryRepo: RestfulRepository,
    internal val dispatcher: CoroutineDispatcher
) {

    suspend fun iotGet(
        path: String,
        params: ReadableMap? = null,
    ): Result<String> = withContext(dispatcher) {
        // A null params map reaches the repository as null, not as an empty map.
        secondaryRepo.get(path, params?.toLinkedHashMap())
    }

    suspend fun iotDelete(
        path: String,
        params: ReadableMap? = null,
    ): Result<String> = withContext(dispatcher) {
        secondaryRepo.delete(path, params?.toLinkedHashMap())
    }


    suspend fun iotPost(
        path: String,
        params: ReadableMap? = null,
    ): Result<String> = withContext(dispatcher) {
        secondaryRepo.post(
            path = path,
            data = params?.toLinkedHashMap(),
        )
    }

    suspend fun iotPostJson(
        path: String,
        params: ReadableMap? = null,
    ): Result<String> = withContext(dispatcher) {
        // This overload converts with ReadableMap's toHashMap, unlike the other map-based calls,
        // which use toLinkedHashMap.
        secondaryRepo.postJsonMap(
            path = path,
            data = params?.toHashMap(),
        )
    }


    // Unexpected exceptions are logged; every failure is turned into a failed Result.
    suspend fun iotPostJson(
        path: String,
        data: String
    ): Result<String> = try {
        withContext(dispatcher) {
            // The JSON body is built inside the try, so a failure while converting the string is
            // caught as well.
            secondaryRepo.postJsonBody(path, data.toJsonRequestBody())
        }
    } catch (e: Throwable) {
        // Throwables that are not Exceptions skip logging, as do the expected API and cancellation
        // exceptions; an IllegalStateException, for example, is logged.
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.e("rrRunCatching", e)
        }
        GeneralUtils.failureResult(e, "rrRunCatching", e)
    }
}
