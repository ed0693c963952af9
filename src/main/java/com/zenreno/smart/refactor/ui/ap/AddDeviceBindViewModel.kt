/*
 * Runs device pairing for one screen. It fetches the activation token and rrToken in parallel,
 * starts QR, scanned-Wi-Fi or manual pairing through the repository with an ApEvent channel, and
 * turns the ApEvent values read from a channel into UI events. rrToken, bssid and useFlag are
 * shared state. getRRToken fills rrToken, and the AP-mode check in startRRUdpAP reads it and
 * records bssid and useFlag. The bind-success and pair-fail events then read those two to sync
 * flags. So getRRToken must finish before the check runs, or the check sees no fetched token.
 */
package com.zenreno.smart.refactor.ui.ap

import android.content.Context
import android.net.Network
import app.logging.Logger2
import androidx.lifecycle.viewModelScope
import com.facebook.internal.RequestIds
import com.google.android.gms.internal.measurement.LabelledLog
import com.zenreno.internal.common.activator.APRRSuccess as ApBindSuccess
import com.zenreno.internal.common.activator.ApConnectInfo
import com.zenreno.internal.common.activator.ApConnectStart
import com.zenreno.internal.common.activator.ApDeviceOnline
import com.zenreno.internal.common.activator.ApEvent
import com.zenreno.internal.common.activator.ApHandShakeFail as ApHandShakeError
import com.zenreno.internal.common.activator.ApHandShakeSuccess
import com.zenreno.internal.common.activator.ApNetworkEvent
import com.zenreno.internal.common.activator.ApConfigIdleState as ApPairFail
import com.zenreno.internal.common.activator.ApScanResult
import com.zenreno.internal.common.activator.ApScanStart
import com.zenreno.internal.common.activator.ApStatusUpdate
import com.zenreno.internal.common.activator.ApEventCompleted as ApTimeout
import com.zenreno.internal.common.activator.ApUdpReceive
import com.zenreno.internal.common.activator.ApUdpSend
import com.zenreno.internal.common.activator.ApWifiConnected
import com.zenreno.internal.common.activator.ApWifiConnecting
import com.zenreno.internal.common.activator.IoTSdkRequest
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.util.EncodeUtil
import com.zenreno.smart.refactor.data.repo.ap.ApConnectParams
import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindRepository as ApRepository
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.BindUiState
import com.zenreno.smart.refactor.usecase.NetworkHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import scan.ScanDevice
import app.devicebind.DFHelper as BssidHelper

/**
 * Every result here leaves as an event sent with sendEvent; no method in this class changes the
 * BindUiState it starts from.
 */
