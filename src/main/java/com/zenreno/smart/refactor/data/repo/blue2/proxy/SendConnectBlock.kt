/*
 * Delegates a connect request entirely to the given remote device's sendConnect.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

internal suspend fun sendConnectBlock(remoteDevice: BlueRemoteDevice) {
    remoteDevice.sendConnect()
}
