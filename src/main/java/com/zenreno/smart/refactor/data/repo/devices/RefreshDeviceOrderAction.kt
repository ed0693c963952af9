/*
 * Stores a new device order: the sort container becomes an entity keyed by the home's id, passed
 * to the DAO with its type.
 */
package com.zenreno.smart.refactor.data.repo.devices

import com.zenreno.smart.refactor.data.models.DeviceSortContainerV2
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.toDeviceSortEntity

internal suspend fun DeviceRepository.refreshDeviceOrderAction(
    rrHome: RRHome,
    sort: DeviceSortContainerV2,
) {
    deviceDao.refreshOrder(rrHome.id, sort.type, sort.toDeviceSortEntity(rrHome.id))
}
