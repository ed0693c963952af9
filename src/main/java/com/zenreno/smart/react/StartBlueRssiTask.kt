/*
 * Calls startBlueRssi on the module's blue implementation with the interval and device id, and
 * resolves the optional promise with true once that call returns.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor

class StartBlueRssiTask(
    private val interval: Int,
    private val module: PluginSDKModule,
    private val promise: Promise?
) {
    fun run() {
        CryptoExecutor.info("RRPluginSDK", "startBlueRssi [$interval]")
        try {
            module.getPluginSDKBlueImpl().startBlueRssi(interval, module.deviceId)
            promise?.resolve(true)
        } catch (t: Throwable) {
            // A throw resolves false and never rejects.
            promise?.resolve(false)
        }
    }
}
