/*
 * Writes a debug line with the home's id, or null when there is no home, together with the uid.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.data.models.RRHome
import app.logging.Logger2

internal fun logHomeUid(home: RRHome?, uid: Long) {
    Logger2.debug("DevicesViewModel", "[FLOW] home: homeId=${home?.rrHomeId} uid=$uid")
}
