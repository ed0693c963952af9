/*
 * Posts a JSON string body together with caller-supplied headers through primaryRepo on the
 * dispatcher, returning the repository Result unchanged or, when any Throwable is thrown, the
 * Result from GeneralUtils.logAndFail.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.extensions.toJsonRequestBody
import com.zenreno.smart.refactor.extensions.toLinkedHashMap
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/** 以 JSON 请求体并附带请求头发起 POST 请求（primaryRepo）。 */
internal suspend fun RRPluginHttpTurboModuleImpl.userPostJson(
    path: String,
    headers: ReadableMap?,
    data: String,
): Result<String> =
    try {
        withContext(dispatcher) {
            // Null headers stay null, and otherwise they become a LinkedHashMap that is passed by
            // name to postJsonWithBody along with the converted body.
            val headerMap = headers?.toLinkedHashMap()
            primaryRepo.postJsonWithBody(
                path,
                headers = headerMap,
                body = data.toJsonRequestBody()
            )
        }
    } catch (e: Throwable) {
        // Cancellation and both API exception types go straight to logAndFail without the
        // LogUtils.error call.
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
