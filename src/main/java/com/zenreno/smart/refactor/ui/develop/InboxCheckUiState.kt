/*
 * Immutable inbox check state: a loading flag also passed to FlagHolder, sent and received text,
 * and lists of BLE scan results and device items that may hold null entries.
 */
package com.zenreno.smart.refactor.ui.develop

import com.zenreno.smart.refactor.ui.FlagHolder
import android.bluetooth.le.ScanResult as DomainBleDevicesBean
import com.zenreno.smart.refactor.ui.devices.DeviceItem as UIBaseDeviceBean

data class InboxCheckUiState(
    override val isLoading: Boolean,
    val sendInfo: String,
    val receiveInfo: String,
    val scanResult: List<DomainBleDevicesBean?>,
    val uiDeviceBeans: List<UIBaseDeviceBean?>
): FlagHolder(isLoading = isLoading) {

    override fun toString(): String =
        "UiState(isLoading=$isLoading, sendInfo=$sendInfo, receiveInfo=$receiveInfo, scanResult=$scanResult, uiDeviceBeans=$uiDeviceBeans)"
}
