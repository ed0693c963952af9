/*
 * Stores a device's online flag on its row in the current home, logging each change first. Only
 * Exceptions that are not API or cancellation errors reach LogUtils, and any caught Throwable
 * becomes a failed Result that is logged as a warning.
 */
package com.zenreno.smart.refactor.data.repo.devices

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import logging.Logger2

internal suspend fun DeviceRepository.onStatusChanged(did: String, online: Boolean) {
    Logger2.info("DeviceRepository", "onStatusChanged[$did] [$online]")
    val result: Result<Unit> = try {
        // With no current home the function returns here, so the warning below is never reached.
        val curHome = homeRepository.getCurrentHomeOrNull() ?: return
        deviceDao.updateDeviceFlag(curHome.rrHomeId, did, online)
        Result.success(Unit)
    } catch (e: Throwable) {
        // API errors and cancellation are not reported
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.failureOf(e, "rrRunCatching", e)
    }

    result.exceptionOrNull()?.let {
        Logger2.warn(
            "DeviceRepository",
            "device[$did] received online[$online] but an exception occurred $it",
        )
    }
}
