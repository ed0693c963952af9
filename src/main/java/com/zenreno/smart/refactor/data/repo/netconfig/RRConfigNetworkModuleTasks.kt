package com.zenreno.smart.refactor.data.repo.netconfig

import android.net.Network
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.zenreno.internal.common.activator.ApConfigPayload
import com.zenreno.internal.common.activator.ApEvent
import com.zenreno.internal.common.activator.ApUdpTrackingContext
import com.zenreno.internal.common.activator.HandShakeFailureInfo
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import kotlinx.coroutines.CoroutineScope
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindRepository
import com.zenreno.smart.refactor.data.repo.ap.ConnectDeviceApResult
import com.zenreno.smart.refactor.data.repo.ap.ModernRequestWifiResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import com.zenreno.internal.common.activator.APRRSuccess
import com.zenreno.internal.common.activator.ApEventCompleted
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.sdk.bean.DeviceBean2
import com.zenreno.smart.refactor.data.repo.ap.ActivationResultMessage
import com.zenreno.smart.refactor.data.repo.ap.ActiveResultProcessType

/*
 * The module's coroutine bodies: each React method launches one of these on the module's scope, and
 * they run the module's own steps (the part files) with the arguments captured at the call.
 */

internal suspend fun requestTokenWithParams(params: ReadableMap, module: RRConfigNetworkModule, promise: Promise) =
    coroutineScope { module.requestTokenForConfigNetworkWithParams(params, promise, this) }

internal suspend fun runConfigWifi(
    useAp: Boolean,
    manualConnectedWiFi: Boolean,
    module: RRConfigNetworkModule,
    scanDeviceResult: ScanDeviceResult?,
    pinCode: String?,
    promise: Promise,
    wifiSsid: String,
    wifiPassword: String,
    token: ActivationResponseBean2,
) = coroutineScope {
    module.configWifiWithParams(
        this, useAp, manualConnectedWiFi, scanDeviceResult, pinCode.orEmpty(), promise, wifiSsid, wifiPassword, token
    )
}

internal suspend fun runConfigWifiV2(
    useAp: Boolean,
    manualConnectedWiFi: Boolean,
    scanDeviceResult: ScanDeviceResult?,
    module: RRConfigNetworkModule,
    pinCode: String?,
    completion: SafePromiseRejecter,
    attemptId: String?,
    pairingDimensions: PairingDimensions?,
    wifiSsid: String,
    wifiPassword: String,
    token: ActivationResponseBean2,
) = coroutineScope {
    module.configWifiWithParamsV2(
        useAp, manualConnectedWiFi, scanDeviceResult, pinCode.orEmpty(), completion, attemptId, pairingDimensions,
        wifiSsid, wifiPassword, token, this
    )
}

internal suspend fun runConfigWifiByQrCode(tzId: String, module: RRConfigNetworkModule) = module.configWifiByQRCode(tzId)

internal suspend fun fetchRrToken(repository: AddDeviceBindRepository, home: RRHome, model: String) =
    requestTokenForConfigNetworkResult(repository, home)

internal suspend fun performScan(type: Int, module: RRConfigNetworkModule, model: String?, ssid: String?) =
    module.scanDeviceTask(type, model.orEmpty(), ssid.orEmpty())

internal suspend fun notifyDeviceBound(module: RRConfigNetworkModule) = module.refreshAfterApInternalEvent()

/** After a V2 handshake over the device's AP: send the Wi-Fi settings by UDP and poll the activation. */
internal suspend fun RRConfigNetworkModule.reportApHandshakeOutcome(
    home: RRHome,
    ssid: String,
    password: String,
    deviceApSsid: String,
    activationToken: ActivationResponseBean2,
    handshakeResult: ApConfigPayload,
    udpContext: ApUdpTrackingContext,
) = configWifiWithParamsV2SendUdp(home, ssid, password, deviceApSsid, activationToken, handshakeResult, udpContext)

/** After a V2 configuration over Bluetooth: poll the device's activation. */
internal suspend fun RRConfigNetworkModule.reportWifiConfigOutcome(
    home: RRHome,
    ssid: String,
    password: String,
    activationToken: ActivationResponseBean2,
) = configWifiWithParamsV2QueryActive(home, ssid, password, activationToken)

