/*
 * After an AP device is added, records the module's deviceBean as a new owned device, then
 * refreshes devices and scenes for the current home.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import entrypoint.EntryPointAccessor
import app.logging.Logger2

/** 添加设备后刷新当前家庭的设备。 */
internal suspend fun RRConfigNetworkModule.refreshAfterApInternalEvent() {
    // Any Exception from the lookup, add or refresh is logged and not rethrown, so callers get no
    // failure signal.
    try {
        val entryPoint = EntryPointAccessor.get(
            reactContext.applicationContext,
            SingletonEntryPoint::class.java
        )
        entryPoint.deviceRepository.addNewOwnDevice(deviceBean)

        val currentHome = entryPoint.homeRepository.getCurrentHomeOrNull()
        // Without a current home the device has already been added, but the refresh is skipped
        // with a warning.
        if (currentHome == null) {
            Logger2.logWarning("RRConfigNetworkModule", "handleAPInternalEvents refresh Devices failed.current home is null")
            return
        }
        entryPoint.useCaseHandler.refreshDevicesAndScenes(currentHome)
    } catch (exception: Exception) {
        Logger2.logException("RRConfigNetworkModule", "handleAPInternalEvents refresh device error", exception)
    }
}
