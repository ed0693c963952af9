/*
 * Emits the given rssi value through repository.connectState.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

internal suspend fun emitRemoteRssi(
    repository: BlueRemoterRepository,
    rssi: Int,
) {
    repository.connectState.emit(rssi)
}
