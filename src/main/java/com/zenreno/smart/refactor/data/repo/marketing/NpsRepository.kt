/*
 * Wraps the marketing API's NPS calls in Result values and pairs surveys with the devices observed
 * through DevicesUseCase. Both methods catch every Throwable and return it as a failure instead of
 * throwing.
 */
package com.zenreno.smart.refactor.data.repo.marketing

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.refactor.data.models.NpsSurvey
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class NpsRepository( private val api: IMarketingApi, private val useCase: DevicesUseCase, private val dispatcher: CoroutineDispatcher ) {
    suspend fun postSurvey(survey: NpsSurvey): Result<Unit> = try {
        api.submitNpsSurvey(survey)
        Result.success(Unit)
    } catch (e: Throwable) {
        // Only unexpected errors are logged; API, IoT and cancellation errors are passed through silently
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.e("rrRunCatching", e)
        }
        // A Throwable that is not an Exception, such as an Error, is not logged but is still
        // returned as a failure.
        Result.failure(e)
    }

    suspend fun refreshList(filterOnline: Boolean): Result<NpsData?> = try {
        Result.success(withContext(dispatcher) {
            val npsList = api.getNps().data
            // Only the first emission of the device flow is taken, so later device changes do not
            // affect this result.
            val allDevices = useCase.observeDevices().first()
            // If the device list is null, no survey has a match, and the refresh then succeeds
            // with null.
            val result = allDevices?.filter { if (filterOnline) it.device.online else true }
            // 合并数据
            return@withContext npsList?.map { bean -> NpsData(bean, result?.filter { it.device.productId == bean.productId } ?: emptyList<Any?>()) }
                // 只保留有匹配设备（ProductId相同）的投票；若有多个，取 displayOrder 最大的
                ?.filter { it.items.isNotEmpty() } ?.maxByOrNull { it.bean.displayOrder }
        })
    } catch (e: Throwable) {
        // Only unexpected errors are logged; API, IoT and cancellation errors are passed through silently
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.e("rrRunCatching", e)
        }
        Result.failure(e)
    }
}
