package com.zenreno.smart.refactor.data.repo.blue2.proxy

/**
 * Record the RSSI reported by the GATT callback.
 */
suspend fun BlueRemoterRepository2.recordRssi(did: String, rssi: Int) {
    // A new map is assigned so observers of connectionsState see a changed value instead of an
    // in-place edit.
    val map = connectionsState.value.toMutableMap()
    map[did] = rssi
    connectionsState.value = map
}
