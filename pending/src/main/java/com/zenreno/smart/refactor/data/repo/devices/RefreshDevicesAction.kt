package com.zenreno.smart.refactor.data.repo.devices

import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2

/**
 * Internal action to refresh devices.
 */
internal class RefreshDevicesAction(
    private val dao: DeviceDaoImpl,
    private val rrHomeId: Long,
    private val devices: Array<RRDeviceBeanV2>
) {
    /**
     * Declared as an operator, so callers run it as action(); every call resends the same captured
     * devices.
     */
    suspend operator fun invoke() {
        // The spread hands a copy of the array to the vararg parameter
        DeviceDao.refreshDevicesInternal(dao, rrHomeId, *devices)
    }
}
