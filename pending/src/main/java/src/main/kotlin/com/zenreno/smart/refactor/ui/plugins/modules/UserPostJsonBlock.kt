/*
 * Posts a raw JSON string as the request body through primaryRepo on the dispatcher, returning the
 * repository's Result or, if anything is thrown, the Result from GeneralUtils.logAndFail.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.extensions.toJsonRequestBody
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/** 以 JSON 请求体发起 POST 请求（primaryRepo）。 */
internal suspend fun RRPluginHttpTurboModuleImpl.userPostJson(path: String, data: String): Result<String> =
    try {
        withContext(dispatcher) {
            // The string is converted with toJsonRequestBody inside the try and the dispatcher
            // block, so a conversion failure reaches the same catch as a network failure.
            primaryRepo.postJsonBody(path, data.toJsonRequestBody())
        }
    } catch (e: Throwable) {
        if (e !is ApiException &&
            e !is IoTApiException &&
            e !is CancellationException
        ) {
            if (e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }
