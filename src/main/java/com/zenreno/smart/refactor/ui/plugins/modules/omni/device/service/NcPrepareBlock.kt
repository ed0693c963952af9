/*
 * Requests an activation token for a home, with time zone and coordinates, from the activator
 * manager. It works out a positive home id and a non-empty time zone id first. Failures are
 * wrapped in a Result the same way the new-add query does it.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import kotlinx.serialization.json.JsonElement as Agreement
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.AppLog

internal class NcPrepareBlock(
    private val hid: Double?,
    private val tzid: String?,
    private val lon: Double?,
    private val lat: Double?,
    private val service: DeviceControlService
) : suspend (CoroutineScope) -> Result<Agreement> {

    override suspend fun invoke(scope: CoroutineScope): Result<Agreement> {
        // Falls back to the current home when no valid home id is given
        val homeId = hid?.toLong()?.takeIf { it > 0L } ?: runCatching { service.getHome() }
            .getOrNull()
            ?.rrHomeId
            ?: 0L
        // Only a positive id reaches the token request. This covers the case where both the
        // argument and the fallback fail.
        if (homeId <= 0L) {
            return Result.failure(IllegalStateException("home id is invalid"))
        }

        // Null and empty tzid both take the default, while lon and lat are passed on unchanged,
        // even when null.
        val realTzid = if (!tzid.isNullOrEmpty()) tzid else ArgumentChecks.defaultTimeZoneId()

        return try {
            val apRepository = service.apRepository
            AppLog.log("AddDeviceBindRepository", "get RR activation token raw")
            Result.success(apRepository.activatorManager.get().getRrActivationToken(homeId, realTzid, lon, lat))
        } catch (e: Throwable) {
            // API errors and cancellation are not reported
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }
}
