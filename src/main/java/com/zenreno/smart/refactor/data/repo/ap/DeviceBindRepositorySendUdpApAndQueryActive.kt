/*
 * Turns the UDP handshake result of access-point pairing into either an activation or an event on
 * the caller's channel. The flag block is called first, in the caller's context, and then work
 * moves to the repository's ioDispatcher. A device payload with a token builds an ApConfigSession
 * from the Wi-Fi arguments plus the handshake's keys, address and tracking context. It then
 * obtains an activator for the given network and passes it to rrActivate. A device payload without
 * a token reports ApConfigStage.STAGE_FOURTH, and a handshake failure reports its error source.
 */
package com.zenreno.smart.refactor.data.repo.ap

import android.net.Network
import com.zenreno.internal.common.activator.ApConfigDevicePayload
import com.zenreno.internal.common.activator.ApConfigPayload
import com.zenreno.internal.common.activator.ApConfigSession
import com.zenreno.internal.common.activator.ApConfigStage
import com.zenreno.internal.common.activator.ApEvent
import com.zenreno.internal.common.activator.ApHandShakeFail
import com.zenreno.internal.common.activator.APHandShakeFailure
import com.zenreno.internal.common.activator.ApUdpTrackingContext
import com.zenreno.internal.common.bean.ActivationResponseBean2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import app.logging.Logger2

internal suspend fun AddDeviceBindRepository.sendUdpApAndQueryActive(
    wifiSsid: String,
    password: String,
    uuid: String,
    homeId: Long,
    tzId: String,
    cst: String,
    token: ActivationResponseBean2?,
    isFBlock: suspend () -> Boolean,
    eventChannel: Channel<ApEvent>,
    udpTrackingContext: ApUdpTrackingContext,
    handshakeResult: ApConfigPayload,
    network: Network?,
) {
    // isFBlock runs once per call, before the payload is inspected, so it is invoked even when the
    // handshake failed.
    val isF = isFBlock()
    withContext(ioDispatcher) {
           Logger2.info("AddDeviceBindRepository", "handshake result $handshakeResult, rr: $token")
           // A payload that is neither of the two handled kinds is only logged, and nothing is
           // sent.
           when(handshakeResult) {
               is ApConfigDevicePayload -> {
                   // token is a parameter, so this check smart-casts it to non-null and no !! is
                   // needed below.
                   if(token != null) {
                       val activatorManager = activatorManagerProvider.get()
                       val session = ApConfigSession().apply {
                           this.context = this@sendUdpApAndQueryActive.context
                           this.password = wifiSsid
                           this.model = password
                           this.ssid = uuid
                           this.bssid = tzId
                           this.region = cst
                           // handshakeResult is smart-cast to ApConfigDevicePayload in this
                           // branch, so its fields are read without a cast.
                           this.pinCode = handshakeResult.ssid
                           this.sessionKey = handshakeResult.encryptedPassword
                           this.tlvPayload = handshakeResult.ecdhKey
                           this.rsaPublicKey = handshakeResult.tlvData
                           this.aesKey = handshakeResult.signature
                           this.pairTransmissionType = handshakeResult.deviceName
                           this.targetAddress = handshakeResult.address
                           this.pairEntryType = homeId.toString()
                           // 90 seconds
                           this.lastSendTime = 90 * 1000L
                           this.cbcEnabled = isF
                           this.protocolInfo = udpTrackingContext
                       }
                       val activator2 =
                           activatorManager.activateWithNetwork(session, token, network,)
                       rrActivate(activator2, eventChannel)
                   } else {
                       Logger2.warn("AddDeviceBindRepository", "handshake resulting RR, but no RR token")
                       // No activation is attempted without a token; the consumer gets this stage
                       // marker in place of an activation result.
                       eventChannel.send(ApConfigStage.STAGE_FOURTH)
                   }
               }
               is APHandShakeFailure->{
                   eventChannel.send(ApHandShakeFail(handshakeResult.errorSource))
               }
           }
         }

}
