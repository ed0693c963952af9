package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.BuildConfig
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.app.AppRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Each method looks up the current home first and returns every outcome but cancellation,
 * Errors included, as a Result instead of throwing.
 */
class IntelligentModuleImpl(
    private val homeRepo: HomeRepositoryV2,
    private val useCase: DevicesUseCase,
    val appRepository: AppRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend fun getConnectedProductModels(): Result<List<String>> {
        return coroutineScope {
            try {
                // With no current home this throws IllegalStateException, which is caught below,
                // logged and returned as a failure.
                val currentHome = homeRepo.getCurrentHomeOrNull() ?: throw IllegalStateException("getConnectedProductModels,but current is null")
                Result.success(useCase.getAllDeviceModel(currentHome))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // API errors and cancellation are expected and not logged
                if (e !is ApiException && e !is IoTApiException && e is Exception) {
                    LogUtils.logException("rrRunCatching", e)
                }
                Result.failure(e)
            }
        }
    }

    suspend fun getConnectedRawProductModels(): Result<List<String>> = try {
        Result.success(
            withContext(dispatcher) {
                // With AUTO_DEBUG_FOR_SDK set, the device list is requested with the true flag;
                // otherwise the default call is used.
                val devices = if (BuildConfig.AUTO_DEBUG_FOR_SDK) {
                    useCase.getStandardDevices(true)
                } else {
                    useCase.getStandardDevices()
                }

                val sortDevices = devices.value.sortedBy { !it.activeTime }
                // A device without productResponse throws, so the whole call fails through the
                // catch below.
                sortDevices.map { it.productResponse!!.modelName }
            }
        )
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // Only unexpected exceptions are logged; API errors and cancellation are passed on silently
        if (e !is ApiException && e !is IoTApiException && e is Exception) {
            LogUtils.e("rrRunCatching", e)
        }
        // Every other caught Throwable becomes a failed Result, whether or not it was logged.
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

    suspend fun getDeviceListInfo(): Result<List<DeviceListInfo>> = try {
        Result.success(
            withContext(dispatcher) {
                val devices = useCase.getStandardDevices()

                val sortDevices = devices.value.sortedBy { !it.activeTime }
                sortDevices.map {
                    DeviceListInfo(
                        deviceName = it.getDeviceName(),
                        modelNumber = it.getModelNumber(),
                        controlType = 1, // 0 遥控 1 app
                        online = it.getOnline()
                    )
                }
            }
        )
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // Only unexpected exceptions are logged; API errors and cancellation are passed on silently
        if (e !is ApiException && e !is IoTApiException && e is Exception) {
            LogUtils.e("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }
}
