package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

// Runs the request on the module's dispatcher and turns any thrown error into a failed Result.
internal suspend inline fun RRPluginHttpTurboModuleImpl.rrRunCatching(
    crossinline block: suspend () -> Result<String>,
): Result<String> =
    runCatching {
        // A failed Result returned by block passes through unlogged; only exceptions thrown inside
        // it, cancellation included, reach logRunCatchingFailure.
        withContext(dispatcher) { block() }
    }.getOrElse { ex ->
        logRunCatchingFailure("rrRunCatching", ex)
    }

// Network and cancellation errors are expected and not logged; other exceptions are.
internal fun logRunCatchingFailure(
    function: String,
    exp: Throwable,
): Result<Nothing> {
    // Throwables that are not Exceptions skip this logging too.
    when (exp) {
        is ApiException -> {}
        is IoTApiException -> {}
        is CancellationException -> {}
        is Exception -> LogUtils.logError(function, exp)
    }
    // Every throwable still ends here.
    return GeneralUtils.logAndFail(exp, function, exp)
}
