/*
 * Orders devices by the stored sort entries. With no entries the input list comes back as it is;
 * otherwise a new sorted list is returned.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.data.models.DeviceSortEntity

internal fun sortByDeviceOrder(
    devices: List<UIDeviceBean>,
    sortedDeviceEntities: List<DeviceSortEntity>,
): List<UIDeviceBean> {
    return if (sortedDeviceEntities.isEmpty()) {
        devices
    } else {
        devices.sortedWith(DeviceOrderComparator(sortedDeviceEntities, 1))
    }
}
