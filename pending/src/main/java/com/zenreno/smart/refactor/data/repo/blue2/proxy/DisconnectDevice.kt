/*
 * Tears down per-device state for an id. If the id is in connectedDevices, it removes and
 * disconnects the device, sends the disconnect event on the IO dispatcher and drops the device
 * cache entry. Setup, pending-scan, connection-state and worker cleanup then run whether or not
 * the device was connected.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun BlueRemoterRepository2.disconnectDevice(did: String): Boolean {
    val disconnected: Boolean
    val connectedDevice = connectedDevices.remove(did)
    if(connectedDevice == null) {
        blockList.onDeviceNotFound(did)
        Logger2.warn("BlueRemoterRepository2", "disconnect: device not found [$did]")
        // An unknown id counts as already disconnected, so the result is true.
        disconnected = true
    } else {
        Logger2.info("BlueRemoterRepository2", "disconnect [$did]")
        disconnected = connectedDevice.disconnect()
        withContext(ioDispatcher) {
            sendDisconnectEvent(did)
        }
        deviceCache.remove(did)
    }
    setupInProgress.remove(did)
    resolvePendingScanRequest(did, null, false, "disconnect")
    val currentConnections = connectionsState.value.toMutableMap()
    currentConnections.remove(did)
    connectionsState.value = currentConnections
    deviceFragment.workers.remove(did)?.let {
        it.channel.OooOO0O(null)
        it.job.cancel(null)
        it.dispatcher.close()
    }
    return disconnected
}
