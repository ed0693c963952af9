package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

suspend fun RRPluginHttpRequests.userGetInner(
    path: String, params: Map<String, String>?
): Result<String> {
    // The request runs on ioDispatcher, and every Throwable but cancellation, Errors included,
    // comes back as Result.failure instead of being thrown.
    return try {
        withContext(ioDispatcher) {
            primaryRepo.get(path, params)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // Only unexpected exceptions are logged; API errors and cancellation are not
        if (e !is ApiException && e !is IoTApiException && e is Exception) {
            // Throwables that are not Exception subclasses, such as Error, are not logged either.
            LogUtils.logError("rrRunCatching", e)
        }
        Result.failure(e)
    }
}
