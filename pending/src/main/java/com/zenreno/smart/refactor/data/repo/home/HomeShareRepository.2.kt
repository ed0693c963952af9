package com.zenreno.smart.refactor.data.repo.home

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import javax.inject.Inject

class HomeShareRepository @Inject constructor(
    private val userRepository: UserRepository,
    private val scope: CoroutineDispatcher
) {
    private val sharedDevices = MutableStateFlow<List<Any>>(emptyList())
    private val receivedDevices = MutableStateFlow<List<Any>>(emptyList())

    suspend fun refreshDevicesReceived(): Result<List<Any>> {
        return try {
            // Runs on the injected dispatcher; any throw becomes a failure result instead of
            // propagating to the caller.
            Result.success(withContext(scope) { fetchReceivedDevices() })
        } catch (e: Throwable) {
            // Expected API and cancellation failures are not logged
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                // Throwables that are not Exceptions are returned as failures without being
                // logged.
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    }

    suspend fun acceptDeviceShare(shareId: String): Result<Unit> {
        return try {
            // Success is reported only if acceptShare returns without throwing; its return value
            // is discarded.
            withContext(scope) { acceptShare(shareId) }
            Result.success(Unit)
        } catch (e: Throwable) {
            // Expected API and cancellation failures are not logged
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    }

    suspend fun rejectDeviceShare(shareId: String): Result<Unit> {
        return try {
            // Same contract as acceptDeviceShare: Unit on completion, a failure result on any
            // throw.
            withContext(scope) { rejectShare(shareId) }
            Result.success(Unit)
        } catch (e: Throwable) {
            // Expected API and cancellation failures are not logged
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    }
}
