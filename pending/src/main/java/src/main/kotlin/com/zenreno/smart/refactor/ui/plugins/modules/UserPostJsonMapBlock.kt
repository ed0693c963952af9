/*
 * Posts a React Native ReadableMap as a JSON body through secondaryRepo rather than primaryRepo,
 * with the same dispatcher switch and failure handling as the other POST helpers.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/** 以参数 Map 发起 JSON POST 请求；底层为 secondaryRepo。 */
internal suspend fun RRPluginHttpTurboModuleImpl.userPostJson(path: String, params: ReadableMap?): Result<String> =
    try {
        withContext(dispatcher) {
            // A null params map stays null and is handed to postJsonMap as is, and because
            // toHashMap runs inside the try, its failures are caught below.
            val paramMap = params?.toHashMap()
            secondaryRepo.postJsonMap(path, paramMap)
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
