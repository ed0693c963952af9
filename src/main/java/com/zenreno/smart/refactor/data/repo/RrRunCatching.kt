package com.zenreno.smart.refactor.data.repo

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException

/**
 * Runs [block] and wraps its outcome in a Result, the data layer's usual catch: unexpected
 * exceptions are logged; API errors and cancellation are only returned as failures.
 */
internal inline fun <T> rrRunCatching(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }
