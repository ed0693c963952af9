package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException

/**
 * Runs block and hands back its Result; a throw becomes a failed Result. Unexpected exceptions are
 * logged; API errors, cancellation and Errors are not.
 */
internal inline fun <T> rrRunCatching(block: () -> Result<T>): Result<T> =
    try {
        block()
    } catch (e: Throwable) {
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        Result.failure(e)
    }
