package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.Context
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Each call runs on the injected dispatcher and hands thrown Throwables back to the caller as
 * Result.failure.
 */
class DevicesModuleImpl(
    private val homeRepo: HomeRepositoryV2,
    private val devicesUseCase: DevicesUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) {
    suspend fun getDeviceListInfo() = try {
        withContext(dispatcher) {
            Result.success(devicesUseCase.getAllDeviceJson(homeRepo.getCurrentHomeOrNull() ?: error("current home is null")))
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // API errors and cancellation are expected; only other exceptions are reported
        if (e !is ApiException && e !is IoTApiException && e is Exception) {
            LogUtils.report("rrRunCatching", e)
        }
        // Every other caught Throwable comes back as a failure instead of being rethrown, whether it
        // was reported or not; cancellation is rethrown above.
        Result.failure(e)
    }

    suspend fun getAllDeviceProductRaw() = try {
        withContext(dispatcher) {
            Result.success(devicesUseCase.getAllDeviceProductRaw(homeRepo.getCurrentHomeOrNull() ?: error("home is null")))
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // Same reporting filter as getDeviceListInfo. Throwables that are not Exceptions, such as
        // Error subclasses, are returned without a report.
        if (e !is ApiException && e !is IoTApiException && e is Exception) {
            LogUtils.report("rrRunCatching", e)
        }
        Result.failure(e)
    }

    //获取插件下载版本
    suspend fun getDeviceMainPluginDownloadVersion(deviceId: String) = try {
        withContext(dispatcher) {
            devicesUseCase.getDeviceMainPluginDownloadVersion(deviceId)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        if (e !is ApiException && e !is IoTApiException && e is Exception) {
            LogUtils.report("rrRunCatching", e)
        }
        Result.failure(e)
    }

}
