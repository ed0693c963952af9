/*
 * Requests an activation token for the home and returns it wrapped in a Result, logging a failure
 * without rethrowing it.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindRepository as DeviceBindRepository
import app.logging.Logger2

/** 请求配网 token，失败时记录日志。 */
internal suspend fun requestTokenForConfigNetworkResult(
    deviceBindRepository: DeviceBindRepository,
    rrHome: RRHome
): Result<ActivationResponseBean2> {
    // runCatching turns any Throwable from the request, coroutine cancellation included, into a
    // failed Result.
    val result = runCatching {
        deviceBindRepository.requestRrActivationToken(rrHome.rrHomeId)
    }
    val throwable = result.exceptionOrNull()
    if (throwable != null) {
        Logger2.logError("RRConfigNetworkModule", "requestTokenForConfigNetwork fail $throwable")
    }
    // The Result is returned as is, success or failure, so the caller chooses how to react.
    return result
}
