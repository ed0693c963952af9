/*
 * Bundles a dao, home id, sort type and order list for a later device-order refresh through
 * DeviceDao.
 */
package com.zenreno.smart.refactor.data.repo.devices

import com.zenreno.smart.refactor.data.models.DeviceSortEntity
import com.zenreno.smart.refactor.data.models.DeviceSortType

/**
 * Internal action to refresh device order.
 */
internal class RefreshOrderAction(
    private val dao: DeviceDaoImpl,
    private val homeId: Long,
    private val type: DeviceSortType,
    private val orders: List<DeviceSortEntity>
) {
    /**
     * Must be called from a coroutine, and each call reuses the same captured values.
     */
    suspend operator fun invoke() {
        DeviceDao.refreshOrderInternal(dao, homeId, type, orders)
    }
}
