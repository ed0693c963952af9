package com.zenreno.internal.common.activator

import android.net.Network
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.bean.NCPrepareResponse

/**
 * Activation operations: token fetch, location update, status polling, building a session
 * activator and encoding the payload.
 */
interface IDeviceActivatorManager2 {

    suspend fun fetchActivationToken(uuid: String, region: String): ActivationResponseBean2

    /**
     * latitude and longitude are nullable, so a location update can be sent without a position.
     */
    suspend fun updateLocation(
        connectionTimeout: Long,
        token: String,
        latitude: Double?,
        longitude: Double?
    ): NCPrepareResponse

    suspend fun pollDeviceStatus(connectionTimeout: Long, token: String): ActivationResponseBean2

    fun activateWithNetwork(
        apConfig: ApConfigSession,
        token: ActivationResponseBean2,
        network: Network
    ): DeviceActivator2

    fun buildActivationPayload(
        ssid: String,
        pwd: String,
        region: String,
        model: String,
        token: ActivationResponseBean2
    ): ByteArray
}
