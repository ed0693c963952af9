/*
 * Captures a device id and its Int-keyed status map, then passes them with the home id to
 * DeviceDao when invoked.
 */
package com.zenreno.smart.refactor.data.repo.devices

import protocol.Agreement

/**
 * Internal action to update device status.
 */
internal class UpdateDeviceStatusAction(
    private val dao: DeviceDaoImpl,
    private val rrHomeId: Long,
    private val did: String,
    private val status: Map<Int, Agreement>
) {
    /**
     * Called as action() from a coroutine.
     */
    suspend operator fun invoke() {
        DeviceDao.updateDeviceStatusInternal(dao, rrHomeId, did, status)
    }
}
