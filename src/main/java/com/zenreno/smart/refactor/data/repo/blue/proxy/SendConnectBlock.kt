/*
 * Suspending pass-through that asks the remote device to send a connect request.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

internal suspend fun sendConnectBlock(remoteDevice: BlueRemoteDevice) {
    remoteDevice.sendConnect()
}
