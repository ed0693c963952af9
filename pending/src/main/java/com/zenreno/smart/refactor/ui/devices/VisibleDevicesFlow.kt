/*
 * Builds the visible-devices UI state for one home. Calling it stores the home and, while
 * dataLoading is set, starts getDataFromServer before anything is collected. Sorted device lists
 * are conflated, so collectors only see the newest one.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.data.models.RRHome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import logging.Logger2

internal fun DevicesViewModelV2.visibleDevicesFlow(
    home: RRHome,
): Flow<DevicesUiState> {
    Logger2.debug("DevicesViewModel", "[FLOW] home changed: ${home.rrHomeId}")
    // This must be set first, because the sort flow below reads mRRHome.id.
    mRRHome = home
    if (dataLoading) {
        getDataFromServer()
    }

    // Device list of the current home, ordered by the stored sort entries.
    val deviceDataFlow = coil.compose.OooOOOO_2(deviceUseCase.devicesFlow(), 2)
        .combine(deviceRepository.deviceDao.deviceSortFlow(mRRHome.id)) { allDevices, deviceSortEntity ->
            sortByDeviceOrder(allDevices, deviceSortEntity)
        }
        .conflate()
    // Emits only once all three flows have emitted; deviceListFlow's Boolean becomes the
    // connection flag and appStateFlow's value becomes the association size.
    return combine(deviceDataFlow, deviceListFlow, appStateFlow) { allDevices, dataLoading, associationSize ->
        combineVisibleDevices(allDevices, dataLoading, associationSize)
    }
}