@HiltViewModel
class AddDeviceBindViewModel @Inject constructor(
    private val apRepository: ApRepository,
    private val networkHelper: NetworkHelper
) : BaseViewModel<BindUiState, APUIEvent>(BindUiState(false)) {

    /**
     * Filled by getRRToken and left unchanged if that fetch fails. It is read only by the AP-mode
     * check in startRRUdpAP, which passes it to checkToken.
     */
    private var rrToken: String = ""
    /**
     * Reset to false and then possibly set from isUseF each time the AP-mode check finds the phone
     * on the device's network. It is passed unchanged to syncFlags on bind success or pair
     * failure.
     */
    private var useFlag: Boolean = false
    /**
     * Starts empty, so syncFlags is skipped until an AP-mode check records a BSSID. A value from
     * an earlier attempt is kept when a later check finds the SSIDs differ.
     */
    private var bssid: String? = ""

    /**
     * 获取 RR Token
     */
    fun getRRToken(isQrCode: Boolean, model: String, homeId: Long) {
        Logger2.info("AddDeviceBindViewModel", "getRRToken($homeId, $model, $isQrCode)")

        // Both requests run at once in viewModelScope, so the total wait is the slower of the two
        // rather than their sum.
        viewModelScope.launch {
            // 并行获取激活 Token 和 rrToken
            val deferredToken = async {
                runCatching {
                    apRepository.getActivationToken(homeId, model)
                }.onFailure { e ->
                    Logger2.warn("AddDeviceBindViewModel", "getRRToken fail $e")
                    // Only the activation-token failure is reported. A failed rrToken fetch is
                    // swallowed by its own runCatching and leaves rrToken unchanged.
                    sendEvent(
                        TokenFailed(isQrCode)
                    )
                }
            }

            val deferredML = async {
                runCatching {
                    rrToken = apRepository.fetchRRToken()
                }
            }

            // 等待返回结果
            val tokenResult = deferredToken.await().getOrNull()
            // Waiting here means rrToken is already written, or its fetch has failed, before
            // TokenReceived goes out. Pairing begun after that event therefore sees the fetched
            // value.
            deferredML.await()

            // On failure getOrNull gives null and no TokenReceived is sent; TokenFailed was
            // already sent above.
            tokenResult?.let { activationToken ->
                sendEvent(
                    TokenReceived(activationToken, isQrCode)
                )
            }
        }
    }


    override fun showLoading(isConnected: Boolean) {
        // This page shows no loading state.
    }

    /**
     * consumeAsFlow lets a channel be collected only once, so call this once per channel. The
     * collection lives in viewModelScope and stops when the view model is cleared, which also
     * cancels the channel.
     */
    fun handleAPInternalEvents(eventChannel: ReceiveChannel<ApEvent>) {
        eventChannel.consumeAsFlow().onEach { event ->
            Logger2.info("AddDeviceBindViewModel", "APInternalEvent $event")
            // Events are handled one at a time in arrival order, so a suspension in one branch
            // holds back every later event.
            when (event) {
                is ApConnectStart -> {
                    sendEvent(ConnectStarted)
                }

                is ApConnectInfo -> {
                    // Copies the event's fields, in the same order, into ApConnectParams for the
                    // UI.
                    val connectParams = ApConnectParams(
                        event.iotHintType,
                        event.token,
                        event.ipAddress,
                        event.port,
                        event.duid,
                        event.localKey,
                        event.requestId,
                        event.ioTSDKBlock
                    )
                    sendEvent(ConnectInfoReceived(connectParams))
                }

                is ApHandShakeSuccess -> {
                    sendEvent(HandShakeSucceeded)
                }

                is ApHandShakeError -> {
                    sendEvent(HandShakeFailed(event.errorSource))
                }

                is ApBindSuccess -> {
                    // Bind success and pair failure both sync flags for the recorded BSSID. They
                    // pass true or false for the outcome, plus useFlag as left by the last AP-mode
                    // check.
                    if(!bssid.isNullOrEmpty()){
                        BssidHelper.syncFlags(
                            BssidHelper.getShortMac(bssid),
                            true,
                            useFlag
                        )
                    }
                    sendEvent(BindSucceeded(event.deviceBean))
                    // Suspends this collector. For example, BindSucceeded is sent at 0 ms and
                    // BindFinished at about 500 ms, and any event queued meanwhile waits until
                    // after BindFinished.
                    delay(500.milliseconds)
                    sendEvent(BindFinished)
                }

                ApPairFail.INSTANCE -> {
                    if (!bssid.isNullOrEmpty()) {
                        BssidHelper.syncFlags(
                            BssidHelper.getShortMac(bssid),
                            false,
                            useFlag
                        )
                    }
                    sendEvent(BindFailed)
                }

                // A failed network switch or a timeout also ends pairing as BindFailed, but
                // without syncing flags.
                ApNetworkEvent.SWITCH_FAILED -> {
                    sendEvent(BindFailed)
                }

                ApTimeout.instance -> {
                    sendEvent(BindFailed)
                }

                // These progress events are only logged above; they produce no UI event.
                ApNetworkEvent.SWITCHED, is ApScanStart, is ApScanResult, is ApWifiConnecting, is ApWifiConnected, is ApUdpSend, is ApUdpReceive, is ApDeviceOnline, is ApStatusUpdate -> {
                }
            }
        }.launchIn(viewModelScope)
    }

    fun manualStartHandShakeAndUdpAP(
        context: Context,
        password: String,
        deviceSsid: String,
        iotHintType: Int,
        eventChannel: Channel<ApEvent>,
        ioTSDKBlock: suspend (IoTSdkRequest, Network) -> Unit
    ) {
        // Runs in viewModelScope, so the repository call is cancelled if the view model is cleared
        // first.
        viewModelScope.launch {
            apRepository.manualStartHandShakeAndUdpAP(
                context,
                password,
                deviceSsid,
                iotHintType,
                eventChannel,
                ioTSDKBlock
            )
        }
    }

    /** The pairing QR code's payload: the Wi-Fi, the user, the time zone and the token, as the device reads them. */
    fun getPayload(wifiSsid: String, password: String, uuid: String, tzId: String, token: ActivationResponseBean2): ByteArray =
        apRepository.activatorManager.get().generateQRCode(wifiSsid, password, uuid, tzId, token)

    fun startQrAp(
        uuid: String,
        homeId: Long,
        wifiSsid: String,
        password: String,
        token: ActivationResponseBean2,
        eventChannel: Channel<ApEvent>,
    ) {
        viewModelScope.launch {
            // A fresh request id for each attempt; the repository gets both the raw id and its
            // encoded form.
            val requestId = RequestIds.newRequestId()
            val encodedRequestId = EncodeUtil.encode(requestId!!)
            apRepository.startQrAp(
                uuid,
                homeId,
                wifiSsid,
                password,
                requestId,
                encodedRequestId,
                token,
                eventChannel,
            )
        }
    }

    /**
     * 从已扫描到的 WiFi 发起配网
     */
    fun startRRUdpAP(
        scanDevice: ScanDevice,
        uuid: String,
        homeId: Long,
        wifiSsid: String,
        password: String,
        token: ActivationResponseBean2,
        eventChannel: Channel<ApEvent>,
    ) {
        viewModelScope.launch {
            val requestId = RequestIds.newRequestId()
            val encodedRequestId = EncodeUtil.encode(requestId!!)

            // Handed to the repository to call later. It returns true only when all of these hold:
            // the current SSID equals the scanned device's SSID, a BSSID is known, checkToken
            // accepts its short MAC with rrToken, and isUseF is true. Example: the SSIDs match but
            // the scan BSSID is empty, so the current BSSID is used; if checkToken then rejects
            // it, useFlag stays false and the result is false.
            val isInAPMode: suspend () -> Boolean = isInAPMode@{
                val isAp = scanDevice.ssid == networkHelper.getCurrentSsid()
                Logger2.info("AddDeviceBindViewModel", "startRRUdpAP 配网网络切换isAp (%s)".format(isAp))
                if (isAp) {
                    // Cleared first so that a rejected token check leaves useFlag false for the
                    // later syncFlags call.
                    useFlag = false
                    bssid = scanDevice.bssid
                    // Falls back to the connected network's BSSID when the scan gave none.
                    if (bssid.isNullOrEmpty()) {
                        bssid = networkHelper.getCurrentBssid()
                    }
                    if (!bssid.isNullOrEmpty()) {
                        val ftBssid = BssidHelper.getShortMac(bssid)
                        LabelledLog.info("startRRUdpAP ftBssid: ", ftBssid, "AddDeviceBindViewModel")
                        if (BssidHelper.checkToken(ftBssid, rrToken)) {
                            useFlag = BssidHelper.isUseF(ftBssid)
                            Logger2.info("AddDeviceBindViewModel", "startRRUdpAP useF: $useFlag")
                            return@isInAPMode useFlag
                        }
                    }
                }
                // Reached when the SSIDs differ, no BSSID is found, or checkToken rejects. bssid
                // and useFlag keep whatever the earlier steps set.
                false
            }
            apRepository.startRRUdpAP(
                scanDevice,
                uuid,
                homeId,
                wifiSsid,
                password,
                requestId,
                encodedRequestId,
                token,
                eventChannel,
                isInAPMode
            )
        }
    }

}
