package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeviceFirmwareService(homeRepository: HomeRepositoryV2, deviceRepository: DeviceRepository, dispatcher: CoroutineDispatcher) : DeviceBaseService(homeRepository, deviceRepository, dispatcher) {

    /**
     * Runs on dispatcher. A missing home or device becomes a failed Result, and a blank duid gives
     * success(null).
     */
    suspend fun getFirmwareUpdateState(duid: String?) = withContext(dispatcher) {
        runCatching { getDevice(duid)?.fetchFirmwareUpdateState() }
    }

    suspend fun getFirmwareInfo(duid: String?) = withContext(dispatcher) {
        runCatching { getDevice(duid)?.fetchFirmwareInfo() }
    }
}
