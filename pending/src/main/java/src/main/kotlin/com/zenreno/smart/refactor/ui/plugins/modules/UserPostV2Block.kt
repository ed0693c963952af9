/*
 * Posts ReadableMap params plus headers through primaryRepo.postWithHeaders on the dispatcher,
 * returning the repository Result or, on any thrown Throwable, the Result from
 * GeneralUtils.logAndFail.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.extensions.toLinkedHashMap
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/** 携带参数与请求头发起 POST 请求（primaryRepo）。 */
internal suspend fun RRPluginHttpTurboModuleImpl.userPostV2(
    path: String,
    params: ReadableMap?,
    headers: ReadableMap?,
): Result<String> =
    try {
        withContext(dispatcher) {
            // Both maps are converted separately inside the dispatcher block, and either can be
            // null, in which case null is passed on rather than an empty map.
            val paramMap = params?.toLinkedHashMap()
            val headerMap = headers?.toLinkedHashMap()
            primaryRepo.postWithHeaders(path, params = paramMap, headers = headerMap)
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
