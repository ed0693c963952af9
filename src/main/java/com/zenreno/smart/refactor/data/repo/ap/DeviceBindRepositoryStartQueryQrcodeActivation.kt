/*
 * Starts activation for a QR-code pairing on the repository's ioDispatcher. It builds an
 * ApConfigSession from the arguments with TLV switched on and the cbc flag fixed off, gets an
 * activator with no network, and hands it to rrActivate together with the channel.
 */
package com.zenreno.smart.refactor.data.repo.ap

import com.zenreno.internal.common.activator.ApConfigSession
import com.zenreno.internal.common.activator.ApEvent
import com.zenreno.internal.common.activator.IDeviceActivator2
import com.zenreno.internal.common.bean.ActivationResponseBean2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

internal suspend fun AddDeviceBindRepository.startQueryQrcodeActivation(
    wifiSsid: String,
    password: String,
    uuid: String,
    tzId: String,
    cst: String,
    homeId: Long,
    token: ActivationResponseBean2?,
    eventChannel: Channel<ApEvent>,
) {
    withContext(ioDispatcher) {
        val activatorManager = activatorManagerProvider.get()
        val session = ApConfigSession().apply {
            this.context = this@startQueryQrcodeActivation.context
            this.password = wifiSsid
            this.model = password
            this.ssid = uuid
            this.bssid = tzId
            this.region = cst
            this.pairEntryType = homeId.toString()
            // this@apply names the same session receiver that plain this refers to inside this
            // block.
            this@apply.tlvEnabled = true
            // 90 seconds
            this@apply.lastSendTime = 90 * 1000L
            this.cbcEnabled = false
        }
        val activator2: IDeviceActivator2 =
            activatorManager.activateWithNetwork(session, token!!, null)
        rrActivate(activator2, eventChannel)
    }
}
