package com.zenreno.internal.common.activator

import android.net.Network

/**
 * The AP pairing screen's progress events (the repository's AP steps send them on the screen's
 * channel beside the activator's own: APRRSuccess, ApEventCompleted, ApConfigIdleState, ApHandShakeFail).
 */

/** The phone is joining the device's AP [ssid]. */
data class ApWifiConnecting(val ssid: String?) : ApEvent()

/** The phone is on the device's AP [ssid]. */
data class ApWifiConnected(val ssid: String?) : ApEvent()

/** The phone could not join the device's AP by itself: what the user needs to join it and go on. */
data class ApConnectInfo(
    val iotHintType: Int,
    /** The key the handshake seals (the device's pin code; empty for none). */
    val token: String,
    /** The device AP the phone is to join, by its SSID. */
    val ipAddress: String,
    /** The device's AP configuration port. */
    val port: Int,
    val duid: String?,
    /** The device's boot AP, when it announced one. */
    val localKey: String?,
    val requestId: String,
    /** Goes on with the handshake's result on the device AP's network: sends the configuration and awaits activation. */
    val ioTSDKBlock: suspend (IoTSdkRequest, Network) -> Unit,
) : ApEvent()

/** The device answered the handshake. */
object ApHandShakeSuccess : ApEvent()

/** The configuration goes to the device, which is to join the home's Wi-Fi and come online. */
object ApConnectStart : ApEvent()

/**
 * Progress marks of other versions' AP runs (scan, frames sent and answered, device online, status):
 * the screen's model takes and ignores them; this build's AP steps report those stages by the
 * events above and the activator's.
 */
object ApScanStart : ApEvent()
object ApScanResult : ApEvent()
object ApUdpSend : ApEvent()
object ApUdpReceive : ApEvent()
object ApDeviceOnline : ApEvent()
object ApStatusUpdate : ApEvent()

/** The phone's network switch to the device's AP (manual path). */
class ApNetworkEvent private constructor(val name: String) : ApEvent() {
    override fun toString() = "ApNetworkEvent.$name"

    companion object {
        @JvmField
        val SWITCHED = ApNetworkEvent("SWITCHED")

        @JvmField
        val SWITCH_FAILED = ApNetworkEvent("SWITCH_FAILED")
    }
}

/** The handshake's result on the device AP, handed to [ApConnectInfo.ioTSDKBlock]. */
data class IoTSdkRequest(val payload: ApConfigPayload, val iotHintType: Int)
