/*
 * Reads the api url from the cached user's rriot data, and turns a missing url or a failed load
 * into an ApiException asking for login.
 */
package com.zenreno.smart.refactor.data.repo.user

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException

internal class IotUrlTask(private val repo: UserRepository) {
    suspend fun run(): String {
        // Failures are logged and treated as "no url".
        val result: Result<String?> = try {
            Result.success(repo.localSource.load()?.rriot?.r?.apiUrl)
        } catch (e: Throwable) {
            // Only plain Exceptions are logged here; Errors, the two api exception types and
            // cancellations skip this log.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.logFailure(e, "rrRunCatching", e)
        }
        // A null from getOrNull, whether from an absent url or from the failure branch, ends in
        // this exception.
        return result.getOrNull() ?: throw ApiException(
            ApiErrorType.API, message = "getIotUrl please call method after login"
        )
    }
}
