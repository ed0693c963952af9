/*
 * Saves a device's new alias locally, then refreshes the home's data. A failed refresh is only
 * logged, so the rename still stands.
 */
package com.zenreno.smart.refactor.data.repo.devices

import com.zenreno.smart.refactor.data.models.RRHome
import app.logging.Logger2

internal suspend fun DeviceRepository.renameDeviceAction(
    rrHome: RRHome,
    did: String,
    name: String,
) {
    deviceDao.updateDeviceAlias(rrHome.rrHomeId, did, name)
    refresh(rrHome).onFailure {
        Logger2.log(tag = "DeviceRepository", message = "refresh device cache after renaming device[$did] failed: $it")
    }
}
