/*
 * Queries the activator manager's queryNewAdd with the two strings and wraps the JSON result in a
 * Result. Null or empty input fails before any repository access.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import kotlinx.serialization.json.JsonElement as Agreement
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.AppLog

internal class NcNewAddBlock(
    private val s: String?,
    private val t: String?,
    private val service: DeviceControlService
) : suspend (CoroutineScope) -> Result<Agreement> {

    override suspend fun invoke(scope: CoroutineScope): Result<Agreement> {
        // Either argument being null or empty is enough to fail, e.g. s = "x", t = "".
        if (s.isNullOrEmpty() || t.isNullOrEmpty()) {
            return Result.failure(IllegalArgumentException("s or t is null"))
        }

        return try {
            val apRepository = service.apRepository
            AppLog.log("AddDeviceBindRepository", "query new add raw")
            Result.success(apRepository.activatorManager.get().queryNewAdd(s, t))
        } catch (e: Throwable) {
            // API errors and cancellation are not reported
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            // The value from logAndFail is what invoke returns for every caught Throwable.
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }
}
