package com.zenreno.smart.viewmodel

import com.zenreno.smart.appwidget.DeviceAppWidgetManager
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.ui.devices.DeviceItem

/**
 * Binds the picked device to the widget that asked for it: the widget's row (added when the widget
 * was placed) gets the device's duid and the signed-in user's rruid, then every widget is redrawn.
 */
class SelectDeviceAction(
    private val appWidgetStore: DeviceAppWidgetManager,
    private val userRepository: UserRepository,
    private val device: DeviceItem,
    private val widgetSize: Int,
    private val widgetId: Int,
) {
    suspend fun selectDevice() {
        val rruid = userRepository.getCurrentUserOrNull()?.rruid.orEmpty()
        appWidgetStore.updateAppWidgetDevice(widgetId, widgetSize, device.device.duid, rruid)
        appWidgetStore.updateAllAppWidgetView()
    }
}
