/*
 * Disconnects one did: a stored device is closed, released and reported; otherwise the did is only
 * unblocked. Queued frames are drained either way.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import logging.Logger

internal suspend fun disconnectBlock(repository: BlueRemoterRepository, did: String) {
    val logTag = "BlueRemoterRepository"
    val device = repository.devices.remove(did)
    if (device != null) {
        Logger.i(logTag, "disconnect [$did]")
        device.close()
        device.release()
        repository.sendDisconnectEvent(did)
    } else {
        // For an unknown did, no disconnect event is sent.
        repository.blockedDevices.remove(did)
        Logger.w(logTag, "disconnect: device not found [$did]")
    }
    // Drop any frames still queued
    while (repository.deviceFactory.frames.tryReceive().isSuccess) {
    }
}
