package com.zenreno.smart.refactor.data.repo.devices

import com.alibaba.fastjson.JSON
import com.zenreno.internal.common.network.retrofit.IoTApiErrorType
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.sdk.bean.DeviceBeanV2
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.toRRDeviceBean
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2

/**
 * All three lateinit fields must be set before any method runs, or access throws.
 */
class DeviceRepository {
    private lateinit var deviceListener: IDeviceListener

    private lateinit var deviceDao: DeviceDao

    private lateinit var homeRepository: HomeRepositoryV2

    private suspend fun addNewOwnDeviceBlock(deviceBean: DeviceBean) {
        Logger2.log(
            "DeviceRepository",
            "addNewOwnDevice device ${deviceBean.duid} ${deviceBean.name} ${deviceBean.productBean?.model} ${deviceBean.isOnline} ${deviceBean.deviceStatus}"
        )

        val home = homeRepository.getCurrentHomeOrNull()
        // With no current home the device is neither stored nor given a listener.
        if (home == null) {
            Logger2.log(
                "DeviceRepository",
                "addNewDevice getCurrentHomeOrNull is null"
            )
            return
        }
        // The whole bean is kept as JSON alongside the mapped fields.
        deviceDao.upsertDevices(
            deviceBean.toRRDeviceBean(
                homeId = home.rrHomeId,
                jsonValue = JSON.toJSONString(deviceBean)
            )
        )

        DeviceManager.getDevice(deviceBean.duid)
        DeviceManager.addDeviceListener(deviceBean.duid, deviceListener)

    }

    private suspend fun onSuccessBlock(
        deviceBean: DeviceBeanV2?,
        cont: CancellableContinuation<Unit>,
        rrHome: RRHome,
        duid: String,
        data: String
    ) {
        // A missing bean cancels the waiting caller with an UNKNOWN IoTApiException instead of
        // storing anything.
        if (deviceBean == null) {
            cont.cancel(IoTApiException(IoTApiErrorType.UNKNOWN))
            return
        }
        // Keeps the model already stored for this home and device, since the new row is built with
        // an explicit model; it is empty when no row exists yet.
        val existingModel = deviceDao.getDevice(rrHome.rrHomeId, duid)?.model ?: ""
        deviceDao.upsertDevices(
            deviceBean.toRRDeviceBean(
                homeId = rrHome.rrHomeId,
                model = existingModel,
                jsonValue = data
            )
        )
        // Resumed only after the upsert, so the caller sees the stored row.
        cont.resume(Unit)
    }

    /**
     * 获取最新的设备状态
     */
    suspend fun getDeviceShadow(): Result<String?> {
        // Every throwable, including cancellation, becomes a failed Result.
        return try {
            Result.success(
                suspendCancellableCoroutine<String?> { con ->
                    DeviceManager.getDevice(null).getDeviceShadow(SuspendDataCallback(con, 0))
                }
            )
        } catch (e: Throwable) {
            // Only unexpected exceptions are reported; API errors and cancellation are not
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    }
}
