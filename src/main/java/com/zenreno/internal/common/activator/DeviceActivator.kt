/*
 * Runs one activation as a coroutine on its own IO supervisor scope. It reads the home token from
 * the options and builds a prepare response from the token's three parts. It can also generate a
 * QR payload, then fills an ApConfigSession from the options, the token and the handshake payload
 * and gets an activator on the given network. It waits for the first terminal state on the
 * activator's state flow, cancels the activator's work and maps that state to a callback posted to
 * the main thread. stop and onDestroy cancel the whole scope, so a stopped instance cannot run
 * start again.
 */
package com.zenreno.internal.common.activator

import android.net.Network
import android.os.Handler
import android.os.Looper
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.bean.NCPrepareResponse
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IDeviceActivator
import com.zenreno.sdk.api.config.ActivatorOptions
import com.zenreno.sdk.bean.DeviceBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * One activation run of the older SDK (IDeviceActivatorManager.newActivator) with [options]: the
 * home's token, the Wi-Fi, the user and the home. With the device's handshake answer ([payload],
 * on its AP's [network]) it sends the device the configuration first; in the QR code way
 * (options.byCustom) it hands the code's payload to the listener ("ap_qr_data") first. Then it
 * awaits the device online: onActiveSuccess, or onError when the wait runs out or another
 * account holds the device. The listener hears it on the main thread.
 */
class DeviceActivator @JvmOverloads constructor(
    private val options: ActivatorOptions,
    private val payload: ApConfigDevicePayload? = null,
    private val network: Network? = null,
) : IDeviceActivator {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val main = Handler(Looper.getMainLooper())

    override fun start() {
        scope.launch {
            val listener = options.listener
            try {
                // With no token, or a null result, checkNotNull throws IllegalStateException("no
                // activation token"). The catch below reports it with the code
                // "IllegalStateException".
                val token = checkNotNull(options.token?.getTokenSingle(false)) { "no activation token" }
                // Each !! throws NullPointerException when the token lacks s, t or r.
                val response = ActivationResponseBean2(false, NCPrepareResponse(token.s!!, token.t!!, token.r!!), null)
                // A missing time zone becomes an empty string for both the QR code and the
                // session.
                val tzId = token.tz.orEmpty()
                if (options.isByCustom) {
                    val code = RRHomeSdk.getActivatorManager().generateQRCode(options.ssid, options.password.orEmpty(), options.u.orEmpty(), tzId, response)
                    // The QR payload is posted before the session is built, so the listener gets
                    // it even if activation later fails.
                    main.post { listener?.onStep("ap_qr_data", code) }
                }
                val session = ApConfigSession().apply {
                    context = options.context
                    password = options.ssid
                    model = options.password.orEmpty()
                    ssid = options.u.orEmpty()
                    bssid = tzId
                    region = token.cst.orEmpty()
                    pairEntryType = options.homeId
                    lastSendTime = options.timeOutMilliSec
                    // The handshake fields are copied only when a payload was given; otherwise the
                    // session keeps its defaults for them.
                    payload?.let {
                        pinCode = it.ssid
                        sessionKey = it.encryptedPassword
                        tlvPayload = it.ecdhKey
                        rsaPublicKey = it.tlvData
                        aesKey = it.signature
                        pairTransmissionType = it.deviceName
                        targetAddress = it.address
                    }
                }
                val activator = RRHomeSdk.getActivatorManager().activateWithNetwork(session, response, network)
                // The activator's work runs as a child coroutine alongside the state wait below,
                // and is cancelled once a terminal state arrives.
                val run = launch { if (payload != null) activator.stopActivation() else activator.queryActivationLoopWithTimeout() }
                // Posted right after the child is launched, without waiting for it.
                if (payload != null) main.post { listener?.onStep("ap_udp_sent", null) }
                // first suspends until a matching state arrives. If the flow completes without
                // one, it throws NoSuchElementException, which is reported through onError.
                val end = activator.activationStateFlow.first {
                    it is APSimpleComplete || it is APCompositeComplete || it is ApEventCompleted || it is ApConfigIdleState
                }
                run.cancel()
                when (end) {
                    is APSimpleComplete -> {
                        val device = DeviceBean().apply { duid = end.deviceBean.duid; name = end.deviceBean.name }
                        main.post { listener?.onActiveSuccess(device) }
                    }
                    is APCompositeComplete -> {
                        // Only the composite's first device is reported. An empty device list
                        // throws NoSuchElementException, which is caught below.
                        val first = end.composite.devices.first()
                        val device = DeviceBean().apply { duid = first.duid; name = first.name }
                        main.post { listener?.onActiveSuccess(device) }
                    }
                    // ApEventCompleted, or any matched state not equal to
                    // ApConfigIdleState.INSTANCE, falls to the timeout error.
                    ApConfigIdleState.INSTANCE -> main.post { listener?.onError("device.bound", "the device is bound to another account") }
                    else -> main.post { listener?.onError("timeout", "the device did not come online") }
                }
            } catch (e: Exception) {
                // The error code is the exception's simple class name, and a null message becomes
                // empty.
                main.post { listener?.onError(e.javaClass.simpleName, e.message.orEmpty()) }
            }
        }
    }

    override fun stop() {
        scope.cancel()
    }

    override fun onDestroy() = stop()
}
