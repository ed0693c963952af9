package com.zenreno.internal.common.activator

import android.net.Network
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.bean.NCPrepareResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import com.zenreno.internal.common.network.api.IotApi2
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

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
        network: Network?
    ): DeviceActivator2

    fun buildActivationPayload(
        ssid: String,
        pwd: String,
        region: String,
        model: String,
        token: ActivationResponseBean2
    ): ByteArray

    /** The payload of the pairing QR code the device scans: the same bytes as [buildActivationPayload]. */
    fun generateQRCode(
        wifiSsid: String,
        password: String,
        uuid: String,
        tzId: String,
        activationBean: ActivationResponseBean2
    ): ByteArray = buildActivationPayload(wifiSsid, password, uuid, tzId, activationBean)

    /**
     * Raw answer of the new-device lookup (user/devices/newadd) for the s and t of a scanned code.
     */
    suspend fun queryNewAdd(s: String, t: String): JsonElement = iotApi2().getNewAddDeviceInfo(s, t).result ?: JsonNull

    /**
     * Raw network-config token of home hid (nc/prepare), with the phone's position when known.
     */
    suspend fun getRrActivationToken(hid: Long, tzid: String, lon: Double?, lat: Double?): JsonElement =
        iotApi2().prepareNetworkConfigWithLocation(hid, tzid, lon, lat)

    /** The IoT API of the signed-in user's region. */
    private fun iotApi2(): IotApi2 =
        com.facebook.appevents.internal.IotClients.client(com.facebook.appevents.internal.IotClients.apiUrl())
            .create(IotApi2::class.java)

    /** Binds the following polls to one activation token. */
    fun config(token: String)

    /** Polls the server for the device's activation; one result per answer, until it ends. */
    fun focusQueryDeviceActive(
        devId: String,
        timezoneId: Long,
        wifiSsid: String,
        wifiPwd: String,
        homeToken: String,
        extra: Map<String, Any?>?,
    ): Flow<ActiveQueryResult>

    /** Polls the activation of a device configured from a QR code; emits each activated device. */
    fun queryByQRCodeTransferBeanFlow(
        devId: String,
        timezoneId: Long,
        wifiSsid: String,
        wifiPwd: String,
        homeToken: String,
        extra: Map<String, Any?>?,
    ): Flow<ActiveResultHead>

    /**
     * Sends the Wi-Fi configuration to the device that answered the handshake ([apConfigInfo]) over
     * its AP's [network], then polls its activation; results go to [messageChannel], setup progress
     * to [reportApSetupProgress].
     */
    suspend fun sendApConfigAndQueryActive(
        devicePackage: String,
        timezoneId: Long,
        wifiSsid: String,
        wifiPwd: String,
        localKey: String,
        softSnCode: String,
        homeToken: String,
        response: ActivationResponseBean2,
        messageChannel: Channel<Any>,
        trackingContext: ApUdpTrackingContext?,
        reportApSetupProgress: (HandShakeFailureInfo) -> Unit,
        apConfigInfo: ApConfigPayload,
        network: Network?,
    )
}
