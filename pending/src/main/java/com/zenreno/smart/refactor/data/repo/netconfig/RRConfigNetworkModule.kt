package com.zenreno.smart.refactor.data.repo.netconfig

import com.facebook.react.bridge.Arguments
import com.zenreno.internal.common.activator.APHandShakeFailure
import com.zenreno.internal.common.activator.APHandShakeSuccess
import com.zenreno.internal.common.activator.ApUdpTrackingContext
import com.zenreno.internal.common.activator.ConfigWifiProtocolVersion
import com.zenreno.internal.common.activator.HandShakeFailureInfo
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.repo.ap.ModernRequestWifiResult
import entrypoint.EntryPointAccessor
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2

class RRConfigNetworkModule {
    fun configWifiWithParamsV2(
        useAp: Boolean,
        manualConnectedWiFi: Boolean,
        scanDeviceResult: ScanDeviceResult?,
        pinCode: String,
        completion: SafePromiseRejecter,
        attemptId: String?,
        pairingDimensions: PairingDimensions?,
        wifiSsid: String,
        wifiPassword: String,
        token: ActivationResponseBean2,
        sdkScope: CoroutineScope,
    ) {
        val logTag = "RRConfigNetworkModule"
        fun resolveConfigWifiV2Result(
            success: Boolean,
            version: String,
            failureInfo: ConfigWifiV2FailureInfo? = null,
        ) {
            // Settles the promise at most once. If the shared flag is already set by an earlier
            // resolve or a rejectOnce, this call does nothing, so later outcomes from the same
            // attempt are dropped.
            if (!completion.rejected.compareAndSet(false, true)) return
            val result = Arguments.createMap().apply {
                putBoolean("success", success)
                putString("protocol_version", version)
                failureInfo?.let { info ->
                    val failureInfoMap = Arguments.createMap().apply {
                        putInt("transmission_stage", info.transmissionStage)
                        putString("failure_reason", info.failureReason)
                        // The connect_state key is left out entirely when there is no state,
                        // rather than being sent as null.
                        info.connectState?.let { putString("connect_state", it) }
                    }
                    putMap("failureInfo", failureInfoMap)
                }
            }
            completion.promise.resolve(result)
        }
        sdkScope.launch {
            // Set only on the Bluetooth path, so the catch block releases a session only for that
            // path.
            var connectState: BleDiagnosticSession? = null
            try {
                if (useAp) {
                    val apSsid = if (!manualConnectedWiFi) {
                        // Without a manual connection, the scanned device name is preferred. An
                        // empty or missing name falls back to the SSID currently joined.
                        scanDeviceResult?.name?.takeIf { it.isNotEmpty() } ?: networkHelper.currentSsid()
                    } else {
                        networkHelper.currentSsid()
                    }
                    val home = EntryPointAccessor.get(reactContext.applicationContext, SingletonEntryPoint::class.java)
                        .homeRepository()
                        .getCurrentHomeOrNull() ?: run {
                        completion.rejectOnce("current home is null")
                        Logger2.logInfo(logTag, "configWifiWithParamsV2 failed because home is null,type=WIFI_ONLY")
                        return@launch
                    }

                    // Ensure requestApResult has a network before calling startApHandShake
                    if (requestApResult?.network == null || manualConnectedWiFi) {
                        // On a manual connection, the current network always replaces any earlier
                        // request result, even one that already has a network.
                        requestApResult = ModernRequestWifiResult(networkHelper.network, null)
                    }

                    // Keeps only the first failure passed to the callback. Later failures are
                    // ignored because compareAndSet succeeds only while the holder is null.
                    val handShakeFailureHolder = AtomicReference<HandShakeFailureInfo?>(null)
                    val handShakeResult = startApHandShake(
                        apSsid = apSsid,
                        pinCode = pinCode,
                        eventChannel = apInternalEventChannel,
                        modernResult = requestApResult,
                        onFailure = { failureInfo ->
                            handShakeFailureHolder.compareAndSet(null, failureInfo)
                        }
                    )

                    val protocolVersion = when (handShakeResult) {
                        is APHandShakeSuccess -> {
                            Logger2.logInfo(logTag, "configWifiWithParamsV2 startApHandShake APHandShakeSuccess")
                            handShakeResult.protocolVersion
                        }
                        is APHandShakeFailure -> {
                            val protocolVersion = ConfigWifiProtocolVersion.UNKNOWN
                            val failureInfo = handShakeResult.failureInfo?.let {
                                ConfigWifiV2FailureInfo(it.transmissionStage, it.failureReason, apConnectState(apSsid))
                            } ?: unknownFailure("ap_handshake_failure_info_missing", apConnectState(apSsid))
                            resolveConfigWifiV2Result(false, protocolVersion.value, failureInfo)
                            return@launch
                        }
                        // With no handshake result, the failure details come from the callback if
                        // it fired. Otherwise failureInfo stays null and the result map has no
                        // failureInfo entry.
                        null -> {
                            val protocolVersion = ConfigWifiProtocolVersion.UNKNOWN
                            val failureInfo = handShakeFailureHolder.get()?.let {
                                ConfigWifiV2FailureInfo(it.transmissionStage, it.failureReason, apConnectState(apSsid))
                            }
                            resolveConfigWifiV2Result(false, protocolVersion.value, failureInfo)
                            return@launch
                        }
                    }

                    // A successful handshake can still report an UNKNOWN version. That counts as
                    // failure, and no background report is started.
                    if (protocolVersion == ConfigWifiProtocolVersion.UNKNOWN) {
                        resolveConfigWifiV2Result(
                            false,
                            protocolVersion.value,
                            unknownFailure("ap_handshake_protocol_unknown"),
                        )
                    } else {
                        // The promise is resolved before the background report starts, so the
                        // caller gets the handshake outcome without waiting for reporting.
                        resolveConfigWifiV2Result(true, protocolVersion.value)
                        val apUdpContext = ApUdpTrackingContext(
                            protocolVersion = protocolVersion,
                            attemptId = attemptId,
                            model = pairingDimensions?.model?.takeIf { it.isNotEmpty() },
                            pairTransmissionType = pairingDimensions?.pairTransmissionType?.takeIf { it.isNotEmpty() },
                            pairEntryType = pairingDimensions?.pairEntryType?.takeIf { it.isNotEmpty() },
                        )
                        // Any earlier report job is cancelled so only one runs. The new job is a
                        // child of this coroutine and is cancelled along with it.
                        queryActiveJob?.cancel()
                        queryActiveJob = launch {
                            reportApHandshakeOutcome(
                                home = home,
                                ssid = wifiSsid,
                                password = wifiPassword,
                                deviceApSsid = apSsid,
                                activationToken = token,
                                handshakeResult = handShakeResult,
                                udpContext = apUdpContext,
                            )
                        }
                    }
                } else {
                    val home = EntryPointAccessor.get(reactContext.applicationContext, SingletonEntryPoint::class.java)
                        .homeRepository()
                        .getCurrentHomeOrNull() ?: run {
                        completion.rejectOnce("current home is null")
                        Logger2.logInfo(logTag, "configWifiWithParamsV2 failed because home is null,type=BLUETOOTH")
                        return@launch
                    }
                    val activeConnectState = bluetoothConfigManager.createConnectState()
                    connectState = activeConnectState
                    val configureSuccess = bluetoothConfigManager.configWifi(wifiSsid, wifiPassword, pinCode, token)
                    val protocolVersion = bluetoothConfigManager.protocolVersion
                    if (configureSuccess && protocolVersion != ConfigWifiProtocolVersion.UNKNOWN) {
                        // Same conditional release as the error path. The holder is emptied only
                        // if it still holds the state created above.
                        bluetoothConfigManager.sessionHolder.compareAndSet(activeConnectState, null)
                        resolveConfigWifiV2Result(true, protocolVersion.value)
                    } else {
                        // Failure details are read for this attempt's connect state. A generic
                        // reason is used when none were recorded.
                        val failureInfo = bluetoothConfigManager.takeConnectFailure(activeConnectState)
                            ?: unknownFailure("ble_diagnostic_context_unavailable")
                        resolveConfigWifiV2Result(false, protocolVersion.value, failureInfo)
                    }
                    // Start background SDK task now
                    queryActiveJob?.cancel()
                    // Unlike the AP path, reporting starts here whether the Bluetooth
                    // configuration succeeded or failed.
                    queryActiveJob = launch {
                        reportWifiConfigOutcome(
                            home = home,
                            ssid = wifiSsid,
                            password = wifiPassword,
                            activationToken = token,
                        )
                    }

                }
            } catch (error: CancellationException) {
                // Cancellation is rethrown so the coroutine stops as cancelled instead of being
                // reported to the caller as an orchestration failure.
                throw error
            } catch (error: Exception) {
                // Clears the session only if the holder still points at this attempt's state, so a
                // session started by a newer attempt is left alone.
                connectState?.let { bluetoothConfigManager.sessionHolder.compareAndSet(it, null) }
                Logger2.logError(logTag, "configWifiWithParamsV2 orchestration failure", error)
                resolveConfigWifiV2Result(
                    false,
                    ConfigWifiProtocolVersion.UNKNOWN.value,
                    unknownFailure("config_wifi_v2_orchestration_exception"),
                )
            }
        }

    }
}
