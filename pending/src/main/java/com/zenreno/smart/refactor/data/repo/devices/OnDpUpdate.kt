/*
 * Filters a device's data-point update, keys the rest by number and stores it on that device's row
 * in the current home. Any thrown error becomes a failed Result that is logged as a parse error.
 */
package com.zenreno.smart.refactor.data.repo.devices

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import logging.Logger2
import protocol.Agreement
import protocol.StatusConverter

internal suspend fun DeviceRepository.onDpUpdate(data: Agreement, did: String) {
    val result: Result<Unit> = try {
        // A key such as "20" becomes 20, while a non-numeric key makes toInt throw, which ends up
        // as a failed Result.
        val keepDps = StatusConverter.toDpMap(data).sort
            .mapNotNull {
                // dps 102, 101 and 10007 are skipped
                when (it.key) {
                    "102", "101", "10007" -> null
                    else -> it.key.toInt() to it.value
                }
            }.toMap()

        // An update carrying only dp 101 ends here, with no write and no log.
        if (keepDps.isEmpty()) {
            return
        }

        // With no current home nothing is written, yet the result is still success.
        homeRepository.getCurrentHomeOrNull()?.let {
            deviceDao.updateDeviceStatus(it.rrHomeId, did, keepDps)
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        // API errors and cancellation are not reported
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.failureOf(e, "rrRunCatching", e)
    }

    result.exceptionOrNull()?.let {
        Logger2.info(
            "DeviceRepository",
            "device[$did] received dp[$data] but parse error $it",
        )
    }
}
