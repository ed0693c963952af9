/*
 * Fills in the current user's rruid and the module's stored AP request state, then delegates to
 * sendUdpApAndQueryActive. That call sends the AP configuration payload over UDP and then queries
 * activation. Events go to apInternalEventChannel, and trackingContext is passed through
 * unchanged.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import app.container.AppContainer
import app.network.UserSession
import com.zenreno.internal.common.activator.ApConfigPayload
import com.zenreno.internal.common.activator.ApUdpTrackingContext
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.smart.refactor.data.models.RRHome

/** UDP 发送并查询激活状态。 */
internal suspend fun RRConfigNetworkModule.configWifiWithParamsV2SendUdp(
    rrHome: RRHome,
    wifiSsid: String,
    wifiPassword: String,
    deviceSsid: String,
    token: ActivationResponseBean2,
    result: ApConfigPayload,
    trackingContext: ApUdpTrackingContext
) {
    val app = AppContainer.getInstance()
    val userSession = app.userSession as UserSession
    // A missing user yields an empty rruid rather than stopping the send.
    val rruid = userSession.getUser()?.rruid ?: ""

    // requestApResult is read once for each of two arguments, so when it is null both
    // requestResult and requestClientNetwork are null; blePin is always null here.
    sendUdpApAndQueryActive(
        rruid = rruid,
        rrHomeId = rrHome.rrHomeId,
        wifiSsid = wifiSsid,
        wifiPassword = wifiPassword,
        deviceSsid = deviceSsid,
        blePin = null,
        token = token,
        channel = apInternalEventChannel,
        requestResult = requestApResult,
        result = result,
        requestClientNetwork = requestApResult?.network,
        trackingContext = trackingContext
    )
}
