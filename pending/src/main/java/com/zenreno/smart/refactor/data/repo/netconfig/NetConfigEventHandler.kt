/*
 * Routes Bluetooth config events to the suspended call waiting for them. RefreshEvent ends
 * awaitHelloAndHandle, ConnectEvent ends sendAppHelloAndAwait and starts configWifiInter, and
 * WifiListEvent hands the list to pendingContinuation.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import android.os.Build
import androidx.annotation.RequiresApi
import kotlin.coroutines.resume

/**
 * 蓝牙事件处理扩展
 */
@RequiresApi(Build.VERSION_CODES.S)
internal suspend fun BluetoothConfigManager.handleEvent(event: NetConfigEvent) {
    when (event) {
        is NetConfigEvent.RefreshEvent -> {
            // Each continuation is cleared right after resuming, since resuming one twice throws.
            // A null continuation makes the event a no-op for that waiter.
            helloContinuation?.resume(true)
            helloContinuation = null
            // Resets config state so a later run starts without the previous configuration.
            configStarted = false
            apConfig = null
            udpCouple = null
        }

        is NetConfigEvent.ConnectEvent -> {
            resultContinuation?.resume(true)
            resultContinuation = null
            configWifiInter()
        }

        is NetConfigEvent.WifiListEvent -> {
            pendingContinuation?.resume(event.wifiList)
            pendingContinuation = null
        }
    }
}
