/*
 * Exposes device operations as suspend functions that each build a one-shot block and invoke it.
 * Most pass the block their arguments plus this service and run it inside withContext on the
 * dispatcher handed to DeviceBaseService. loadDps and publishDps instead check their input first,
 * run the block through runIoWithTimeout inside runCatching, and log any failure with the duid.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import app.util2.AppUtils
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindRepository as DeviceBindRepository
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.logging.Logger2

/**
 * Only userPreferenceRepository and apRepository are kept as properties here, so blocks that
 * receive this service can reach them; the other three arguments go straight to DeviceBaseService.
 */
internal class DeviceControlService(
    deviceRepository: DeviceRepository,
    internal val userPreferenceRepository: UserPreferenceRepositoryImpl,
    internal val apRepository: DeviceBindRepository,
    homeRepository: HomeRepositoryV2,
    dispatcher: CoroutineDispatcher,
) : DeviceBaseService(homeRepository, deviceRepository, dispatcher) {

    suspend fun ncPrepare(
        bleId: Double?,
        bleMac: String,
        debounceMs: Double?,
        searchWaitMs: Double?,
    ): Result<Any?> = withContext(dispatcher) {
        // The block gets the service and is invoked with the withContext scope as its argument.
        NcPrepareBlock(bleId, bleMac, debounceMs, searchWaitMs, this@DeviceControlService)(this)
    }

    suspend fun getAssociatedDeviceIds(homeId: String): Result<Any?> = withContext(dispatcher) {
        GetAssociatedDeviceIdsBlock(homeId, this@DeviceControlService)(this)
    }

    suspend fun deleteDevice(deviceId: String): Result<Any?> = withContext(dispatcher) {
        DeleteDeviceBlock(deviceId, this@DeviceControlService)(this)
    }

    /**
     * ## 获取设备dps点位数据
     */
    suspend fun loadDps(duid: String): Result<String> {
        // An empty duid fails at once, without running the block.
        if (duid.isEmpty()) {
            return Result.failure(IllegalArgumentException("duid is null"))
        }
        // Any exception from the block or from runIoWithTimeout becomes a failed Result, which is
        // logged and returned as is.
        return runCatching {
            runIoWithTimeout { LoadDpsBlock(duid)() }
        }.also { it.logFailure("loadDps", duid) }
    }

    /**
     * ## 新添加设备
     */
    suspend fun ncNewadd(duid: String, homeId: String): Result<Any?> =
        withContext(dispatcher) { NcNewAddBlock(duid, homeId, this@DeviceControlService)(this) }

    /**
     * ## 发布设备dps点位数据
     */
    suspend fun publishDps(duid: String, dps: ReadableMap?): Result<Boolean> {
        // Either an empty duid or a null dps fails before anything is logged or converted.
        if (duid.isEmpty() || dps == null) {
            return Result.failure(IllegalArgumentException("duid or dps is null"))
        }
        Logger2.i("DeviceControlService", "publishDps[$duid]$dps")
        val map = AppUtils.toMap(dps)
        val result = runCatching {
            runIoWithTimeout { PublishDpsBlock(duid, map)() }
            // The result is true whenever the block returns without throwing; its own return value
            // is discarded.
            true
        }
        result.logFailure("publishDps", duid)
        return result
    }

    suspend fun updateDeviceName(
        name: String,
        duid: String,
    ): Result<Any?> = withContext(dispatcher) {
        UpdateDeviceNameBlock(name, duid, this@DeviceControlService)(this)
    }
}
