/*
 * Asks the AP bind repository whether a device has activated after Wi-Fi provisioning. It looks up
 * the repository through the singleton entry point and reads the current user's rruid. It then
 * passes these, with the home id, Wi-Fi credentials and token, to queryDeviceActive, which reports
 * through the module's apInternalEventChannel.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import app.container.AppContainer
import app.network.UserSession
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.smart.refactor.data.models.RRHome
import entrypoint.EntryPointAccessor
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint

/** 通过绑定仓库查询设备激活状态。 */
internal suspend fun RRConfigNetworkModule.configWifiWithParamsV2QueryActive(
    rrHome: RRHome,
    wifiSsid: String,
    wifiPassword: String,
    token: ActivationResponseBean2
) {
    val entryPoint = EntryPointAccessor.get(
        reactContext.applicationContext,
        SingletonEntryPoint::class.java
    )
    val apRepository = entryPoint.apRepository
    val app = AppContainer.getInstance()
    // The cast throws ClassCastException if the container's userSession is any other type.
    val userSession = app.userSession as UserSession
    // With no logged-in user, rruid becomes an empty string and the query still runs.
    val rruid = userSession.getUser()?.rruid ?: ""

    apRepository.queryDeviceActive(
        rruid = rruid,
        rrHomeId = rrHome.rrHomeId,
        wifiSsid = wifiSsid,
        wifiPassword = wifiPassword,
        token = token,
        channel = apInternalEventChannel
    )
}
