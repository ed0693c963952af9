/*
 * Starts QR-code Wi-Fi activation for the current home. It converts the time zone id to a POSIX
 * zone, reads the session user's rruid and the current home from the singleton graph, then passes
 * them to the AP repository's activation query along with apInternalEventChannel.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import com.zenreno.internal.common.util.PosixTimeZone
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import app.container.AppContainer
import entrypoint.EntryPointAccessor
import logging.AppLog
import app.network.UserSession

suspend fun RRConfigNetworkModule.configWifiByQRCode(tzId: String) {
    val timezone = PosixTimeZone.getPosixZone(tzId)

    val apRepository = EntryPointAccessor.fromApplication(
        reactContext.applicationContext,
        SingletonEntryPoint::class.java
    ).getApRepository()
    val appSession = AppContainer.current().session
    // A missing user gives an empty rruid; the call continues anyway.
    val rruid = (appSession as UserSession).user?.rruid ?: ""

    val currentHome =
        EntryPointAccessor.fromApplication(
            reactContext.applicationContext,
            SingletonEntryPoint::class.java
        ).getHomeRepository().getCurrentHomeOrNull()
    // With no current home, nothing is started and nothing is thrown; the failure only shows up in
    // the log.
    if (null == currentHome) {
        AppLog.log("RRConfigNetworkModule", "configWifiByQRCode failed. current home is null")
        return
    }
    apRepository.startQueryQrcodeActivation(
        rruid,
        currentHome.rrHomeId,
        tzId,
        timezone,
        rrToken,
        apInternalEventChannel
    )
}
