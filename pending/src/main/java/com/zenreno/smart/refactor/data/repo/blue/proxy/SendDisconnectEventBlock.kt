/*
 * Publishes a BlueOfflineState for the device id, with true as its flag, on the repository's
 * connectEvents.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import com.alibaba.fastjson.parser.OooO00o_2

internal suspend fun sendDisconnectEventBlock(did: String, repository: BlueRemoterRepository) {
    OooO00o_2.OooOooO("sendDisconnectEvent: ", did, "BlueRemoterRepository")
    repository.connectEvents.emit(BlueOfflineState(did, true))
}
