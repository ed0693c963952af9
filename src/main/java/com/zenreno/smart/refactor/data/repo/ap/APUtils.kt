/*
 * Runs the phone side of provisioning a device over its own Wi-Fi access point, reporting progress
 * as events on a shared channel. startConnectDeviceAp joins the device AP, waits for the network
 * to be confirmed, and sends either ApConfigStage.STAGE_FIRST or an ApConnectFail. handShakeImpl
 * runs the handshake on a separate thread and sends STAGE_SECOND. sendUdpApImplAndQueryActive runs
 * the caller's send step, then unregisters the network callback from the connect step's
 * ModernRequestWifiResult. On Android below API 29 it also removes the saved device network.
 */
package com.zenreno.smart.refactor.data.repo.ap

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.WifiManager
import android.os.Build
import com.zenreno.internal.common.activator.ApConfigPayload
import com.zenreno.internal.common.activator.ApConfigStage
import com.zenreno.internal.common.activator.ApConnectFail
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.smart.AppConfig
import com.zenreno.smart.refactor.data.di.UseCaseHolder
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging.Logger2
import com.zenreno.smart.refactor.data.repo.ap.ApHandShakeThread as APhandShake

suspend fun handShakeImpl(
    ip: String,
    port: Int,
    deviceKey: String,
    channel: Channel<Any>,
    useCase: UseCaseHolder,
    network: Network?,
    function: (Long) -> Unit,
): ApConfigPayload? {
    Logger2.info("handShakeImpl", "start handshake and AP")

    Logger2.info("handShakeImpl", "start handshake")
    // The continuation is handed to the handshake thread, so this call stays suspended until that
    // thread resumes it. Cancelling the coroutine calls cancelHandShake through
    // invokeOnCancellation.
    val handshake: ApConfigPayload? = suspendCancellableCoroutine {
        Logger2.info("APhandShake", "apHandShake($ip, $port)")
        APhandShake(ip, port, deviceKey, network, it, function).apply {
            start()
            it.invokeOnCancellation {
                cancelHandShake()
            }
        }
    }
    Logger2.info("handShakeImpl", "handshake result: $handshake")
    // STAGE_SECOND is sent even when the handshake result is null, so callers must check the
    // returned payload. send can suspend until the channel accepts the event.
    channel.send(ApConfigStage.STAGE_SECOND)

    return handshake
}

suspend fun sendUdpApImplAndQueryActive(
    context: Context,
    ssid: String,
    useCase: UseCaseHolder,
    requestWifiResult: ModernRequestWifiResult?,
    payload: ApConfigPayload,
    network: Network?,
    doSendUdpApAndQueryActive: suspend (ApConfigPayload, network: Network?) -> Unit,
) {
    // The finally block unregisters the callback even if the send step throws or is cancelled. In
    // that case the exception propagates and the legacy removal below is skipped.
    try {
        doSendUdpApAndQueryActive(payload, network)
    } finally {
        requestWifiResult?.also { result ->
            result.networkCallback?.also { callback ->
                val connectivity =
                    context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                connectivity?.unregisterNetworkCallback(callback)
            }
        }
    }
    // Below API 29 the device network was saved as a configured network, so it is removed here by
    // matching its SSID.
    if (Build.VERSION.SDK_INT < 29) {
        Logger2.info(
            "APServiceProviderModule",
            "legacyRemoveAp($ssid)"
        )
        val wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager?
        wifiManager?.configuredNetworks?.also { configuredNetworks ->
            for (configuredNetwork in configuredNetworks) {
                // && binds tighter than ||, so an SSID matches either in quoted form or exactly.
                // For example, "\"Dev_AP\"" is cut to Dev_AP before comparing. Entries with a null
                // SSID are skipped.
                val configuredSsid = configuredNetwork.SSID ?: continue
                // configured SSIDs may be stored wrapped in quotes
                if (configuredSsid.startsWith("\"") && configuredSsid.substring(
                        1,
                        configuredSsid.length - 1
                    ) == ssid || configuredSsid == ssid
                ) {
                    Logger2.info(
                        "APServiceProviderModule",
                        "removing $ssid"
                    )
                    // The entry is disabled, then removed, then reconnect is called so the phone
                    // can rejoin another saved network. break stops after the first match, so only
                    // one entry is removed.
                    wifiManager.disableNetwork(configuredNetwork.networkId)
                    wifiManager.removeNetwork(configuredNetwork.networkId)
                    wifiManager.reconnect()

                    break
                }
            }
        }
    }
}

/**
 * Each failure path sends an ApConnectFail event and returns a result whose requestWifiResult is
 * null. Only the success path sends STAGE_FIRST.
 */
