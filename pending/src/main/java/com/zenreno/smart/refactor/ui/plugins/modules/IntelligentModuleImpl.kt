package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope

/**
 * Each method looks up the current home first and returns every outcome, including cancellation
 * and Errors, as a Result instead of throwing.
 */
class IntelligentModuleImpl(
    private val homeRepo: HomeRepositoryV2,
    private val useCase: DevicesUseCase
) {

    suspend fun getConnectedProductModels(): Result<List<String>> {
        return coroutineScope {
            try {
                // With no current home this throws IllegalStateException, which is caught below,
                // logged and returned as a failure.
                val currentHome = homeRepo.getCurrentHomeOrNull() ?: throw IllegalStateException("getConnectedProductModels,but current is null")
                Result.success(useCase.getAllDeviceModel(currentHome))
            } catch (e: Throwable) {
                // API errors and cancellation are expected and not logged
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    LogUtils.logException("rrRunCatching", e)
                }
                Result.failure(e)
            }
        }
    }

    suspend fun getConnectedRawProductModels(): Result<List<String>> {
        return try {
            Result.success(coroutineScope {
                // A missing home gives a logged IllegalStateException failure, as in
                // getConnectedProductModels.
                val currentHome = homeRepo.getCurrentHomeOrNull()
                    ?: throw IllegalStateException("getConnectedRawProductModels,but current is null")
                useCase.getAllDeviceProductRaw(currentHome)
            })
        } catch (e: Throwable) {
            // API errors and cancellation are expected and not logged
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            Result.failure(e)
        }
    }

    suspend fun getDeviceListInfo(): Result<List<String>> {
        return try {
            Result.success(coroutineScope {
                val currentHome = homeRepo.getCurrentHomeOrNull()
                    ?: throw IllegalStateException("getDeviceListInfo,but current is null")
                useCase.getAllDeviceJson(currentHome)
            })
        } catch (e: Throwable) {
            // API errors and cancellation are expected and not logged
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            Result.failure(e)
        }
    }

}
