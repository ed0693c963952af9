/*
 * Closes and releases every stored device, sends a disconnect event for each, then empties the map
 * and drains queued frames.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

internal suspend fun disconnectAllBlock(repository: BlueRemoterRepository) {
    repository.devices.forEach { (_, device) ->
        device.close()
        device.release()
        repository.sendDisconnectEvent(device.did)
    }
    repository.devices.clear()
    // Drop any frames still queued
    while (repository.deviceFactory.frames.tryReceive().isSuccess) {
    }
}
