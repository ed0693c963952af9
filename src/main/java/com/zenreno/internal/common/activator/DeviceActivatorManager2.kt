package com.zenreno.internal.common.activator

import android.net.Network
import app.iot.retrofit.RetrofitFactory
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.bean.NCPrepareResponse
import com.zenreno.internal.common.network.RegionRegistry
import com.zenreno.internal.common.network.api.IotApi2
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.internal.common.util.PosixTimeZone
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * 设备激活参数创建、轮询、
 * */
internal class DeviceActivatorManager2 : IDeviceActivatorManager2 {

    companion object {
        private val ApiLazy = lazy {
            createIotApi()
        }

        /**
         * Region is read on every call, so each caller gets a service for the current region's
         * apiUrl.
         */
        private fun createIotApi(): IotApi2 {
            val apiUrl = RegionRegistry.getInstance().region.apiUrl
            return RetrofitFactory.createService(apiUrl).create(IotApi2::class.java)
        }
    }

    override suspend fun queryNewAdd(
        appKey: String,
        sessionId: String
    ) = createIotApi().getNewAddDeviceInfo(appKey, sessionId).result ?: JsonNull

    /** The token of home [id] in the phone's time zone; the call is signed as the signed-in user, whose [token] this is. */
    override suspend fun pollDeviceStatus(id: Long, token: String): ActivationResponseBean2 {
        val response = createIotApi().prepareNetworkConfig(id, ArgumentChecks.getTimeZoneId())
        // A prepared token is always the single-device form, with responses null.
        return ActivationResponseBean2(false, response, null).also { prepared = it }
    }

    /** The token of home [uuid] (its id). */
    override suspend fun fetchActivationToken(uuid: String, region: String) = pollDeviceStatus(uuid.toLong(), ArgumentChecks.currentToken())

    override suspend fun updateLocation(
        id: Long,
        key: String,
        longitude: Double?,
        latitude: Double?
    ) = JsonFormat.json.decodeFromJsonElement(NCPrepareResponse.serializer(), createIotApi().prepareNetworkConfigWithLocation(
        id,
        key,
        longitude,
        latitude
    ))

    /**
     * One helper is shared by every activator this manager creates.
     */
    private val helper = OooO0O0_2(13)

    override fun activateWithNetwork(
        params: ApConfigSession,
        activationBean: ActivationResponseBean2,
        network: Network?
    ): DeviceActivator2 {
        return DeviceActivator2(
            params,
            activationBean,
            createIotApi(),
            helper,
            network
        )
    }

    override fun buildActivationPayload(
        ssid: String,
        password: String,
        bssid: String,
        model: String,
        activationBean: ActivationResponseBean2
    ): ByteArray {
        // Composite uses only the first response and throws if responses is null or empty.
        val actionHelper = if (activationBean.isComposite) {
            activationBean.responses!![0]
        } else {
            activationBean.response!!
        }
        // Resulting shape: {"s":"<ssid>","p":"<password>","o":"<r>|<model>|<mapped s+t+bssid>"}.
        var carryinfo = "{\"s\":${JsonPrimitive(ssid)},\"p\":${JsonPrimitive(password)},\"o\":"
        carryinfo += "\"${actionHelper.r}|$model|"
        // 按映射表逐字符替换 s + t + bssid
        val trueCode = StringBuilder()
        for (c in actionHelper.s + actionHelper.t + bssid) {
            // Characters absent from charMap pass through unchanged.
            trueCode.append(CharMapping.charMap[c] ?: c)
        }
        carryinfo += "$trueCode\"}"
        return carryinfo.toByteArray(StandardCharsets.UTF_8)
    }

    /** The token the last [pollDeviceStatus] prepared, and the one the following polls wait for (set by [config]). */
    @Volatile
    private var prepared: ActivationResponseBean2? = null
    @Volatile
    private var activation: ActivationResponseBean2? = null

    /** Binds the following polls to the prepared token whose t is [token]. */
    override fun config(token: String) {
        activation = prepared?.takeIf { (it.response ?: it.responses?.firstOrNull())?.t == token }
    }

    /** A session of the device configured with the Wi-Fi [wifiSsid]/[wifiPwd] for user [devId] in home [homeId]. */
    private fun session(devId: String, homeId: Long, wifiSsid: String, wifiPwd: String, tzId: String, cst: String) =
        ApConfigSession().apply {
            this.password = wifiSsid
            this.model = wifiPwd
            this.ssid = devId
            this.bssid = tzId
            this.region = cst
            this.pairEntryType = homeId.toString()
            // 90 seconds
            this.lastSendTime = 90 * 1000L
        }

    /** Polls the bound token until the device is online (code 0 with its serial) or the wait ends (code 1). */
    override fun focusQueryDeviceActive(
        devId: String,
        timezoneId: Long,
        wifiSsid: String,
        wifiPwd: String,
        homeToken: String,
        extra: Map<String, Any?>?,
    ): Flow<ActiveQueryResult> = flow {
        val token = checkNotNull(activation) { "no activation token configured" }
        val tzId = ArgumentChecks.getTimeZoneId()
        val event = rrActivate(activateWithNetwork(session(devId, timezoneId, wifiSsid, wifiPwd, tzId, PosixTimeZone.getPosixZone(tzId)), token, null), false)
        emit(ActiveQueryResult(if (event is APRRSuccess) ActiveResultHead(0, event.deviceBean.sn) else ActiveResultHead(1, null)))
    }

    /** Polls the bound token of a QR-code configuration; emits the activated device's head, or fails when it never comes. */
    override fun queryByQRCodeTransferBeanFlow(
        devId: String,
        timezoneId: Long,
        wifiSsid: String,
        wifiPwd: String,
        homeToken: String,
        extra: Map<String, Any?>?,
    ): Flow<ActiveResultHead> = flow {
        val token = checkNotNull(activation) { "no activation token configured" }
        val event = rrActivate(activateWithNetwork(session(devId, timezoneId, wifiSsid, wifiPwd, ArgumentChecks.getTimeZoneId(), PosixTimeZone.getPosixZone(ArgumentChecks.getTimeZoneId())), token, null), false)
        check(event is APRRSuccess) { "device not activated: $event" }
        emit(ActiveResultHead(0, event.deviceBean.sn))
    }

    /**
     * The AP path: the Wi-Fi configuration goes over UDP to the device that answered the handshake
     * ([apConfigInfo]), while the token is polled until the device is online; the outcome goes to [messageChannel].
     */
    override suspend fun sendApConfigAndQueryActive(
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
    ) {
        val handshakeResult = apConfigInfo as? ApConfigDevicePayload
        if (handshakeResult == null) {
            reportApSetupProgress(HandShakeFailureInfo(5, "ap_handshake_result_missing"))
            messageChannel.send(ApEventCompleted.instance)
            return
        }
        val session = session(devicePackage, timezoneId, wifiSsid, wifiPwd, localKey, softSnCode).apply {
            this.pinCode = handshakeResult.ssid
            this.sessionKey = handshakeResult.encryptedPassword
            this.tlvPayload = handshakeResult.ecdhKey
            this.rsaPublicKey = handshakeResult.tlvData
            this.aesKey = handshakeResult.signature
            this.pairTransmissionType = handshakeResult.deviceName
            this.targetAddress = handshakeResult.address
            this.protocolInfo = trackingContext
        }
        messageChannel.send(rrActivate(activateWithNetwork(session, response, network), true))
    }

    /**
     * Runs [activator] (sending the configuration over UDP first when [udp]) until it ends: a device online
     * comes back as APRRSuccess or APRRCompositeSuccess, a device bound elsewhere as ApConfigIdleState,
     * anything else as ApEventCompleted.
     */
    private suspend fun rrActivate(activator: DeviceActivator2, udp: Boolean): ApEvent = coroutineScope {
        val run = launch { if (udp) activator.stopActivation() else activator.queryActivationLoopWithTimeout() }
        val event = activator.activationStateFlow.first {
            it is APSimpleComplete || it is APCompositeComplete || it is ApEventCompleted || it is ApConfigIdleState
        }
        run.cancel()
        when (event) {
            is APSimpleComplete -> APRRSuccess(event.deviceBean)
            is APCompositeComplete -> APRRCompositeSuccess(event.composite)
            else -> event
        }
    }
}