/** The UDP send as the V2 steps name its arguments. */
internal suspend fun RRConfigNetworkModule.sendUdpApAndQueryActive(
    rruid: String,
    rrHomeId: Long,
    wifiSsid: String,
    wifiPassword: String,
    deviceSsid: String,
    // The device BSSID slot of the send; none of the callers has one.
    blePin: String?,
    token: ActivationResponseBean2,
    channel: Channel<ApEvent>,
    requestResult: ModernRequestWifiResult?,
    result: ApConfigPayload,
    requestClientNetwork: Network?,
    trackingContext: ApUdpTrackingContext? = null,
) {
    val apResult = checkNotNull(requestResult) { "no device AP request" }
    val network = checkNotNull(requestClientNetwork) { "no network on the device AP" }
    sendUdpApAndQueryActive(
        rruid, rrHomeId, wifiSsid, wifiPassword, deviceSsid, blePin, token, channel, apResult, result, network,
        trackingContext
    )
}

/** The activation poll as the V2 steps name its arguments. */
internal suspend fun AddDeviceBindRepository.queryDeviceActive(
    rruid: String,
    rrHomeId: Long,
    wifiSsid: String,
    wifiPassword: String,
    token: ActivationResponseBean2,
    channel: Channel<ApEvent>,
) = relayActivation(token, channel) { queryDeviceActive(rruid, rrHomeId, wifiSsid, wifiPassword, token, it) }

/** The handshake with the device's AP as the V2 steps name its arguments; needs the AP request's result. */
internal suspend fun RRConfigNetworkModule.startApHandShake(
    apSsid: String,
    pinCode: String,
    eventChannel: Channel<ApEvent>,
    modernResult: ModernRequestWifiResult?,
    onFailure: ((HandShakeFailureInfo) -> Unit)? = null,
): ApConfigPayload? =
    startApHandShake(apSsid, pinCode, eventChannel, checkNotNull(modernResult) { "no device AP request" }, onFailure)

/** The QR-code activation poll with the module's token, which is set before a QR code is shown. */
internal suspend fun AddDeviceBindRepository.startQueryQrcodeActivation(
    devId: String,
    timezoneId: Long,
    wifiSsid: String,
    wifiPwd: String,
    response: ActivationResponseBean2?,
    messageChannel: Channel<ApEvent>,
) = checkNotNull(response) { "no activation token" }.let { token ->
    relayActivation(token, messageChannel) { startQueryQrcodeActivation(devId, timezoneId, wifiSsid, wifiPwd, token, it) }
}

/**
 * The repository's activation polls answer with ActivationResultMessage, which the module's AP event handler does not
 * take: a success reaches it as APRRSuccess with the device the cloud bound under the token, a failure as
 * ApEventCompleted; any other message passes as it is. The poll's own channel ends with it, the module's stays open.
 */
private suspend fun AddDeviceBindRepository.relayActivation(
    token: ActivationResponseBean2,
    channel: Channel<ApEvent>,
    poll: suspend (Channel<Any>) -> Unit,
) = coroutineScope {
    val messages = Channel<Any>(Channel.BUFFERED)
    launch { poll(messages); messages.close() }
    for (message in messages) {
        channel.send(
            when {
                message !is ActivationResultMessage -> message as ApEvent
                message.activeResultType != ActiveResultProcessType.SUCCESS -> ApEventCompleted.instance
                else -> {
                    val prepared = token.response ?: token.responses!!.first()
                    val device = activatorManager.get().queryNewAdd(prepared.s, prepared.t)
                    if (device is JsonObject) APRRSuccess(JsonFormat.json.decodeFromJsonElement(DeviceBean2.serializer(), device))
                    else ApEventCompleted.instance
                }
            }
        )
    }
}

/** Token request from the React side: without a promise to answer or a scope there is nothing to do. */
internal suspend fun RRConfigNetworkModule.requestTokenAndFetchFakeDevicesData(
    connectType: Int?,
    model: String?,
    promise: Promise?,
    coroutineScope: CoroutineScope?,
) {
    if (promise == null || coroutineScope == null) return
    requestTokenAndFetchFakeDevicesData(connectType, model, promise, coroutineScope)
}

/** Stores the bound device when the bind produced one. */
internal suspend fun DeviceRepository.addNewOwnDevice(bean: DeviceBean?) {
    if (bean != null) addNewOwnDevice(bean)
}

fun SingletonEntryPoint.homeRepository() = homeRepository

fun SingletonEntryPoint.getHomeRepository() = homeRepository

fun SingletonEntryPoint.getApRepository() = apRepository

val ConnectDeviceApResult.requestApResult: ModernRequestWifiResult? get() = requestWifiResult

val ConnectDeviceApResult.failureReason: String? get() = failReason

/** The modules list of the user's devices (device/m/l), empty when the answer has none. */
internal suspend fun AddDeviceBindRepository.getDeviceML(): String = AddDeviceBindRepository.getDeviceML().ml.orEmpty()