suspend fun startConnectDeviceAp(
    context: Context,
    uuid: String,
    ssid: String,
    bssId: String,
    pk: ActivationResponseBean2,
    iotHintType: Int,
    channel: Channel<Any>,
    useCase: UseCaseHolder,
): ConnectDeviceApResult {
    val connectivity =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (connectivity == null) {
        Logger2.error(
            tag = "APConnectDeviceAp",
            message = "fail to get ConnectivityManager, AP fail"
        )
        channel.send(
            ApConnectFail(
                uuid = uuid,
                deviceSsid = ssid,
                deviceBssId = bssId,
                rrToken = pk,
                iotHintType = iotHintType
            )
        )
        return ConnectDeviceApResult(requestWifiResult = null, failReason = "connectivityServiceUnavailable")
    }
    // Below API 29 the timeout is always 40 s. On API 29 and up it is 5 s when
    // AppConfig.useShortApTimeout is set, otherwise 40 s.
    val apTimeout = if (Build.VERSION.SDK_INT < 29) {
        40.toDuration(DurationUnit.SECONDS)
    } else if (AppConfig.useShortApTimeout) {
        5000.toDuration(DurationUnit.MILLISECONDS)
    } else {
        40.toDuration(DurationUnit.SECONDS)
    }
    var requestResult = connectDeviceApWithReason(
        context, connectivity,
        ssid,
        bssId,
        apTimeout,
        useCase
    )
    // A null requestWifiResult means the connect attempt failed. requestResult is returned
    // unchanged, so its own failReason reaches the caller.
    if (requestResult.requestWifiResult == null) {
        Logger2.error(
            tag = "APConnectDeviceAp",
            message = "connectDeviceApWithReason waiting target AP"
        )
        channel.send(
            ApConnectFail(
                uuid = uuid,
                deviceSsid = ssid,
                deviceBssId = bssId,
                rrToken = pk,
                iotHintType = iotHintType
            )
        )
        return requestResult
    } else {
        val duration = 5000.toDuration(DurationUnit.MILLISECONDS)
        Logger2.info(
            tag = "APwaitWifiNetwork",
            message = "wait device AP $ssid result with timeout: $duration"
        )
        // Both lambdas wait up to the same 5 s with the same log tag; only the second is also
        // given the ConnectivityManager. awaitWifiVerification decides which one runs.
        val verification = awaitWifiVerification(
            verificationAPI431 = {
                waitWifiNetwork(
                    context, ssid,
                    duration,
                    useCase,
                    "APwaitWifiNetwork"
                )
            },
            verificationBelow431 = {
                waitWifiNetwork(
                    context, connectivity, ssid,
                    duration,
                    useCase,
                    "APwaitWifiNetwork"
                )
            }
        )
        Logger2.info(
            tag = "APConnectDeviceAp",
            message = "wait target device AP $ssid result ${verification.success}"
        )
        if (verification.success) {
            val requestWifiResult = requestResult.requestWifiResult
            // On legacy Android, a result without a network is rebuilt. The network comes from
            // useCase.useCase.wifiNetwork, or else from the first network whose type is TYPE_WIFI.
            // The rebuilt result has no callback.
            if (Build.VERSION.SDK_INT < 29 && requestWifiResult?.network == null) {
                // legacy Android: fall back to the first connected Wi-Fi network
                val network = useCase.useCase.wifiNetwork ?: try {
                    connectivity.allNetworks.firstOrNull {
                        connectivity.getNetworkInfo(it)?.type == ConnectivityManager.TYPE_WIFI
                    }
                } catch (e: Exception) {
                    Logger2.error(
                        tag = "APServiceProviderModule",
                        message = "getCurrentWifiNetForLegacyAndroid exception $e"
                    )
                    null
                }
                requestResult = ConnectDeviceApResult(
                    requestWifiResult = ModernRequestWifiResult(
                        network = network,
                        networkCallback = null,
                    ),
                    failReason = null,
                )
            }
            channel.send(ApConfigStage.STAGE_FIRST)
            return requestResult
        } else {
            Logger2.error(
                tag = "APConnectDeviceAp",
                message = "failed waiting target AP, reason: ${verification.failReason}"
            )
            channel.send(
                ApConnectFail(
                    uuid = uuid,
                    deviceSsid = ssid,
                    deviceBssId = bssId,
                    rrToken = pk,
                    iotHintType = iotHintType
                )
            )
            // Fallback order: the verification's reason, then the connect step's reason, then
            // "verifyTimeout". For example, if both are null, the reason is "verifyTimeout".
            val failReason = verification.failReason ?: requestResult.failReason ?: "verifyTimeout"
            return ConnectDeviceApResult(
                requestWifiResult = null,
                failReason = failReason
            )
        }
    }
}
