package com.zenreno.smart.refactor.data.repo.ap

import android.net.Network
import com.zenreno.internal.common.activator.IoTSdkRequest

/** The device AP the user is to join by hand, and how the pairing goes on after (see ApConnectInfo). */
data class ApConnectParams(
    val apMode: Int,
    /** The key the handshake seals (the device's pin code; empty for none). */
    val password: String,
    val deviceSsid: String,
    val port: Int,
    val duid: String?,
    /** The device's boot AP, when it announced one. */
    val bootApInfo: String?,
    val requestId: String,
    val ioTSDKBlock: suspend (IoTSdkRequest, Network) -> Unit,
)
