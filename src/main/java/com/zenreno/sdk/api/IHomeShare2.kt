/*
 * Coroutine contract for listing received device shares and then accepting or rejecting one, both
 * keyed by a share token.
 */
package com.zenreno.sdk.api

import com.zenreno.sdk.bean.ReceivedDeviceBean

interface IHomeShare2 {
    suspend fun getDevicesReceived(): List<ReceivedDeviceBean>
    suspend fun getReceivedDevices(): List<ReceivedDeviceBean>
    /**
     * Accepting needs the sender's uuid as well as the token, while rejecting needs only the
     * token.
     */
    suspend fun acceptDeviceShare(
        fromUuid: String,
        token: String,
    )

    suspend fun rejectDeviceShare(token: String)
}
