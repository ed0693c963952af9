/*
 * Sends a form-style POST through primaryRepo on the module's dispatcher and returns a Result,
 * which is the repository's value when nothing is thrown or the value from GeneralUtils.logAndFail
 * when anything is.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/** 在 `dispatcher` 上发起 POST 请求，异常按 `rrRunCatching` 转为失败结果。 */
internal suspend fun RRPluginHttpTurboModuleImpl.userPostInner(
    path: String,
    params: Map<String, String>,
): Result<String> =
    try {
        // withContext runs the repository call on dispatcher and passes its Result back unchanged.
        withContext(dispatcher) {
            primaryRepo.post(path = path, params = params)
        }
    } catch (e: Throwable) {
        // Only exceptions that are neither of the two API exception types nor cancellation get the
        // extra LogUtils.error entry, and Errors skip it because of the inner check.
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
