/*
 * Drives device pairing through the device's own access point or through a QR code, and reports
 * progress as events. For AP pairing, startRRUdpAP joins the phone to the device AP, and
 * handShakeAndGoOn performs the handshake at the AP gateway. The resulting payload and network
 * then go to sendUdpApAndQueryActive, which sends the home Wi-Fi settings and waits for
 * activation. When the automatic join fails, the same next step is handed out inside
 * ApConnectInfo, so manualStartHandShakeAndUdpAP can resume once the user joins by hand. The
 * current home token is read through ArgumentChecks when each step runs, and the activator manager
 * is fetched from the provider at each use.
 */
package com.zenreno.smart.refactor.data.repo.ap

import android.content.Context
import android.net.Network
import android.net.wifi.WifiManager
import com.zenreno.internal.common.activator.HandShakeFailureInfo
import com.zenreno.internal.common.activator.ApConfigUdpBroadcastThread
import com.zenreno.internal.common.activator.ApConfigPayload
import com.zenreno.internal.common.activator.ApUdpTrackingContext
import com.zenreno.internal.common.activator.IDeviceActivatorManager2
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.smart.react.MultiRoleCallbackHandler
import com.zenreno.smart.refactor.data.di.UseCaseHolder
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.bean.DeviceML
import com.zenreno.smart.sdk.network.ApiRequest
import app.container.AppContainer
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.logging.Logger2
import app.network.AgreementLoader as AgreementManager
import app.network.UserSession
import com.zenreno.internal.common.activator.APHandShakeErrorType
import com.zenreno.internal.common.activator.ApConfigDevicePayload
import com.zenreno.internal.common.activator.ApConnectInfo
import com.zenreno.internal.common.activator.ApEvent
import com.zenreno.internal.common.activator.ApHandShakeFail
import com.zenreno.internal.common.activator.ApHandShakeSuccess
import com.zenreno.internal.common.activator.ApNetworkEvent
import com.zenreno.internal.common.activator.ApWifiConnected
import com.zenreno.internal.common.activator.ApWifiConnecting
import com.zenreno.internal.common.activator.ConfigWifiProtocolVersion
import com.zenreno.internal.common.activator.IoTSdkRequest
import com.zenreno.internal.common.util.PosixTimeZone
import scan.ScanDevice

/**
 * ioDispatcher hosts the two query paths, and activatorManagerProvider is asked for a manager at
 * each use rather than once here.
 */
