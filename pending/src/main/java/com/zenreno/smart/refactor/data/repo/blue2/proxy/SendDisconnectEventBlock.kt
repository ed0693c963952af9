/*
 * Emits a BlueOfflineDevice event for did on scanRequestEvents, after first passing the id to a
 * helper call.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import com.alibaba.fastjson.parser.OooO00o_2

/**
 * Block: emit offline event for [did].
 */
internal suspend fun BlueRemoterRepository2.sendDisconnectEventBlock(did: String) {
    OooO00o_2.OooOooO("sendDisconnectEvent: ", did, "BlueRemoterRepository2")
    scanRequestEvents.emit(BlueOfflineDevice(did))
}
