/*
 * Delegates straight to refresh and returns its Result unchanged.
 */
package com.zenreno.smart.refactor.data.repo.devices

import com.zenreno.smart.refactor.data.models.RRHome

internal suspend fun DeviceRepository.refreshDeviceCacheBlock(rrHome: RRHome): Result<Int> {
    return refresh(rrHome)
}