class AddDeviceBindRepository constructor(
    internal val context: Context,
    internal val ioDispatcher: CoroutineDispatcher,
    private val dependencies: UseCaseHolder,
    internal val activatorManagerProvider: Provider<IDeviceActivatorManager2>,
) {
    /**
     * Returns the provider rather than a manager, so callers get the same lazy access the
     * repository itself uses.
     */
    val activatorManager: Provider<IDeviceActivatorManager2> get() = activatorManagerProvider

    companion object {
        /**
         * Suspends until the continuation handed to AddDeviceBindCallback is resumed with the
         * response. When no user is signed in, it reports an error to that callback, invalidates
         * the session and sends no request.
         */
        suspend fun getDeviceML(): DeviceML {
            Logger2.info("AddDeviceBindRepository", "getDeviceML")
            return suspendCancellableCoroutine { continuation ->
                val callback = AddDeviceBindCallback(continuation)
                val appContainer = AppContainer.get()
                val agreement = appContainer.dataAdapter as AgreementManager
                val user = (AppContainer.get().userSession as UserSession).getUser()
                if (user == null) {
                    callback.onError2(2010, "")
                    SdkUtils.invalidateSession()
                    return@suspendCancellableCoroutine
                }
                val baseUrl = (AppContainer.get().userSession as UserSession).server
                // A GET to device/m/l against the session's server, authorised with the signed-in
                // user's token.
                val request = ApiRequest("device/m/l").apply {
                    this.baseUrl = baseUrl
                    this.token = user.token
                    this.method = "get"
                }
                // The response is read as DeviceML and passed through MultiRoleCallbackHandler to
                // the callback that holds the continuation.
                agreement.networkConfig.submit(
                    request,
                    DeviceML::class.java,
                    null,
                    MultiRoleCallbackHandler(agreement, 26, callback, false),
                )
            }
        }
    }

    /**
     * run returns whatever pollDeviceStatus returns, and getActivationToken hands that back as the
     * ActivationResponseBean2 token; the current home token is read on each call.
     */
    suspend fun requestRrActivationToken(homeId: Long) = run {
        Logger2.info("AddDeviceBindRepository", "get RR activation token")
        activatorManagerProvider.get().pollDeviceStatus(homeId, ArgumentChecks.currentToken())
    }

    suspend fun queryDeviceActive(
        devId: String,
        timezoneId: Long,
        wifiSsid: String,
        wifiPwd: String,
        response: ActivationResponseBean2,
        messageChannel: Channel<Any>,
    ) {
        // Moves the poll onto ioDispatcher and reads the current token once, before polling
        // begins.
        withContext(ioDispatcher) {
            queryDeviceActiveImpl(devId, timezoneId, wifiSsid, wifiPwd, ArgumentChecks.currentToken(), response, messageChannel)
        }
    }

    private suspend fun queryDeviceActiveImpl(
        devId: String,
        timezoneId: Long,
        wifiSsid: String,
        wifiPwd: String,
        homeToken: String,
        response: ActivationResponseBean2,
        messageChannel: Channel<Any>,
    ) {
        Logger2.info("AddDeviceBindRepository", "poll device activ start")
        val manager = activatorManagerProvider.get()
        // When the response carries no token, the manager is not reconfigured and keeps its
        // previous configuration.
        response.token?.let { manager.config(it) }

        // channelFlow relays each response of focusQueryDeviceActive, so the collect below runs
        // once per response and ends when that flow completes.
        channelFlow {
            manager.focusQueryDeviceActive(
                devId,
                timezoneId,
                wifiSsid,
                wifiPwd,
                homeToken,
                null
            ).collect { receiverRespond -> send(receiverRespond) }
        }.collect { result ->
            Logger2.info("AddDeviceBindRepository", "poll device activ result: $result")

            // A head code equal to SUCCESS becomes a success message with errCode NONE. Any other
            // code is looked up with codeFail, and a code it doesn't know (null) falls back to
            // C_ERROR, so an unlisted failure code still yields FAIL with C_ERROR's type.
            val resultMsg = if (result.head.code == ActiveResultCode.SUCCESS.value) {
                ActivationResultMessage(
                    activeResultType = ActiveResultProcessType.SUCCESS,
                    errCodeType = ActiveResultErrCodeType.NONE.type,
                    activationType = response.activationType,
                    sn = result.head.sn,
                )
            } else {
                val failResult = ActiveResultCode.codeFail(result.head.code)
                val type = if (failResult == null) {
                    ActiveResultErrCodeType.C_ERROR
                } else {
                    failResult.failType
                }
                ActivationResultMessage(
                    activeResultType = ActiveResultProcessType.FAIL,
                    errCodeType = type.type,
                    activationType = response.activationType,
                    sn = result.head.sn,
                )
            }
            // Every response, success or failure, is forwarded, so a receiver may see several
            // messages before the close below.
            messageChannel.send(resultMsg)
        }
        // On normal completion, receivers see the end of the stream after the last result; an
        // exception from the poll leaves this method before the close.
        messageChannel.close()
    }

        /**
         * Lets sendUdpApImplAndQueryActive supply the payload and network; the lambda then hands
         * them, with every other value, to the manager's sendApConfigAndQueryActive. The home
         * token is read when the lambda runs, not when this method is called.
         */
        suspend fun sendUdpApAndQueryActive(
            devicePackage: String,
            timezoneId: Long,
            wifiSsid: String,
            wifiPwd: String,
            deviceApSsid: String,
            currentDeviceLocalKey: String,
            softSnCode: String,
            response: ActivationResponseBean2,
            messageChannel: Channel<Any>,
            requestWifiResult: ModernRequestWifiResult?,
            apConfigInfo: ApConfigPayload,
            deviceWifiNetwork: Network?,
            apUdpTrackingContext: ApUdpTrackingContext?,
            reportApSetupProgress: (ApSetupProgressEvent) -> Unit,
        ) {
            sendUdpApImplAndQueryActive(
                context,
                deviceApSsid,
                dependencies,
                requestWifiResult,
                apConfigInfo,
                deviceWifiNetwork,
            ) { payload, network ->
                activatorManagerProvider.get().sendApConfigAndQueryActive(
                    devicePackage,
                    timezoneId,
                    wifiSsid,
                    wifiPwd,
                    currentDeviceLocalKey,
                    softSnCode,
                    ArgumentChecks.currentToken(),
                    response,
                    messageChannel,
                    apUdpTrackingContext,
                    reportApSetupProgress,
                    payload,
                    network,
                )
            }
        }

        suspend fun startQueryQrcodeActivation(
            devId: String,
            timezoneId: Long,
            wifiSsid: String,
            wifiPwd: String,
            response: ActivationResponseBean2,
            messageChannel: Channel<Any>,
        ) {
            // Same pattern as queryDeviceActive: the work runs on the IO dispatcher, with the
            // current token read once up front.
            withContext(ioDispatcher) {
                startQueryQrcodeActivationImpl(
                    homeToken = ArgumentChecks.currentToken(),
                    devId = devId,
                    timezoneId = timezoneId,
                    wifiSsid = wifiSsid,
                    wifiPwd = wifiPwd,
                    response = response,
                    messageChannel = messageChannel,
                )
            }
        }

        private suspend fun startQueryQrcodeActivationImpl(
            homeToken: String,
            devId: String,
            timezoneId: Long,
            wifiSsid: String,
            wifiPwd: String,
            response: ActivationResponseBean2,
            messageChannel: Channel<Any>,
        ) {
            // Any Exception, including the missing-token IllegalStateException, becomes a single
            // FAIL message with C_ERROR and the error attached, instead of being rethrown.
            try {
                val iDeviceActivatorManager = activatorManagerProvider.get()
                val content = response.token
                    ?: throw IllegalStateException("not find 'token' from ActivationResponseBean!")
                iDeviceActivatorManager.config(content)
                val queryQrcodeFlow = iDeviceActivatorManager.queryByQRCodeTransferBeanFlow(
                    devId,
                    timezoneId,
                    wifiSsid,
                    wifiPwd,
                    homeToken,
                    null
                )
                // Each emitted transfer bean becomes a SUCCESS message with errCode 0 and the
                // bean's sn; unlike the active-device poll, this path does not close
                // messageChannel.
                queryQrcodeFlow.collect {
                    val msg = ActivationResultMessage(
                        activeResultType = ActiveResultProcessType.SUCCESS,
                        errCodeType = 0,
                        activationType = response.activationType,
                        sn = it.sn,
                    )
                    messageChannel.send(msg)
                }
            } catch (error: Exception) {
                val msg = ActivationResultMessage(
                    activeResultType = ActiveResultProcessType.FAIL,
                    errCodeType = ActiveResultErrCodeType.C_ERROR.type,
                    activationType = response.activationType,
                    throwable = error,
                )
                messageChannel.send(msg)
            }
        }
    
    /**
     * Joins the phone to the device's AP. Without an SSID or an activation token there is nothing
     * to connect to, and the result says which was missing.
     */
    suspend fun connectDeviceAp(
        model: String?,
        deviceSsid: String?,
        deviceBssid: String?,
        activationResponse: ActivationResponseBean2?,
        channel: Channel<Any>,
    ): ConnectDeviceApResult {
        // The SSID is checked first, so when both values are missing the reason given is
        // deviceSsidMissing.
        if (deviceSsid.isNullOrEmpty()) return ConnectDeviceApResult(null, "deviceSsidMissing")
        if (activationResponse == null) return ConnectDeviceApResult(null, "activationTokenMissing")
        // A null model or BSSID is passed on as an empty string.
        return startConnectDeviceAp(
            context,
            model.orEmpty(),
            deviceSsid,
            deviceBssid.orEmpty(),
            activationResponse,
            0,
            channel,
            dependencies,
        )
    }

    /**
     * Handshakes with the device at the gateway of the joined device AP; [password] is the key
     * the handshake encrypts. A missing gateway is reported through [onFailure].
     */
    suspend fun startApHandShake(
        deviceSsid: String?,
        password: String?,
        channel: Channel<Any>,
        requestWifiResult: ModernRequestWifiResult,
        onFailure: (HandShakeFailureInfo) -> Unit,
    ): ApConfigPayload? {
        // A missing WifiManager or DHCP info gives gateway 0, which counts as not knowing the AP's
        // address; that case goes to onFailure and the method returns null.
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val gateway = wifi?.dhcpInfo?.gateway ?: 0
        if (gateway == 0) {
            onFailure(HandShakeFailureInfo(1, "ap_gateway_unknown"))
            return null
        }
        // dhcpInfo holds the address little-endian
        val ip = "${gateway and 0xff}.${gateway shr 8 and 0xff}.${gateway shr 16 and 0xff}.${gateway ushr 24}"
        // Handshakes with that address on the AP port, using the password or an empty key, over
        // the requested network; the callback only logs the time taken.
        return handShakeImpl(ip, ApConfigUdpBroadcastThread.apPort(), password.orEmpty(), channel, dependencies, requestWifiResult.network) { elapsed ->
            Logger2.info("AddDeviceBindRepository", "handshake with $deviceSsid took $elapsed ms")
        }
    }

    /**
     * The same as the other sendUdpApAndQueryActive for callers holding nullable values; a missing
     * value fails the send with IllegalStateException naming it.
     */
    @JvmName("sendUdpApAndQueryActiveNullable")
    suspend fun sendUdpApAndQueryActive(
        devicePackage: String?,
        timezoneId: Long,
        wifiSsid: String?,
        wifiPwd: String?,
        deviceApSsid: String?,
        currentDeviceLocalKey: String,
        softSnCode: String,
        response: ActivationResponseBean2?,
        messageChannel: Channel<Any>,
        requestWifiResult: ModernRequestWifiResult?,
        apConfigInfo: ApConfigPayload?,
        deviceWifiNetwork: Network?,
        apUdpTrackingContext: ApUdpTrackingContext?,
        reportApSetupProgress: ((ApSetupProgressEvent) -> Unit)?,
    ) {
        // Each required null throws before anything is sent, and the values are checked in
        // argument order, so the first missing one is the one named. requestWifiResult,
        // deviceWifiNetwork and apUdpTrackingContext pass on as nullable, and a null reporter
        // becomes a no-op.
        sendUdpApAndQueryActive(
            devicePackage ?: throw IllegalStateException("device package missing"),
            timezoneId,
            wifiSsid ?: throw IllegalStateException("wifi ssid missing"),
            wifiPwd ?: throw IllegalStateException("wifi password missing"),
            deviceApSsid ?: throw IllegalStateException("device AP ssid missing"),
            currentDeviceLocalKey,
            softSnCode,
            response ?: throw IllegalStateException("activation token missing"),
            messageChannel,
            requestWifiResult,
            apConfigInfo ?: throw IllegalStateException("handshake result missing"),
            deviceWifiNetwork,
            apUdpTrackingContext,
            reportApSetupProgress ?: { _: ApSetupProgressEvent -> },
        )
    }

    /** The network-config token of home [homeId] for a device of [model] (the cloud prepares one per home). */
    suspend fun getActivationToken(homeId: Long, model: String): ActivationResponseBean2 {
        // homeId selects the token; model is only logged.
        Logger2.info("AddDeviceBindRepository", "activation token of home $homeId for $model")
        return requestRrActivationToken(homeId)
    }

    /** The device list the AP checks read (DeviceML's ml; empty when there is none). */
    suspend fun fetchRRToken(): String = getDeviceML().ml.orEmpty()

    /**
     * AP pairing of [scanDevice]: the phone joins its AP, handshakes with it and sends it the home's
     * Wi-Fi ([wifiSsid], [password]) with [token] for user [uuid] in home [homeId], then awaits its
     * activation. Progress and the outcome go to [eventChannel]. When the phone can't join the AP by
     * itself, ApConnectInfo carries what the user needs to join it and go on (manualStartHandShakeAndUdpAP).
     */
    suspend fun startRRUdpAP(
        scanDevice: ScanDevice,
        uuid: String,
        homeId: Long,
        wifiSsid: String,
        password: String,
        requestId: String,
        encodedRequestId: String,
        token: ActivationResponseBean2,
        eventChannel: Channel<ApEvent>,
        isInAPMode: suspend () -> Boolean,
    ) {
        // The time zone id is read once here and captured by sendAndAwait, so a later manual
        // resume uses the same zone.
        val tzId = ArgumentChecks.getTimeZoneId()
        // The step after the handshake. The protocol version comes from the payload when it is an
        // ApConfigDevicePayload and is UNKNOWN otherwise; it goes into the tracking context with
        // the encoded request id and model.
        val sendAndAwait: suspend (IoTSdkRequest, Network) -> Unit = { request, network ->
            val version = (request.payload as? ApConfigDevicePayload)?.protocolVersion ?: ConfigWifiProtocolVersion.UNKNOWN
            sendUdpApAndQueryActive(
                wifiSsid, password, uuid, homeId, tzId, PosixTimeZone.getPosixZone(tzId), token, isInAPMode, eventChannel,
                ApUdpTrackingContext(version, encodedRequestId, scanDevice.model, null, null), request.payload, network,
            )
        }
        eventChannel.send(ApWifiConnecting(scanDevice.ssid))
        // The unchecked cast passes the event channel where Channel<Any> is expected; because
        // generics are erased, no runtime check happens.
        @Suppress("UNCHECKED_CAST")
        val joined = connectDeviceAp(scanDevice.model, scanDevice.ssid, scanDevice.bssid, token, eventChannel as Channel<Any>).requestWifiResult
        // A failed join (no result) and a result without a network both end here.
        if (joined?.network == null) {
            // Instead of failing, hands the receiver what it needs to resume. That is the AP SSID,
            // the AP port, requestId and sendAndAwait, which manualStartHandShakeAndUdpAP later
            // takes as ioTSDKBlock.
            eventChannel.send(
                ApConnectInfo(
                    scanDevice.deviceType, "", scanDevice.ssid.orEmpty(), ApConfigUdpBroadcastThread.apPort(), null,
                    null, requestId, sendAndAwait,
                )
            )
            return
        }
        eventChannel.send(ApWifiConnected(scanDevice.ssid))
        // The automatic path handshakes with an empty key, while the manual path uses the password
        // the user gives.
        handShakeAndGoOn(scanDevice.ssid, "", scanDevice.deviceType, eventChannel, joined, sendAndAwait)
    }

    /**
     * The AP pairing after the user joined the device's AP [deviceSsid] by hand: handshake with
     * [password] on the phone's Wi-Fi network, then [ioTSDKBlock] (what ApConnectInfo handed out).
     */
    suspend fun manualStartHandShakeAndUdpAP(
        context: Context,
        password: String,
        deviceSsid: String,
        iotHintType: Int,
        eventChannel: Channel<ApEvent>,
        ioTSDKBlock: suspend (IoTSdkRequest, Network) -> Unit,
    ) {
        // Uses the phone's current Wi-Fi network from the use case rather than a requested one;
        // without it, SWITCH_FAILED is sent and nothing else happens.
        val network = dependencies.useCase.wifiNetwork
        if (network == null) {
            Logger2.warn("AddDeviceBindRepository", "no Wi-Fi network on $deviceSsid (${context.packageName})")
            eventChannel.send(ApNetworkEvent.SWITCH_FAILED)
            return
        }
        eventChannel.send(ApNetworkEvent.SWITCHED)
        // No NetworkCallback belongs to this network, so the result carries null for it.
        handShakeAndGoOn(deviceSsid, password, iotHintType, eventChannel, ModernRequestWifiResult(network, null), ioTSDKBlock)
    }

    private suspend fun handShakeAndGoOn(
        deviceSsid: String?,
        key: String,
        iotHintType: Int,
        eventChannel: Channel<ApEvent>,
        joined: ModernRequestWifiResult,
        goOn: suspend (IoTSdkRequest, Network) -> Unit,
    ) {
        @Suppress("UNCHECKED_CAST")
        val payload = startApHandShake(deviceSsid, key, eventChannel as Channel<Any>, joined) {
            Logger2.warn("AddDeviceBindRepository", "handshake with $deviceSsid failed: $it")
        }
        val network = joined.network
        // A failed handshake and a missing network both send one ApHandShakeFail with
        // UNKNOWN_TYPE; the specific reason is not forwarded.
        if (payload == null || network == null) {
            eventChannel.send(ApHandShakeFail(APHandShakeErrorType.UNKNOWN_TYPE))
            return
        }
        // Success is announced only for an ApConfigDevicePayload, yet any non-null payload goes on
        // to goOn, wrapped with iotHintType.
        if (payload is ApConfigDevicePayload) eventChannel.send(ApHandShakeSuccess)
        goOn(IoTSdkRequest(payload, iotHintType), network)
    }

    /**
     * QR-code pairing: the device reads the Wi-Fi and [token] from the code the screen shows; this
     * awaits its activation and reports on [eventChannel].
     */
    suspend fun startQrAp(
        uuid: String,
        homeId: Long,
        wifiSsid: String,
        password: String,
        requestId: String,
        encodedRequestId: String,
        token: ActivationResponseBean2,
        eventChannel: Channel<ApEvent>,
    ) {
        Logger2.info("AddDeviceBindRepository", "QR pairing $requestId ($encodedRequestId)")
        // Like startRRUdpAP, passes both the time zone id and its POSIX form.
        val tzId = ArgumentChecks.getTimeZoneId()
        startQueryQrcodeActivation(wifiSsid, password, uuid, tzId, PosixTimeZone.getPosixZone(tzId), homeId, token, eventChannel)
    }
}
